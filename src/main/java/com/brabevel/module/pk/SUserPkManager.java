/*
 * Builds the question set for a vocabulary challenge in one study type, holds the challenge
 * leaderboard fetched from the server, and works out, caches and uploads the user's own result.
 * loadChallengeTypeTask reads today's practise record from Realm and fills
 * curChallengeSenseDataList through a per-type strategy and option builder.
 * getChallengeSenseDataList then reshuffles options and questions before handing the list out.
 * getRankData stores the leaderboard in pklist and merges the user's server entry with the cached
 * one. getRankNum later ranks a finished attempt against that cache and pklist. curTaskInfo,
 * studyType, the question list and pklist belong to the single instance from getInstance and are
 * read across these calls.
 */
package com.brabevel.module.pk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.bean.api.AUserExtStudyData;
import com.brabevel.bean.api.PKChart;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.bean.module.ChallengeSenseData;
import com.brabevel.callback.MyCallBackWithData;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.module.SCollinsBasicDataManager;
import com.brabevel.module.STranConfuseOptionManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.module.SWordConfuseOptionManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SenseDataUtil;
import com.brabevel.util.TimerUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;

public class SUserPkManager {

    /**
     * Private, so the only instance is the one Holder creates.
     */
    private SUserPkManager() {
    }

    /**
     * Set by loadChallengeTypeTask. uploadMyExtStudyData reads its date and study type, so that
     * method throws NullPointerException if no task has been loaded yet.
     */
    private UserTaskInfo curTaskInfo;

    //挑战榜列表数据
    private List<PKChart> pklist;

    //非拼读挑战题数量
    public static final Integer CHALLENGE_WORD_NUM_NON_SPELL = 40;
    //拼读挑战题数量
    public static final Integer CHALLENGE_WORD_NUM_SPELL = 20;
    //非拼读型占位记录的正确数
    public static final int SPECIAL_RIGHT_NUM_NON_SPELL = 57;
    //非拼读型占位记录的错误数
    public static final int SPECIAL_ERROR_NUM_NON_SPELL = 3;
    //拼读型占位记录的正确数
    public static final int SPECIAL_RIGHT_NUM_SPELL = 32;
    //拼读型占位记录的错误数
    public static final int SPECIAL_ERROR_NUM_SPELL = 8;
    //占位记录的用时
    public static final int SPECIAL_COST_TIME = 1;

    /**
     * Questions of the loaded challenge. loadChallengeTypeTask clears it, ensureChallengeData
     * replaces it with a new list, and a failed option shuffle sets it to null.
     * getChallengeSenseDataList returns this object itself rather than a copy, so clearing it also
     * empties a list handed out earlier.
     */
    private List<ChallengeSenseData> curChallengeSenseDataList = new ArrayList<>();

    /**
     * Returns null when no questions are loaded, for example when there is no practise record for
     * today or the type matched no branch. Options are reshuffled only for the translation-option
     * types (read, listen, sentence) and the word-option types (choose word, fill out). Spell
     * questions only get their order shuffled. Every call shuffles again, so two calls give
     * different orders of the same questions.
     */
    public List<ChallengeSenseData> getChallengeSenseDataList(String practiseType) {
        List<ChallengeSenseData> challengeSenseDataList = curChallengeSenseDataList;
        if (challengeSenseDataList == null || challengeSenseDataList.size() == 0) {
            return null;
        }

        if (MMStudyTypeEnum.READ.getCode().equals(practiseType) || MMStudyTypeEnum.LISTEN.getCode().equals(practiseType)
                || MMStudyTypeEnum.SENTENCE.getCode().equals(practiseType)) {
            // True selects STranConfuseOptionManager for the swap and relabel steps; false selects
            // SWordConfuseOptionManager.
            shuffleChallengeSenseDataList(true);
        } else if (MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(practiseType) || MMStudyTypeEnum.FILL_OUT.getCode().equals(practiseType)) {
            shuffleChallengeSenseDataList(false);
        }

        //最后再全部随机打乱
        if (curChallengeSenseDataList != null) {
            Collections.shuffle(curChallengeSenseDataList);
        }

        return curChallengeSenseDataList;
    }

    /**
     * Lists the sense ids in the current question order, one per question. The result is an empty
     * list, not null, when nothing is loaded. uploadMyExtStudyData reuses it to report which
     * senses the challenge covered.
     */
    public List<Integer> getPreloadAudioSenseIdList4Challenge() {
        List<Integer> needPreloadAudioSenseIdList = new ArrayList<>();

        List<ChallengeSenseData> dataList = curChallengeSenseDataList;
        if (dataList != null) {
            for (ChallengeSenseData csData : dataList) {
                needPreloadAudioSenseIdList.add(csData.getSenseFullData().getSenseId());
            }
        }
        return needPreloadAudioSenseIdList;
    }

    /**
     * Study type of the loaded task, set by loadChallengeTypeTask and read by ensureChallengeData
     * to choose the option builder. getRankData and uploadPkRecord4Error take a parameter of the
     * same name that hides it.
     */
    private String studyType;


    /**
     * Each branch merges the learn and review sense ids recorded today for its type and parses
     * them into a list. It passes that list, an empty list and the target count to the matching
     * strategy's checkChallengeDataEnough, then builds questions from what comes back. The target
     * is 20 for spell and 40 for the other five types. With no record for today, or a type
     * matching no branch, the list stays cleared.
     */
    public void loadChallengeTypeTask(UserTaskInfo userTaskInfo) {
        curTaskInfo = userTaskInfo;
        if (curChallengeSenseDataList != null) {
            curChallengeSenseDataList.clear();
        }
        String learnSenseIdVals;
        List<Integer> senseIds = new ArrayList<>();
        studyType = userTaskInfo.getStudyType();
        // The timer started here is ended only in the spell branch of ensureChallengeData.
        TimerUtil.start();
        // Closed in finally on every path, including when a lookup or builder throws; the catch
        // rethrows the same Throwable.
        Realm realm = Realm.getDefaultInstance();
        try {
            // Matches on today's date in the short standard format, so a record from any other day
            // is not used here.
            UserPractiseRecord practiseRecord = realm.where(UserPractiseRecord.class).equalTo(RealmModelConst.RECORD_DATE, GDateUtil.getCurStandardShortDate()).findFirst();
            if (practiseRecord != null) {
                if (MMStudyTypeEnum.READ.getCode().equals(studyType)) {
                    learnSenseIdVals = SenseDataUtil.mergeSenseIds(practiseRecord.getReadTypeLearnSenseIds(), practiseRecord.getReadTypeReviewSenseIds());
                    List<Integer> challengeSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(learnSenseIdVals);
                    challengeSenseIdList = new ReadPkStrategy().checkChallengeDataEnough(challengeSenseIdList, senseIds, CHALLENGE_WORD_NUM_NON_SPELL);
                    ensureChallengeData(challengeSenseIdList, CHALLENGE_WORD_NUM_NON_SPELL);
                } else if (MMStudyTypeEnum.LISTEN.getCode().equals(studyType)) {
                    learnSenseIdVals = SenseDataUtil.mergeSenseIds(practiseRecord.getListenTypeLearnSenseIds(), practiseRecord.getListenTypeReviewSenseIds());
                    List<Integer> challengeSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(learnSenseIdVals);
                    challengeSenseIdList = new ListenPkStrategy().checkChallengeDataEnough(challengeSenseIdList, senseIds, CHALLENGE_WORD_NUM_NON_SPELL);
                    ensureChallengeData(challengeSenseIdList, CHALLENGE_WORD_NUM_NON_SPELL);
                } else if (MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(studyType)) {
                    learnSenseIdVals = SenseDataUtil.mergeSenseIds(practiseRecord.getChooseWordTypeLearnSenseIds(), practiseRecord.getChooseWordTypeReviewSenseIds());
                    List<Integer> challengeSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(learnSenseIdVals);
                    challengeSenseIdList = new ChooseWordPkStrategy().checkChallengeDataEnough(challengeSenseIdList, senseIds, CHALLENGE_WORD_NUM_NON_SPELL);
                    ensureChallengeData(challengeSenseIdList, CHALLENGE_WORD_NUM_NON_SPELL);
                } else if (MMStudyTypeEnum.SENTENCE.getCode().equals(studyType)) {
                    learnSenseIdVals = SenseDataUtil.mergeSenseIds(practiseRecord.getSentenceTypeLearnSenseIds(), practiseRecord.getSentenceTypeReviewSenseIds());
                    List<Integer> challengeSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(learnSenseIdVals);
                    challengeSenseIdList = new SentencePkStrategy().checkChallengeDataEnough(challengeSenseIdList, senseIds, CHALLENGE_WORD_NUM_NON_SPELL);
                    ensureChallengeData(challengeSenseIdList, CHALLENGE_WORD_NUM_NON_SPELL);
                } else if (MMStudyTypeEnum.FILL_OUT.getCode().equals(studyType)) {
                    learnSenseIdVals = SenseDataUtil.mergeSenseIds(practiseRecord.getFillOutTypeLearnSenseIds(), practiseRecord.getFillOutTypeReviewSenseIds());
                    List<Integer> challengeSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(learnSenseIdVals);
                    challengeSenseIdList = new FillOutPkStrategy().checkChallengeDataEnough(challengeSenseIdList, senseIds, CHALLENGE_WORD_NUM_NON_SPELL);
                    ensureChallengeData(challengeSenseIdList, CHALLENGE_WORD_NUM_NON_SPELL);
                } else if (MMStudyTypeEnum.SPELL.getCode().equals(studyType)) {
                    learnSenseIdVals = SenseDataUtil.mergeSenseIds(practiseRecord.getSpellTypeLearnSenseIds(), practiseRecord.getSpellTypeReviewSenseIds());
                    List<Integer> challengeSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(learnSenseIdVals);
                    challengeSenseIdList = new SpellPkStrategy().checkChallengeDataEnough(challengeSenseIdList, senseIds, CHALLENGE_WORD_NUM_SPELL);
                    ensureChallengeData(challengeSenseIdList, CHALLENGE_WORD_NUM_SPELL);
                }
            }
        } catch (Throwable e) {
            throw e;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * Keeps at most the first N ids. With 55 ids and N = 40 the first 40 remain; 30 ids pass
     * through unchanged and give a shorter challenge. The second parameter is the target count for
     * any type, not only spell. Relies on studyType being set beforehand. Any type outside the
     * five option types, spell included, goes to the spell builder.
     */
    private void ensureChallengeData(List<Integer> senseIds, int challengeWordNumSpell) {
        if (senseIds.size() >= challengeWordNumSpell) {
            // subList returns a view backed by the list from the strategy, not a copy.
            senseIds = senseIds.subList(0, challengeWordNumSpell);
        }
        if (MMStudyTypeEnum.READ.getCode().equals(studyType) || MMStudyTypeEnum.LISTEN.getCode().equals(studyType)
                || MMStudyTypeEnum.SENTENCE.getCode().equals(studyType)) {
            curChallengeSenseDataList = STranConfuseOptionManager.getInstance().makeChallengeSenseData(senseIds, MMStudyTypeEnum.getEnumByCode(studyType));
        } else if (MMStudyTypeEnum.FILL_OUT.getCode().equals(studyType) || MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(studyType)) {
            curChallengeSenseDataList = SWordConfuseOptionManager.getInstance().makeChallengeSenseDatas(senseIds, MMStudyTypeEnum.getEnumByCode(studyType));
        } else {
            curChallengeSenseDataList = makeSpellChallengeSenseDatas(senseIds);
            TimerUtil.end("拼读数据准备");
        }
    }


    /**
     * Builds one question per id, in the given order, with the full sense data. When the user has
     * a spell record for that sense, its score and its right and error counts are copied. Without
     * such a record, those fields keep ChallengeSenseData's defaults.
     */
    private List<ChallengeSenseData> makeSpellChallengeSenseDatas(List<Integer> needGeneratedOptionsSenseIdList) {
        List<ChallengeSenseData> challengeSenseDatas = new ArrayList<>();
        for (Integer senseId : needGeneratedOptionsSenseIdList) {
            ChallengeSenseData challengeSenseData = new ChallengeSenseData();
            challengeSenseData.setSenseFullData(SCollinsBasicDataManager.getInstance().getSenseFullDataBySenseId(senseId));

            UserSpellTypeWordData userSpellTypeWordData = SUserWordDataManager.getInstance().getSpellTypeDataBySenseId(senseId);
            if (userSpellTypeWordData != null) {
                challengeSenseData.setScore(userSpellTypeWordData.getScore());
                challengeSenseData.setRightNum(userSpellTypeWordData.getRightNum());
                challengeSenseData.setErrorNum(userSpellTypeWordData.getErrorNum());
            }
            challengeSenseDatas.add(challengeSenseData);
        }
        return challengeSenseDatas;
    }


    /**
     * Acts only when exactly 40 questions are loaded, so a shorter challenge keeps its options as
     * built. For each question it shuffles the options and finds the right answer again by its
     * text. It then moves the "none of the above" option to the last slot and relabels the
     * options. Each question needs at least four options. Any exception is logged and the whole
     * list is set to null.
     */
    private void shuffleChallengeSenseDataList(boolean hasChinese) {
        try {
            if (curChallengeSenseDataList != null && curChallengeSenseDataList.size() == CHALLENGE_WORD_NUM_NON_SPELL) {
                for (int idx = 0; idx < curChallengeSenseDataList.size(); idx++) {
                    ChallengeSenseData curData = curChallengeSenseDataList.get(idx);

                    // Shuffled in place, so the question's own option list is what changes.
                    List<String> options = curData.getOptionList();

                    //保存正确答案
                    String rightAnswer = options.get(curData.getAnswerIndex());

                    //打乱四个选项
                    Collections.shuffle(options);

                    //重新确定正确答案并保存
                    for (int op = 0; op < 4; op++) {
                        String optionText = options.get(op);
                        if (optionText.equalsIgnoreCase(rightAnswer)) {
                            curData.setAnswerIndex(op);
                            break;
                        }
                    }

                    // Finds the "none of the above" option by its exact text, ignoring case.
                    for (int op = 0; op < 4; op++) {
                        String optionText = options.get(op);
                        if (optionText.equalsIgnoreCase("D. 以上三个都不对")) {
                            //将D选项交换固定到选项3
                            if (op < 3) {
                                // Both managers get the same swap request; hasChinese only chooses
                                // which one performs it.
                                if (hasChinese) {
                                    STranConfuseOptionManager.getInstance().exchangeTwoOptionPosition(options, op, 3);
                                } else {
                                    SWordConfuseOptionManager.getInstance().exchangeTwoOptionPosition(options, op, 3);
                                }


                                //重新确定正确选项的位置
                                if (curData.getAnswerIndex() == op) {
                                    // The index is corrected as for a swap of slots op and 3. With
                                    // that option at 1 and the answer at 3, the answer index
                                    // becomes 1. If the answer is that option itself, it becomes
                                    // 3.
                                    curData.setAnswerIndex(3);
                                } else if (curData.getAnswerIndex() == 3) {
                                    curData.setAnswerIndex(op);
                                }
                            }
                            // Stops after the first match, whether or not a swap was needed.
                            break;
                        }
                    }


                    //最后每个选项重新根据字母进行排序
                    if (hasChinese) {
                        //选项含译文
                        STranConfuseOptionManager.getInstance().refreshOptionIndex(options);
                    } else {
                        //选项不含译文
                        SWordConfuseOptionManager.getInstance().refreshOptionIndex(options);
                    }
                }
            }
        } catch (Exception e) {
            TopLog.e("挑战义项重新排序错误：" + e.getMessage());
            // Null makes getChallengeSenseDataList return nothing, rather than a list where only
            // some questions were reshuffled.
            curChallengeSenseDataList = null;
        }
    }

    /**
     * pklist and the cached own rank change only on a 200 reply with a non-null result array. Any
     * other reply calls onError, and onError always receives null.
     */
    public void getRankData(String studyType, MyCallBackWithData<List<PKChart>> myCallBack) {

        // Token-based params plus the study type, sent to the leaderboard endpoint.
        HashMap<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("study_type", studyType);

        ApiFactory.getInstance().getUserCharts(params, new SingleSubscriber<String>() {

            @Override
            public void onSuccess(String value) {
                JSONObject obj = JSON.parseObject(value);
                if (obj != null) {
                    int code = obj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                    if (code == 200) {
                        JSONArray all_data = obj.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (all_data != null) {
                            // Replaces pklist as a whole. reRank later ranks new results against
                            // this list in the order the server sent it.
                            pklist = JsonUtil.fromJson(all_data.toString(), new TypeToken<List<PKChart>>() {
                            }.getType());
                            if (pklist != null) {
                                //数据请求成功后刷新我得排名数据
                                updateMyRankNum(studyType, getMyDataByList(pklist));

                                if (myCallBack != null) {
                                    myCallBack.onSuccess(pklist);
                                }
                                return;
                            }
                        }
                    }
                }
                if (myCallBack != null) {
                    myCallBack.onError(null);
                }
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e("拉取挑战榜数据失败:" + error.getMessage());
                if (myCallBack != null) {
                    myCallBack.onError(null);
                }
            }
        });
    }

    //模仿后台数据，假装上传一条数据
    public void uploadPkRecord4Error(String studyType) {
        // Sends a fixed placeholder result with cost time 1. For spell it is 32 right and 8 wrong
        // (40 questions, 80%); for other types it is 57 right and 3 wrong (60 questions, 95%).
        // Neither total equals the challenge size for its type (20 for spell, 40 otherwise), so
        // isNeedCountRank is false for these records. The spell check here ignores case. No
        // callback is passed, so the outcome is not observed.
        HashMap<String, Object> params = ParamsUtil.makeOneByToken();

        params.put("study_type", studyType);
        params.put("cost_time", SPECIAL_COST_TIME);

        if (MMStudyTypeEnum.SPELL.getCode().equalsIgnoreCase(studyType)) {
            params.put("error_num", SPECIAL_ERROR_NUM_SPELL);
            params.put("right_num", SPECIAL_RIGHT_NUM_SPELL);
        } else {
            params.put("error_num", SPECIAL_ERROR_NUM_NON_SPELL);
            params.put("right_num", SPECIAL_RIGHT_NUM_NON_SPELL);
        }

        params.put("finish_time", GDateUtil.getDateTimeStrByTimeStamp(System.currentTimeMillis()));

        SUserUploadDataManager.getInstance().uploadPkResult(params,null);
    }

    /**
     * Treats pklist as ordered best first. It counts leading entries that isNowRankBetter ranks
     * above mychart, stopping at the first that does not. The rank is that count plus one, -1 when
     * the count reaches 100, and 0 when no leaderboard has been fetched. Example: entries 1 and 2
     * beat mychart but entry 3 does not, giving count 2 and rank 3. The rank is written into
     * mychart, which is cached for the type in every case.
     */
    public int reRank(String studyType, PKChart mychart) {
        if (pklist != null) {
            int p = 0;
            for (int n = 1; n <= pklist.size(); n++) {
                boolean isBetter = isNowRankBetter(mychart, pklist.get(p));
                if (isBetter) {
                    p++;
                } else {
                    break;
                }
                // When every entry beats mychart, p already equals n and the list size here. So 3
                // entries give rank 4, and 100 entries give -1.
                if (p == pklist.size()) {
                    p = n;
                    break;
                }
            }
            if (p >= 100) {
                mychart.setRankNum(-1);
            } else {
                mychart.setRankNum(p + 1);
            }
        } else {
            mychart.setRankNum(0);
        }
        SUserCacheDataManager.getInstance().saveMyRankData(mychart, studyType);

        return mychart.getRankNum();
    }

    /**
     * Read once when the singleton is built, on the first getInstance call; a later change of
     * login user is not seen by this field, so the methods below read the current user per call.
     */
    private final LoginUserInfo userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();

    /**
     * Record date and study type come from curTaskInfo. The sense ids are those of the current
     * question list, in its present order. The extra study record is uploaded without waiting for
     * a result. The method then adds practiseTime to the local practise record for the task date,
     * creating that record when none exists.
     */
    public void uploadMyExtStudyData(int practiseTime) {
        TopLog.e(practiseTime);
        LoginUserInfo userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        Map<String, Object> params = ParamsUtil.makeOneByToken();

        AUserExtStudyData userExtStudyData = new AUserExtStudyData();
        userExtStudyData.setUserId(userInfo.getUserId());
        userExtStudyData.setExtStudyType(ConstUtil.CHALLENGE);
        userExtStudyData.setRecordDate(curTaskInfo.getDate());
        userExtStudyData.setTimeStamp(String.valueOf(System.currentTimeMillis()));
        userExtStudyData.setPractiseTime(practiseTime);
        userExtStudyData.setStudyType(curTaskInfo.getStudyType());
        userExtStudyData.setLearnSenseIds(SenseDataUtil.getSenseIdsFromSenseIdList(getPreloadAudioSenseIdList4Challenge()));
        params.put("user_ext_study_data", JsonUtil.toJson(userExtStudyData));

        SUserUploadDataManager.getInstance().uploadExtraStudyRecord(params, null);

        Realm realm = Realm.getDefaultInstance();
        try {
            // Keyed by the task's date, whereas loadChallengeTypeTask looks up today's date.
            UserPractiseRecord userPractiseRecord = realm.where(UserPractiseRecord.class).equalTo(RealmModelConst.RECORD_DATE, curTaskInfo.getDate()).findFirst();
            if (userPractiseRecord != null) {
                realm.executeTransaction((realm1) -> {
                    // Adds to the stored total inside the transaction: 300 stored plus 120 gives
                    // 420.
                    userPractiseRecord.setPractiseTime(userPractiseRecord.getPractiseTime() + practiseTime);
                    realm.copyToRealmOrUpdate(userPractiseRecord);
                });
            } else {
                realm.executeTransaction((r) -> {
                    // A new record starts the day's total at practiseTime.
                    UserPractiseRecord practiseRecord = new UserPractiseRecord();
                    practiseRecord.setRecordDate(curTaskInfo.getDate());
                    practiseRecord.setValue4YearMonthDay();
                    practiseRecord.setPractiseTime(practiseTime);
                    realm.insertOrUpdate(practiseRecord);
                });
            }
        } catch (Throwable e) {
            throw e;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * INSTANCE is created when Holder is first used, on the first getInstance call. Java class
     * initialisation runs that creation once even if several threads call at the same time.
     */
    private static class Holder {
        private static final SUserPkManager INSTANCE = new SUserPkManager();
    }

    public static SUserPkManager getInstance() {
        return Holder.INSTANCE;
    }

    public PKChart getMyPkData(String practiseType) {
        return SUserCacheDataManager.getInstance().getMyRankData(practiseType);
    }

    /**
     * Returns the first entry whose user id equals the current login user's id, or null if none
     * matches. An entry with a null user id throws NullPointerException.
     */
    public PKChart getMyDataByList(List<PKChart> list) {

        LoginUserInfo userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        String user_id = userInfo.getUserId();
        for (PKChart chart : list) {
            if (chart.getUserId().equals(user_id)) {
                return chart;
            }
        }
        return null;
    }

    /**
     * Chooses between the cached own record and the server one and saves the winner for the type.
     * A record whose question total matches the challenge size beats one that does not. When both
     * or neither match, the server record wins only if isNowRankBetter judges it better. Example
     * for read: cached 38/40 beats server 50/60, since only the cached one is full length. Server
     * 39/40 replaces cached 38/40.
     */
    public void updateMyRankNum(String practiseType, PKChart data) {
        //缓存和后台都没有我得挑战成绩，则不进行计算
        PKChart cachedData = getMyPkData(practiseType);
        if (cachedData == null && data == null) {
            return;
        }
        if (cachedData != null) {
            // Brings the cached name and portrait up to date with the current user. The change is
            // stored only if the cached record is the one saved below.
            LoginUserInfo userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
            if (!cachedData.getUserName().equals(userInfo.getUserName()) ||
                    !cachedData.getPortrait().equals(userInfo.getPortrait())) {
                cachedData.setUserName(userInfo.getUserName());
                cachedData.setPortrait(userInfo.getPortrait());
            }
        }

        //如果请求到的后台挑战榜数据为空，则不需要比较，直接保存缓存中得数据
        if (cachedData != null && (data == null || (isNeedCountRank(practiseType, cachedData) || !isNeedCountRank(practiseType, data)) &&
                ((isNeedCountRank(practiseType, cachedData) && !isNeedCountRank(practiseType, data)) || !isNowRankBetter(cachedData, data)))) {
            // A null server record with a cache present keeps the cache. When the cache is null
            // this line is never reached, so the server record is saved as is.
            data = cachedData;
        }
        //通过比较保存当前较优的数据
        SUserCacheDataManager.getInstance().saveMyRankData(data, practiseType);
    }

    /**
     * 判断题数是否等于该类型的挑战题数
     */
    public boolean isNeedCountRank(String practiseType, int questionNumber) {
        // Example: spell with 20 questions gives true; read with 20 gives false.
        return questionNumber == (MMStudyTypeEnum.SPELL.getCode().equals(practiseType)
                ? SUserPkManager.CHALLENGE_WORD_NUM_SPELL : SUserPkManager.CHALLENGE_WORD_NUM_NON_SPELL);
    }

    /**
     * 判断成绩的总题数（正确数+错误数）是否等于该类型的挑战题数
     */
    public boolean isNeedCountRank(String practiseType, PKChart data) {
        return isNeedCountRank(practiseType, data.getRightNum() + data.getErrorNum());
    }

    /**
     * 判断当前挑战榜数据是否为空：为null，或用时8000且正确率95%
     *
     * @return 是否为空数据
     */
    private boolean isNullPKData(PKChart data) {
        // The percentage uses truncating integer math: 19 right and 1 wrong give 95. The division
        // runs only when cost time is 8000, and a zero total then throws ArithmeticException.
        if (data == null || (data.getCostTime() == 8000
                && (data.getRightNum() * 100 / (data.getRightNum() + data.getErrorNum())) == 95)) {
            return true;
        }
        return false;
    }

    /**
     * chart2 的成绩是否优于 chart1（chart1为空时返回true，chart2为空时返回false）
     * <p>
     * 优先根据正确率-->其次用时-->再根据完成日期时间
     */
    public boolean isNowRankBetter(PKChart chart1, PKChart chart2) {
        // A null first chart always loses and a null second chart never wins, so a missing record
        // never beats a present one.
        if (chart1 == null) {
            return true;
        } else if (chart2 == null) {
            return false;
        }

        int num1 = chart1.getRightNum() + chart1.getErrorNum();
        int num2 = chart2.getRightNum() + chart2.getErrorNum();

        int costTime1 = chart1.getCostTime();
        int costTime2 = chart2.getCostTime();

        // Percentages are truncated: 37/39 gives 94 and 38/40 gives 95. So 19/20 and 38/40 tie at
        // 95 and fall through to cost time, where the lower time wins. Zero right plus zero wrong
        // makes this division throw ArithmeticException.
        int currentRightRadioResult = 100 * chart1.getRightNum() / num1;
        int afterRightRadioResult = 100 * chart2.getRightNum() / num2;

        String date1 = chart1.getFinishTime();
        String date2 = chart2.getFinishTime();

        if (currentRightRadioResult > afterRightRadioResult) {
            return false;
        } else if (currentRightRadioResult == afterRightRadioResult) {
            if (costTime1 < costTime2) {
                return false;
            } else if (costTime1 == costTime2) {
                // With equal percentage and time, the result rests on GDateUtil.compareTime. When
                // it returns true, the first chart is kept as the better one.
                if (GDateUtil.compareTime(date1, date2)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Built from the current login user plus the given counts. The rank number is left unset until
     * reRank fills it.
     */
    public PKChart getPKChart(Integer rightNum, Integer errorNum, Integer costTime, String finishTime) {
        LoginUserInfo userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        PKChart chart = new PKChart();
        chart.setUserId(userInfo.getUserId());
        chart.setUserName(userInfo.getUserName());
        chart.setPortrait(userInfo.getPortrait());
        chart.setPartnerDeedStatus(userInfo.isPartnerDeedStatus());
        chart.setRightNum(rightNum);
        chart.setErrorNum(errorNum);
        chart.setCostTime(costTime);
        chart.setFinishTime(finishTime);
        return chart;
    }


    /**
     * When isNowRankBetter judges the cached own record better than the new attempt, the cached
     * rank is reused and nothing is saved. Otherwise, including when nothing is cached, reRank
     * ranks the attempt against pklist and caches it. Example: cached 39/40 at rank 5 and a new
     * 36/40 return "5". A better attempt with no leaderboard fetched gets 0 and the no-rank text.
     */
    public String getRankNum(String practiseType, Integer rightNum, Integer errorNum, Integer costTime, String finishTime) {
        PKChart chart = getPKChart(rightNum, errorNum, costTime, finishTime);


        //对当前题数成绩和挑战榜成绩进行PK
        PKChart myData = getMyPkData(practiseType);
        int rankNum;
        if (isNowRankBetter(chart, myData)) {
            // myData cannot be null here, because a null second argument makes isNowRankBetter
            // return false.
            rankNum = myData.getRankNum();
        } else {
            rankNum = SUserPkManager.getInstance().reRank(practiseType, chart);
        }

        if (rankNum != -1) {//-1为未上榜，0为暂无排名
            if (rankNum == 0) {
                return "暂无排名";
            } else {
                return String.valueOf(rankNum);
            }
        } else {
            return "暂未上榜";
        }
    }
}
