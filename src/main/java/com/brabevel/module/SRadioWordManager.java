/*
 * Builds and plays a looping list of sense ids for the radio (随身听) feature, and keeps the play
 * position between sessions. loadData must run first. It fills senseIdList either from today's
 * tasks or from a saved custom play list, restores the saved index, and hands the paged database
 * lookup to the CircularList. The playback getters then step through that list. saveRadioProgress
 * writes the index back to the same store it was read from, chosen by radioWord. All callers share
 * one lazily created instance.
 */
package com.brabevel.module;

import com.brabevel.TowordsApp;
import com.brabevel.bean.RadioWordListInfo;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.MMTaskTypeEnum;
import com.brabevel.eventbus.RefreshRadioSettingEvent;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.realm.model.base.PhvbInfo;
import com.brabevel.realm.model.base.Sense;
import com.brabevel.realm.model.base.WordInfo;
import com.brabevel.util.CircularList;
import com.brabevel.util.SenseDataUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 随身听单词数据
 */
public class SRadioWordManager {

    /**
     * Sense ids, de-duplicated, in play order. CircularList pages through them by index, so its
     * order fixes the play order.
     */
    private List<Integer> senseIdList = new ArrayList<>(250);
    /**
     * Holds the full word and sense data in a window over senseIdList. Pages are filled on demand
     * by searchSenseFullDataBySenseIdList.
     */
    private CircularList<SenseFullData> senseFullDataList = new CircularList<>(30);
    /**
     * Source selector set by loadData. Values 0 to 2 take today's task words (0 new words only, 1
     * review only, 2 both). Values above 2 must match the saved RadioWordListInfo type to load a
     * custom list.
     */
    private int radioWord;
    /**
     * Size of senseIdList after the last loadSenseId. It bounds the progress index and the
     * wrap-around in getSenseIdList.
     */
    private int length;

    /**
     * Class-initialisation holder: INSTANCE is built on the first getInstance call, and the JVM
     * guarantees this happens only once across threads.
     */
    private static class LazyHolder {
        private static final SRadioWordManager INSTANCE = new SRadioWordManager();
    }

    public static SRadioWordManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * The order matters. loadSenseId sets length before loadProgress clamps the saved index
     * against it. The listener must be registered before initData, because initData preloads
     * through it.
     */
    public void loadData(int radioWord, CircularList.LoadDataCallBack loadDataCallBack) {
        this.radioWord = radioWord;

        // 加载义项id
        loadSenseId();
        // 加载当前进度
        loadProgress();
        // 设置加载数据监听
        senseFullDataList.setLoadDataListener((start, length) -> searchSenseFullDataBySenseIdList(start, length));
        TopLog.e("预加载数据");
        // 预加载数据,并登记回调
        senseFullDataList.initData(loadDataCallBack);
    }


    /**
     * Saves the ids as a play list of type 3 named 收藏夹. Type 3 is above 2, so loadData(3, …) will
     * later pick it up.
     */
    public void addPlayWordList(List<Integer> senseIdList) {
        addPlayWordList(senseIdList, 3, "收藏夹");
    }

    /**
     * 自定义随身听播放列表
     */
    public void addPlayWordList(List<Integer> senseIdList, int type, String name) {
        // A single RadioWordListInfo is stored and saving replaces the previous one, so
        // loadSenseId only plays this list when its type equals radioWord.
        SUserCacheDataManager.getInstance().saveRadioPlayList(new RadioWordListInfo(senseIdList, type, name));

        // Passes the list type to subscribers so they can refresh their radio settings.
        EventBus.getDefault().post(new RefreshRadioSettingEvent(type));
    }

    public int getLength() {
        return length;
    }

    public SenseFullData getNextSense() {
        return senseFullDataList.getNextData();
    }

    public SenseFullData getPreSense() {
        return senseFullDataList.getPreData();
    }

    public SenseFullData getNowSense() {
        return senseFullDataList.getCurData();
    }

    /**
     * Moves the playback position. saveRadioProgress persists whatever index is current when it is
     * called.
     */
    public void setIndex(int index) {
        senseFullDataList.setIndex(index);
    }

    public void saveRadioProgress() {
        int index = senseFullDataList.getIndex();
        // Same split as loadProgress: custom lists store the index inside RadioWordListInfo, and
        // task-based modes store it in today's temp data. When no temp data exists, nothing is
        // saved.
        if (radioWord > 2) {
            RadioWordListInfo radioWordListInfo = loadRadioWordListInfo();
            radioWordListInfo.setProgress(index);

            SUserCacheDataManager.getInstance().saveRadioPlayList(radioWordListInfo);
        } else {
            UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
            if (userTodayTempData != null) {
                userTodayTempData.setRadioProgress(index);

                SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
            }
        }
    }

    public String getProgress() {
        // Shows a one-based position: an index of 4 in a list of 20 gives "5/20".
        return String.format("%s/%s", senseFullDataList.getIndex() + 1, length);
    }

    public int getIndex() {
        return senseFullDataList.getIndex();
    }

    public List<Integer> getSenseIdList() {
        return senseIdList;
    }

    /**
     * 清理所有数据
     */
    public void clear() {
        // The same CircularList instance is kept, so a later loadData reuses it after clearing it.
        senseIdList.clear();
        senseFullDataList.clear();
    }

    /**
     * Never returns null. When no list is cached, a fresh RadioWordListInfo is returned, so
     * callers can read type and progress without checks.
     */
    public RadioWordListInfo loadRadioWordListInfo() {
        RadioWordListInfo radioWordListInfo = SUserCacheDataManager.getInstance().getRadioWordListInfo();
        if (radioWordListInfo == null) {
            radioWordListInfo = new RadioWordListInfo();
        }

        return radioWordListInfo;
    }

    /**
     * 获取本次随身听播放单词
     */
    private void loadSenseId() {
        TopLog.i("开始加载本次随身听单词");
        // Cleared first so a reload replaces the old ids rather than appending to them.
        senseIdList.clear();
        if (radioWord < 3) {
            initTodayTaskWord(radioWord);
        } else {
            RadioWordListInfo radioWordListInfo = loadRadioWordListInfo();
            // A cached list of another type is ignored, which leaves the list empty with length 0.
            if (radioWordListInfo.getType() == radioWord) {
                senseIdList.addAll(radioWordListInfo.getWordList());
            }
        }

        length = senseIdList.size();
        // The CircularList needs the total count to know where to wrap.
        senseFullDataList.setLength(length);
        TopLog.i("随身听单词列表长度：" + length);
    }

    /**
     * 本次随身听进度
     */
    private void loadProgress() {
        TopLog.i("开始加载本次随身听进度");
        int progress = 0;
        if (radioWord > 2) {
            RadioWordListInfo radioWordListInfo = loadRadioWordListInfo();
            progress = radioWordListInfo.getProgress();
        } else {
            UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
            if (userTodayTempData != null) {
                progress = userTodayTempData.getRadioProgress();
            }
        }

        // 如果获取的进度超出当前列表长度则归零
        if (progress >= length) {
            progress = 0;
        }

        senseFullDataList.setIndex(progress);
        TopLog.i("随身听进度：" + progress);
    }

    /**
     * 获取今日任务单词
     */
    private void initTodayTaskWord(int taskType) {
        TopLog.i("加载今日任务单词" + taskType);
        // Gathers tasks from the study-type buckets. The sentence, fill-out and spell buckets are
        // only read when a SENTENCE entry exists.
        ConcurrentHashMap<MMStudyTypeEnum, List<UserTaskInfo>> userTaskInfoList = SUserTaskManager.getInstance().getUserTaskInfoList();
        List<UserTaskInfo> taskList = new ArrayList<>();

        List<UserTaskInfo> taskReadList = userTaskInfoList.get(MMStudyTypeEnum.READ);
        if (taskReadList != null) {
            taskList.addAll(taskReadList);
        }

        List<UserTaskInfo> taskListenList = userTaskInfoList.get(MMStudyTypeEnum.LISTEN);
        if (taskListenList != null) {
            taskList.addAll(taskListenList);
        }

        List<UserTaskInfo> taskChooseWordList = userTaskInfoList.get(MMStudyTypeEnum.CHOOSE_WORD);
        if (taskChooseWordList != null) {
            taskList.addAll(taskChooseWordList);
        }

        if (userTaskInfoList.containsKey(MMStudyTypeEnum.SENTENCE)) {
            List<UserTaskInfo> taskSentenceList = userTaskInfoList.get(MMStudyTypeEnum.SENTENCE);
            if (taskSentenceList != null) {
                taskList.addAll(taskSentenceList);
            }

            List<UserTaskInfo> fillOutList = userTaskInfoList.get(MMStudyTypeEnum.FILL_OUT);
            if (fillOutList != null) {
                taskList.addAll(fillOutList);
            }

            List<UserTaskInfo> spellList = userTaskInfoList.get(MMStudyTypeEnum.SPELL);
            if (spellList != null) {
                taskList.addAll(spellList);
            }
        }

        TopLog.i("获取任务列表" + taskList.size());
        List<Integer> sList = new ArrayList<>();
        // taskType filters by task kind. Review-word tasks are kept when taskType is not 0, and
        // new-word tasks when it is not 1. So 0 gives new words, 1 gives review, and 2 gives both.
        // Finished tasks contribute their finished sense ids and unfinished tasks their assigned
        // ids.
        for (int index = 0; index < taskList.size(); index++) {
            UserTaskInfo userTaskInfo = taskList.get(index);
            if (taskType != 0 && MMTaskTypeEnum.REVIEW_WORD_TASK.getCode().equals(userTaskInfo.getTaskType())) {
                if (userTaskInfo.isFinishStatus()) {
                    sList.addAll(SenseDataUtil.getSenseIdListBySenseIdsVal(userTaskInfo.getFinishTaskSenseIds()));
                } else {
                    sList.addAll(SenseDataUtil.getSenseIdListBySenseIdsVal(userTaskInfo.getTaskSenseIds()));
                }
            }

            if (taskType != 1 && MMTaskTypeEnum.NEW_WORD_TASK.getCode().equals(userTaskInfo.getTaskType())) {
                if (userTaskInfo.isFinishStatus()) {
                    sList.addAll(SenseDataUtil.getSenseIdListBySenseIdsVal(userTaskInfo.getFinishTaskSenseIds()));
                } else {
                    sList.addAll(SenseDataUtil.getSenseIdListBySenseIdsVal(userTaskInfo.getTaskSenseIds()));
                }
            }
        }

        TopLog.i("获取义项列表" + sList.size());
        // Ids from different tasks can repeat. Only the first occurrence is kept, which preserves
        // the order in which the tasks were gathered.
        for (int index = 0; index < sList.size(); index++) {
            if (!senseIdList.contains(sList.get(index))) {
                senseIdList.add(sList.get(index));
            }
        }

        TopLog.i("去重后列表长度" + senseIdList.size());
        // Clears the map returned by SUserTaskManager itself, not a copy made here.
        userTaskInfoList.clear();
        sList.clear();
    }

    /**
     * 通过义项id List 获得 单词+义项的数据
     */
    private List<SenseFullData> searchSenseFullDataBySenseIdList(int start, int end) {
        // The second argument is used as an exclusive end index. Audio for the slice is checked
        // and downloaded before the database lookup.
        List<Integer> senseIdList = getSenseIdList(start, end);
        SAudioFileManager.getInstance().preCheckAndDownloadWordAudio(senseIdList);
        return searchSenseFullDataBySenseIdList(senseIdList);
    }

    /**
     * 通过义项id List 获得 单词+义项的数据
     */
    private List<SenseFullData> searchSenseFullDataBySenseIdList(List<Integer> senseIdList) {
        List<SenseFullData> senseFullDataList = new ArrayList<>();
        // try-with-resources closes the Realm instance. copyFromRealm detaches each object so it
        // stays readable after the close.
        try (Realm realm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig())) {
            for (int i = 0; i < senseIdList.size(); i++) {
                SenseFullData senseFullData = new SenseFullData();
                // When no Sense matches an id, nothing is added, so the result can be shorter than
                // the id slice.
                Sense sense = realm.where(Sense.class).equalTo("id", senseIdList.get(i)).findFirst();
                senseFullData.setSense(sense != null ? realm.copyFromRealm(sense) : null);
                if (sense != null) {
                    // A positive phvb_id means a phrase-type sense, so phrase info is attached
                    // instead of word info.
                    if (sense.getPhvb_id() > 0) {
                        // 短语等词的处理
                        PhvbInfo phvbInfo = realm.where(PhvbInfo.class)
                                .equalTo("id", sense.getPhvb_id()).findFirst();
                        senseFullData.setPhvbInfo(phvbInfo != null ? realm.copyFromRealm(phvbInfo) : null);
                        senseFullDataList.add(senseFullData);
                    } else {
                        WordInfo wordInfo = realm.where(WordInfo.class)
                                .equalTo("id", sense.getWord_id()).findFirst();
                        senseFullData.setWordInfo(wordInfo != null ? realm.copyFromRealm(wordInfo) : null);
                        senseFullDataList.add(senseFullData);
                    }
                }
            }
        }

        return senseFullDataList;
    }

    /**
     * 获取一部分义项ID列表
     */
    private List<Integer> getSenseIdList(int start, int end) {
        List<Integer> list = new ArrayList<>();
        // 最后一部分
        if(start > end){
            // start - 尾部
            for(int i = start; i < length;i++){
                list.add(senseIdList.get(i));
            }
            // 0 - end
            for(int i = 0; i < end;i++){
                list.add(senseIdList.get(i));
            }
        }else{
            for(int i = start; i < end; i++){
                list.add(senseIdList.get(i));
            }
        }

        return list;
    }
}
