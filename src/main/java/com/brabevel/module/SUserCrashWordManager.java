/*
 * Runs one strengthening session over a list of sense ids, held in a single shared instance.
 * initData shuffles the ids and starts a round, getCurrentSenseData hands them out one at a time,
 * doError collects the ones answered wrong, and resetErrorList turns those into the next round.
 * filterIvalidSenseIds is a separate step that trims a candidate id list by study type, using an
 * asset file for spelling and Realm queries for definition and sentence practice. stopCrashWord
 * uploads the answered ids and practice time and adds the time to the local practice record for
 * the session date.
 */
package com.brabevel.module;

import com.google.gson.Gson;
import com.brabevel.bean.api.AUserExtStudyData;
import com.brabevel.bean.module.SenseData;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.bean.module.StudyFilterIdsData;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.realm.model.MyStudySenseData;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.LocalFileUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SenseDataUtil;
import com.brabevel.util.TimerUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 处理刷词相关数据操作
 */
public class SUserCrashWordManager {

    /**
     * Sentinel record date for trial members: when recordDate equals it, stopCrashWord returns
     * before any upload or local save.
     */
    public static final String VIP_TRY_DATE_STRING = "2038-01-01";
    public static final int LIMIT = 990;
    /**
     * Static and set only by initData, so it keeps the first round's size after resetErrorList
     * shrinks crashList; with 10 ids and 3 wrong, getTotalErrorSize stays 10 while getCrashSize
     * becomes 3.
     */
    private static int totalErrorSize;
    /**
     * Sense ids of the current round in play order; answerNum indexes the next one to hand out.
     */
    private List<Integer> crashList = new ArrayList<Integer>();
    /**
     * Ids answered wrong in the current round, appended from currentId by doError without a
     * duplicate check.
     */
    private List<Integer> errorList = new ArrayList<Integer>();
    /**
     * Distinct ids answered since the last initData; resetErrorList leaves it alone, so the upload
     * in stopCrashWord covers every round.
     */
    private List<Integer> answeredSenseList = new ArrayList<Integer>();

    /**
     * Number of ids handed out in this round, which is also the index of the next one.
     */
    private int answerNum;
    /**
     * Id most recently returned by getCurrentSenseData; doError and getCurrentSenseFullData both
     * act on it.
     */
    private int currentId;
    /**
     * Date the session is recorded under; blank means today is used at stop, and stopCrashWord
     * sets it back to null after saving.
     */
    private String recordDate = null;
    private String studyType;//认意方向




    private static class LazyHolder {
        private static final SUserCrashWordManager INSTANCE = new SUserCrashWordManager();
    }

    public static SUserCrashWordManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 初始化数据
     */
    public void initData(List<Integer> dataList, String studyType, String recordDate) {
        this.answerNum = 0;
        this.studyType = studyType;
        this.recordDate = recordDate;
        this.crashList.clear();
        this.errorList.clear();
        this.answeredSenseList.clear();
        // Shuffles the caller's list in place before copying it, so each session plays in a random
        // order and the caller's list ends up in that order too.
        Collections.shuffle(dataList);
        this.crashList.addAll(dataList);
        totalErrorSize = crashList.size();
        SAudioFileManager.getInstance().preCheckAndDownloadWordAudio(crashList);
        STranConfuseOptionManager.getInstance().clearProgressData();
        // crash请求词根词缀
        getCrashWordIdList();
    }

    private void getCrashWordIdList() {
        // An empty list skips the server request for affixes.
        boolean needQueryWordIds = crashList != null && crashList.size() > 0;
        if(!needQueryWordIds){
            return;
        }
        SStudyProgressDataManager.getInstance().queryWordAffixFromServer(crashList);
    }

    /**
     * 过滤掉不符合粉碎规则的义项
     */
    public List<Integer> filterIvalidSenseIds(String studyTypeCode, List<Integer> unqualifiedSenseIds) {

        // Removes ids from unqualifiedSenseIds in place and returns that same list. A blank asset
        // file returns a new empty list, and any exception, including a null studyTypeCode, is
        // logged and also yields an empty list.
        TopLog.e(JsonUtil.toJson(unqualifiedSenseIds));
        List<Integer> rtnValue = new ArrayList<>();
        try {
            String filterSpellContent = LocalFileUtil.readAssetFileContent("filterList.json");
            if (!StringUtils.isNotBlank(filterSpellContent)) {
                return rtnValue;
            }

            Realm realm = Realm.getDefaultInstance();
            try {
                List<StudyFilterIdsData.FilterInfo> filterInfoList =
                        new Gson().fromJson(filterSpellContent, StudyFilterIdsData.class)
                                .getData();

                // Starts as an array of nulls sized to the entry count; the loop swaps in the ids
                // of the last entry whose study type is the spelling code.
                Integer[] filterIds = new Integer[filterInfoList.size()];
                for (int i = 0; i < filterInfoList.size(); i++) {
                    StudyFilterIdsData.FilterInfo filter = filterInfoList.get(i);
                    String filterCode = filter.getStudyType();
                    if(filterCode.equals(MMStudyTypeEnum.SPELL.getCode())){
                        //拼写规则快速过滤id
                        filterIds = filter.getIds();
                    }
                }
                if (studyTypeCode.equals(MMStudyTypeEnum.SPELL.getCode())) {
                    //拼写规则快速过滤
                    List<Integer> filterIdsList = new ArrayList<>();
                    TimerUtil.start();
                    for(int i=0;i<filterIds.length;i++){
                        filterIdsList.add(filterIds[i]);
                    }
                    TimerUtil.pass("crash 添加integerList");

                    // Spelling removes exactly the ids listed in the asset file; for example [5,
                    // 7, 9] with file ids [7] becomes [5, 9].
                    unqualifiedSenseIds.removeAll(filterIdsList);
                    TimerUtil.pass("crash guol");
                } else if (studyTypeCode.equals(MMStudyTypeEnum.FILL_OUT.getCode())) {
                    //释义规则
                    RealmResults<MyStudySenseData> mstudyCollection = realm.where(MyStudySenseData.class)
                            .not()
                            .beginGroup()
                            .contains(RealmModelConst.DEF, "<c>")
                            .and()
                            .contains(RealmModelConst.DEF, "</c>")
                            .endGroup()
                            .findAll();
                    // The query matched senses whose definition lacks the <c> or the </c> marker;
                    // removing them keeps only senses whose definition has both.
                    List<Integer> filterIdsList = new ArrayList<>();
                    TimerUtil.start();
                    for(int i=0;i<mstudyCollection.size();i++){
                        filterIdsList.add(mstudyCollection.get(i).getSenseId());
                    }
                    TimerUtil.pass("crash 添加integerList");

                    unqualifiedSenseIds.removeAll(filterIdsList);
                    TimerUtil.pass("crash guol");
                } else if (studyTypeCode.equals(MMStudyTypeEnum.SENTENCE.getCode())) {
                    //句型规则
                    RealmResults<MyStudySenseData> mstudyCollection = realm.where(MyStudySenseData.class)
                            .beginGroup()
                            .equalTo("exampleEx", "")
                            .or()
                            .isNull("exampleEx")
                            .or()
                            .not()
                            .beginGroup()
                            .contains("exampleEx", "<c>")
                            .and()
                            .contains("exampleEx", "</c>")
                            .endGroup()
                            .endGroup()
                            .and()
                            .not()
                            .beginGroup()
                            .contains(RealmModelConst.DEF, "<c>")
                            .and()
                            .contains(RealmModelConst.DEF, "</c>")
                            .endGroup()
                            .findAll();
                    //存一下id
                    List<Integer> filterIdsList = new ArrayList<>();
                    // The query matched senses whose example is empty, null or missing a marker
                    // and whose definition also misses a marker. Removing them keeps a sense if
                    // either its example or its definition has both markers.
                    TimerUtil.start();
                    for(int i=0;i<mstudyCollection.size();i++){
                        filterIdsList.add(mstudyCollection.get(i).getSenseId());
                    }
                    TimerUtil.pass("crash 添加integerList");

                    unqualifiedSenseIds.removeAll(filterIdsList);
                    TimerUtil.pass("crash guol");
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
            // Any other study type code reaches here with the list unchanged.
            return unqualifiedSenseIds;
        } catch (Exception e) {
            TopLog.e("过滤不符合粉碎规则义项失败", e.getMessage());
        }
        // Only reached after an exception, since a blank asset file returns earlier.
        return rtnValue;
    }


    /**
     * 获取错词数量；
     */
    public int getTotalErrorSize() {
        return totalErrorSize;
    }

    /**
     * 获取Crash WordList具体数量
     */
    public int getCrashSize() {
        return this.crashList == null ? 0 : crashList.size();
    }

    /**
     * 获取已方的错词数量
     */
    public int getErrorSize() {
        return this.errorList == null ? 0 : errorList.size();
    }

    /**
     * 重置错词列表
     */
    public void resetErrorList() {
        // The wrong ids become the whole next round, in the order they were recorded and without
        // reshuffling, and errorList is emptied to collect that round's mistakes.
        this.answerNum = 0;
        this.crashList.clear();
        this.crashList.addAll(errorList);
        this.errorList.clear();
    }


    //判断是否是最后一题
    public boolean isLastWord() {
        // True once every id of the round has been handed out; getCurrentSenseData must not be
        // called again in this round after that, because answerNum would be past the end of
        // crashList.
        if (this.answerNum == this.crashList.size())
            return true;
        return false;
    }

    /**
     * 获取Crash数据；
     *
     * @param studyType 用于区分拼写还是选词；
     */
    public SenseData getCurrentSenseData(String studyType) {
        if (null != crashList && crashList.size() > 0) {
            // Takes the id at answerNum and advances the index; with an empty list currentId keeps
            // its previous value and that id is looked up again.
            currentId = crashList.get(answerNum);
            answerNum++;
        }
        return SUserWordDataManager.getInstance().getSenseDataByStudyTypeAndSenseId(MMStudyTypeEnum.getEnumByCode(studyType), currentId);
    }

    /**
     * 获取错词与义项数据 -- 全部的词汇数据跟义项数据
     */
    public SenseFullData getCurrentSenseFullData() {
        return SCollinsBasicDataManager.getInstance().getSenseFullDataBySenseId(currentId);
    }


    /**
     * 获取索引值
     *
     * @return 当前进度
     */
    public int getCurrQuestionIndex() {
        return answerNum;
    }


    /**
     * 答错词汇，加进错词表；
     */
    public void doError() {
        errorList.add(currentId);
    }


    /**
     * 记录用户回答过的词义id
     */
    public void addAnsweredSense(Integer senseId) {
        // The contains check keeps each id once, even when it is answered in several rounds.
        if (!answeredSenseList.contains(senseId)) {
            answeredSenseList.add(senseId);
        }
    }

    /**
     * 停止强化
     */
    public void stopCrashWord(int practiseTime) {

        if (VIP_TRY_DATE_STRING.equals(this.recordDate)) {
            //体验会员，不上传记录
            return;
        }

        // A missing date falls back to today's short date string, so the block below runs unless
        // that string is blank too.
        if (StringUtils.isBlank(recordDate)) {
            recordDate = GDateUtil.getShortDateStr(new Date());



        }

        if (StringUtils.isNotBlank(recordDate)) {
            Map<String, Object> params = ParamsUtil.makeOneByToken();
            AUserExtStudyData extData = new AUserExtStudyData();
            extData.setUserId(SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId());
            extData.setExtStudyType(ConstUtil.STRENGTHEN_STUDY);
            extData.setRecordDate(recordDate);
            extData.setTimeStamp(String.valueOf(System.currentTimeMillis()));
            extData.setPractiseTime(practiseTime);
            extData.setStudyType(studyType);
            // Sends the distinct answered ids from every round since initData.
            extData.setLearnSenseIds(SenseDataUtil.getSenseIdsFromSenseIdList(answeredSenseList));
            params.put("user_ext_study_data", JsonUtil.toJson(extData));
            SUserUploadDataManager.getInstance().uploadExtraStudyRecord(params, null);

            // 保存学习日志
            final Realm myRealm = Realm.getDefaultInstance();
            // Final copy of the date for the anonymous transactions below.
            final String myRecordDate = recordDate;
            try {
                // Adds this session's time to the record for the date or creates one; for example,
                // a stored 300 plus a practiseTime of 120 saves 420.
                UserPractiseRecord dbModel = myRealm.where(UserPractiseRecord.class).equalTo(RealmModelConst.RECORD_DATE, myRecordDate).findFirst();
                if (dbModel != null) {
                    myRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            dbModel.setPractiseTime(dbModel.getPractiseTime() + practiseTime);
                            myRealm.copyToRealmOrUpdate(dbModel);
                        }
                    });
                } else {
                    myRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            UserPractiseRecord dbRecord = new UserPractiseRecord();
                            dbRecord.setRecordDate(myRecordDate);
                            dbRecord.setValue4YearMonthDay();
                            dbRecord.setPractiseTime(practiseTime);
                            myRealm.insertOrUpdate(dbRecord);
                        }
                    });
                }
            } finally {
                if (myRealm != null) {
                    myRealm.close();
                }
            }

            // Cleared so a later stop without a new initData records under that day's date.
            this.recordDate = null;
        }

        // Runs on every stop except the trial case, separately from the detailed record upload
        // above.
        SUserUploadDataManager.getInstance().uploadStudyTime(practiseTime);
    }


}
