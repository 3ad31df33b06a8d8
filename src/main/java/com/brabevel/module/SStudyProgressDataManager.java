/*
 * Runs one study session of a vocabulary task. It loads a task's sense ids into an in-memory
 * queue, hands out senses one at a time, judges each answer and persists the progress. A task must
 * first be loaded through loadUserTaskInfo. After that, getOneSense4Study and saveUserAnswerResult
 * move senses between the study, changed and finished lists, and each answer is also written to a
 * SenseStudyProgressData journal. syncUserAnswerResultToDbAndServer folds those lists into the
 * per-mode word tables, the practise record and the task row, uploads them and empties the
 * journal. restoreStudyProgressData replays a journal left by an interrupted session.
 */
package com.brabevel.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.bean.api.AMMUserWordData;
import com.brabevel.bean.api.affix.AffixDetailInfo;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.bean.module.SenseDailyData;
import com.brabevel.bean.module.SenseData;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.MMTaskTypeEnum;
import com.brabevel.module.pk.SUserPkManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.realm.model.SenseStudyProgressData;
import com.brabevel.realm.model.UserChooseWordTypeWordData;
import com.brabevel.realm.model.UserFillOutTypeWordData;
import com.brabevel.realm.model.UserListenTypeWordData;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.SenseDataUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

/**
 * Process-wide singleton whose queue, lists and maps are plain collections. Only
 * senseFullDataCacheMap is guarded by a lock, because the preload task writes it from a pool
 * thread while the study flow reads it.
 */
public class SStudyProgressDataManager {
  public static final int RECITE_MORE_FIVE = 5;
  public static final int RECITE_MORE_TEN = 10;
  /**
   * Size of the window the study pointer cycles through. getOneSense4Study wraps the pointer back
   * to 0 after index 11, and reorderQueueFrontList shuffles only when the queue holds at least 12
   * senses.
   */
  private final Integer MAX_ARRAY_POINTER_SCOPE = 12;
  /**
   * Exclusive upper bound for the random indexes drawn by reorderQueueFrontList, so only positions
   * 0 to 6 of the queue are ever swapped.
   */
  private final Integer ARRAY_REORDER_SENSE_NUM = 7;
  /**
   * Number of senses from the queue front whose audio is prefetched and whose affix data is
   * requested. A queue of 40 sends the ids at 0..24; a queue of 7 sends all 7.
   */
  private final Integer AUDIO_PRE_LOAD_NUM = 25;
  /**
   * Boundary for eager loading. setCurStudySenseList attaches full sense content only while the
   * queue holds fewer than 50 entries, and prepareSenseFullData4MoreSenseInQueue scans only the
   * first 50 entries when it fills the background cache.
   */
  private final Integer SENSE_FULL_DATA_PRE_LOAD_NUM = 50;
  /**
   * Daily answer cap per sense. Once today's right plus error count reaches 4,
   * saveUserAnswerResult treats the sense as finished whatever its score.
   */
  private final Integer SENSE_MAX_ANSWER_TIME = 4;
  private final Integer WORD_AFFIX_EVERYDAY_TRAIL_NUM = 10;
  /**
   * Set by loadStudyTypeTask when a new-word task already marked finished is reloaded, so that
   * extra unlearned senses are fetched instead of the task's own ids.
   */
  private boolean isExtraNewWordTask; //是否超额学习新词
  /**
   * 是否已经到最后一个学习任务
   */
  private boolean isExtraLastNewWordTask;

  /**
   * True for READ, LISTEN and SENTENCE tasks, as computed by setConfuseOptionType. It picks the
   * translation-based option manager over the word-based one when a sense is handed out and when a
   * task is loaded.
   */
  private boolean tranConfuseOption;

  //当前加载的待学习义项列表
  private List<SenseDailyData> curStudySenseList = new ArrayList<>();
  //当前加载的有状态变更的义项列表
  private List<SenseDailyData> curChangedSenseList = new ArrayList<>();
  //当前加载的已完成任务的义项列表
  private List<SenseDailyData> curFinishSenseList = new ArrayList<>();
  //当日已学习过的义项数据,key 为 StudyType
  private HashMap<MMStudyTypeEnum, HashMap<Integer, SenseDailyData>> todayStudiedSenseMap = new HashMap<>();

  //当前学习任务信息
  private UserTaskInfo curTaskInfo = null;
  //数组指针：指向当前学习的义项下标值
  private Integer curArrayPointer = -1;
  //当前任务是否已全部完成标志位
  private boolean isCurTaskFinished = false;
  //定义离线包义项完整释义内容临时缓存map,key：senseDailyData的senseId
  private HashMap<Integer, SenseFullData> senseFullDataCacheMap = new HashMap<>();
  //获取当前初始单词的词根词缀数据
  private HashMap<Integer, AffixDetailInfo> wordAffixMap = new HashMap<>();
  //试用的词根词缀数据
  private HashMap<Integer, AffixDetailInfo> trialWordAffixMap = new HashMap<>();

  /**
   * Holder idiom: the JVM initialises INSTANCE on first access to LazyHolder, which gives a lazily
   * created singleton without explicit locking.
   */
  private static class LazyHolder {
    private static final SStudyProgressDataManager INSTANCE = new SStudyProgressDataManager();
  }

  public static SStudyProgressDataManager getInstance() {
    return LazyHolder.INSTANCE;
  }

  /**
   * Private, so getInstance is the only way to obtain the manager.
   */
  private SStudyProgressDataManager() {

  }

  /**
   * Resets all session state, including today's per-mode sense memory, the full-content cache and
   * both affix maps. It also forgets curTaskInfo, so the methods that check it return early until
   * another task is loaded. curArrayPointer is not touched here; loadStudyTypeTask resets it.
   */
  public void clear() {
    this.curTaskInfo = null;
    this.isCurTaskFinished = false;
    this.isExtraNewWordTask = false;
    this.isExtraLastNewWordTask = false;
    if (null != this.curStudySenseList) {
      this.curStudySenseList.clear();
    }
    if (null != this.todayStudiedSenseMap) {
      this.todayStudiedSenseMap.clear();
    }
    if (null != this.curFinishSenseList) {
      this.curFinishSenseList.clear();
    }
    if (null != this.curChangedSenseList) {
      this.curChangedSenseList.clear();
    }
    if (null != this.senseFullDataCacheMap) {
      // Same monitor the pool-thread preloader uses, so this clear cannot interleave with one of
      // its puts.
      synchronized (this.senseFullDataCacheMap) {
        this.senseFullDataCacheMap.clear();
      }
    }
    if (null != this.wordAffixMap) {
      this.wordAffixMap.clear();
    }
    if (null != this.trialWordAffixMap) {
      this.trialWordAffixMap.clear();
    }
  }

  /**
   * 从传入的参数中加载当前学习任务信息到临时缓存中
   */
  public boolean loadUserTaskInfo(UserTaskInfo userTaskInfo, boolean force4Day, boolean halfSize) {
    // A null task leaves the current state untouched and reports failure.
    if (userTaskInfo == null) {
      return false;
    }

    //载入任务时要校验任务创建日期，过期任务不予加载
    if (userTaskInfo.getDate().equals(GDateUtil.getCurStandardShortDate()) || force4Day) {
      this.curTaskInfo = userTaskInfo;
      // Task types other than challenge, new-word and review are still stored as curTaskInfo, but
      // they load no senses and start no prefetch.
      MMTaskTypeEnum taskType = MMTaskTypeEnum.getEnumByCode(userTaskInfo.getTaskType());
      // Challenge tasks keep their queue in the PK manager, so only the audio prefetch ids are
      // taken from it. The local study lists are not reloaded in this branch and keep whatever
      // they held before.
      if (taskType == MMTaskTypeEnum.CHALLENGE_TASK) {  //PK任务
        SUserPkManager.getInstance().loadChallengeTypeTask(userTaskInfo);
        SAudioFileManager.getInstance().preCheckAndDownloadWordAudio(
            SUserPkManager.getInstance().getPreloadAudioSenseIdList4Challenge()
        );
      } else if (taskType == MMTaskTypeEnum.NEW_WORD_TASK || taskType == MMTaskTypeEnum.REVIEW_WORD_TASK) {  //正常学习
        // halfSize goes into loadStudyTypeTask's second parameter, where it caps the extra-study
        // batch size. The audio prefetch and the affix request both use the first 25 senses of the
        // freshly built queue, so they must run after the load.
        loadStudyTypeTask(userTaskInfo, halfSize);
        List<Integer> senseIdList = getPreloadAudioSenseIdList();
        SAudioFileManager.getInstance().preCheckAndDownloadWordAudio(senseIdList);
        queryWordAffixFromServer(senseIdList);
      }

      this.isCurTaskFinished = false;
      setConfuseOptionType(this.curTaskInfo);
      // The option manager matching the task's study type has its progress cleared. This depends
      // on setConfuseOptionType having just recomputed tranConfuseOption for the task being
      // loaded.
      if (tranConfuseOption) {
        STranConfuseOptionManager.getInstance().clearProgressData();
      } else {
        if (this.curTaskInfo != null && !this.curTaskInfo.getStudyType().equals(MMStudyTypeEnum.SENTENCE.getCode())) {
          SWordConfuseOptionManager.getInstance().clearProgressData();
        }
      }
      TopLog.i("学习数据加载");
      return true;
    }

    return false;
  }

  /**
   * Looks up affix data that queryWordAffixFromServer fills asynchronously. The result is null
   * until that response has arrived, and also for senses the server returned nothing for.
   */
  public AffixDetailInfo getAffixBySenseId(Integer senseId) {
    return wordAffixMap == null ? null : wordAffixMap.get(senseId);
  }

  /**
   * Same lookup against the trial map, which holds data only while the user still has trial uses
   * left today.
   */
  public AffixDetailInfo getTrialAffixBySenseId(Integer senseId) {
    return trialWordAffixMap == null ? null : trialWordAffixMap.get(senseId);
  }

  /**
   * True when at least one trial affix entry is cached.
   */
  public boolean hasTrialAffix() {
    return trialWordAffixMap != null && trialWordAffixMap.size() > 0;
  }

  // 使用一次试用的词根词缀数据，试用次数用完后清空试用数据
  public void deleteOneAfterUse(Integer senseId) {
    // A trial use is consumed only when the given sense actually has trial data; other senses cost
    // nothing. After each use the daily temp data is saved. Once it reports no trials left, the
    // whole trial map is emptied, so getTrialAffixBySenseId returns null from then on.
    if (trialWordAffixMap != null && trialWordAffixMap.size() > 0) {
      if(trialWordAffixMap.get(senseId) != null) {
        UserTodayTempData todayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
        if (todayTempData != null) {
          todayTempData.useTrialAffix();
          SUserCacheDataManager.getInstance().saveUserTodayTempData(todayTempData);
          if (!todayTempData.isHasTrialAffix()) {
            trialWordAffixMap.clear();
          }
        }
      }
    }
  }

  /**
   * Always true, so in queryWordAffixFromServer the trial branch depends only on the daily temp
   * data.
   */
  public boolean canShowAffixTip() {
    return true;
  }

  /**
   * Persists false under the U_TRIAL_AFFIX_TIP preference key.
   */
  public void closeTrialAffix() {
    SPUtil.getInstance().putBoolean("U_TRIAL_AFFIX_TIP", false);
  }

  /**
   * 使用一次简易模式试用次数
   */
  public void trialEaseOut() {
    // Consumes one ease-out trial through the daily temp data and saves it. Without temp data for
    // today this does nothing.
    UserTodayTempData todayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
    if (todayTempData != null) {
      todayTempData.trialEaseOut();
      SUserCacheDataManager.getInstance().saveUserTodayTempData(todayTempData);
    }
  }

  /**
   * 是否可以使用简易模式
   */
  public boolean canUseEaseOut() {
    // Members follow the configured switch. Non-members need both the U_TRIAL_EASE_OUT preference
    // still true and a positive trial count for today. Missing temp data gives false.
    if (VipAuthManager.getInstance().isVip()) { //会员按配置决定
      return SUserCacheDataManager.getInstance().getUserConfigInfo().isShowEaseOut();
    } else if (canTrialEaseOut()) { //非会员需有剩余的今日试用次数
      UserTodayTempData todayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
      if (todayTempData != null) {
        return todayTempData.getTodayTrialEaseOutCount() > 0;
      }
    }

    return false;
  }

  public void closeTrialEaseOut() {
    // Turning this preference off makes canTrialEaseOut false, which disables ease-out for
    // non-members whatever trial count remains.
    SPUtil.getInstance().putBoolean("U_TRIAL_EASE_OUT", false);
  }

  /**
   * 校验是否可以试用简易模式
   */
  public boolean canTrialEaseOut() {
    // Defaults to true when the preference has never been written.
    return SPUtil.getInstance().getBoolean("U_TRIAL_EASE_OUT", true);
  }
  /**
   * 预先检测并下载语音文件
   */
  public void preCheckAndDownloadWordAudio() {
    // There is nothing to prefetch without a loaded task.
    if (curTaskInfo == null) {
      return;
    }
    MMTaskTypeEnum taskType = MMTaskTypeEnum.getEnumByCode(curTaskInfo.getTaskType());
    if (MMTaskTypeEnum.CHALLENGE_TASK == taskType) {  //PK任务
      SAudioFileManager.getInstance().preCheckAndDownloadWordAudio(
          SUserPkManager.getInstance().getPreloadAudioSenseIdList4Challenge()
      );
    } else {  //正常学习任务
      // Non-challenge tasks prefetch audio for at most the first 25 senses of the queue in its
      // current order.
      if (curStudySenseList == null) {
        return;
      }

      SAudioFileManager.getInstance().preCheckAndDownloadWordAudio(
          getPreloadAudioSenseIdList()
      );
    }
  }

  /**
   * 从当前待学习的队列中获取一个义项用于学习
   */
  public SenseDailyData getOneSense4Study() {
    //判断是否加载了任务数据
    if (curTaskInfo == null) {
      return null;
    }

    // An empty queue marks the task finished and parks the pointer at -1. The method then returns
    // null, and checkCurTaskFinish reports true from here on.
    if (curStudySenseList.size() == 0) {
      isCurTaskFinished = true;
      curArrayPointer = -1;
    } else {
      // The pointer walks forward through no more than the first 12 entries. It wraps to 0 at the
      // queue's last index or at index 11. Example: with 30 senses it visits 0..11 and then starts
      // again at 0; with 5 senses it visits 0..4. Finished senses are removed from the list, so
      // later senses move into the window between passes.
      if (curStudySenseList.size() - 1 > curArrayPointer && curArrayPointer != MAX_ARRAY_POINTER_SCOPE - 1) {
        ++curArrayPointer;
      } else {
        // Each wrap shuffles the queue front, then refreshes the background content cache, the
        // audio files and the affix data for the new front. These preloads therefore run once per
        // pass rather than once per sense.
        curArrayPointer = 0;
        reorderQueueFrontList();
        prepareSenseFullData4MoreSenseInQueue();
        List<Integer> preLoadAudioSenseIdList = getPreloadAudioSenseIdList();
        SAudioFileManager.getInstance().preCheckAndDownloadWordAudio(preLoadAudioSenseIdList);
        queryWordAffixFromServer(preLoadAudioSenseIdList);
      }
    }

    SenseDailyData senseData = null;
    if (curArrayPointer != -1) {
      // The pointer is in range here, because it is either reset to 0 or advanced only while it is
      // below size minus 1.
      senseData = curStudySenseList.get(curArrayPointer);
    }
    if (senseData != null) {
      // Senses past the first 50 were queued without full content. That content comes from today's
      // per-mode map, which also restores today's right and error counts, or else from the
      // background cache. If the preloader has not reached the sense yet, the sense is returned
      // with no content and no options.
      if (senseData.getSenseFullData() == null) {
        int senseId = senseData.getSenseId();
        MMStudyTypeEnum mmStudyTypeEnum = MMStudyTypeEnum.getEnumByCode(curTaskInfo.getStudyType());
        // The today map is keyed first by study type, so a sense studied earlier today in another
        // mode does not match here.
        if (todayStudiedSenseMap.containsKey(mmStudyTypeEnum) && todayStudiedSenseMap.get(mmStudyTypeEnum).containsKey(senseId)) {
          SenseDailyData senseDailyData4Study = todayStudiedSenseMap.get(mmStudyTypeEnum).get(senseId);
          senseData.setTodayRightNum(senseDailyData4Study.getTodayRightNum());
          senseData.setTodayErrorNum(senseDailyData4Study.getTodayErrorNum());
          senseData.setSenseFullData(senseDailyData4Study.getSenseFullData());
        } else {
          synchronized (senseFullDataCacheMap) {
            if (senseFullDataCacheMap.containsKey(senseId)) {
              senseData.setSenseFullData(senseFullDataCacheMap.get(senseId));
            }
          }
        }
      }

      // Options are filled only once content is present. READ, LISTEN and SENTENCE use the
      // translation option manager, SPELL gets no options, and the remaining types use the word
      // option manager.
      if (senseData.getSenseFullData() != null) {
        if (tranConfuseOption) {
          STranConfuseOptionManager.getInstance().fillOptions4SenseDailyData(senseData);
        } else {
          if (!curTaskInfo.getStudyType().equals(MMStudyTypeEnum.SPELL.getCode())) {
            SWordConfuseOptionManager.getInstance().fillOptions4SenseDailyData(senseData);
          }
        }
      }
    }

    return senseData;
  }

  /**
   * 获取预加载的音频senseId列表
   */
  private List<Integer> getPreloadAudioSenseIdList() {
    List<Integer> senseIdList = new ArrayList<>();
    // Takes the first min(size, 25) ids in the queue's current order. getOneSense4Study calls it
    // after reorderQueueFrontList, so the shuffled front is the part that gets covered.
    int size = curStudySenseList.size() > AUDIO_PRE_LOAD_NUM ? AUDIO_PRE_LOAD_NUM : curStudySenseList.size();
    for (int i = 0; i < size; i++) {
      SenseDailyData senseDailyData = curStudySenseList.get(i);
      senseIdList.add(senseDailyData.getSenseId());
    }
    return senseIdList;
  }

  /**
   * 为当前队列中的前50个义项从资源库中准备完整释义内容
   */
  private void prepareSenseFullData4MoreSenseInQueue() {
    // The ids are picked on the calling thread. Loading runs on a pool thread, and the cache map is
    // accessed under its own lock.
    final List<Integer> preloadSenseIdList = new ArrayList<>();
    // Collects ids only from the first 50 entries that still lack content and have a positive id.
    // Entries that already carry content, such as those loaded eagerly by setCurStudySenseList,
    // are skipped.
    for (int i = 0; i < SENSE_FULL_DATA_PRE_LOAD_NUM && i < curStudySenseList.size(); i++) {
      SenseDailyData senseDailyData = curStudySenseList.get(i);
      if (senseDailyData == null || senseDailyData.getSenseFullData() != null) {
        continue;
      }
      int senseId = senseDailyData.getSenseId();
      if (senseId <= 0 || todayStudiedSenseMap.containsKey(senseId)) {
        continue;
      }
      preloadSenseIdList.add(senseId);
    }
    // The id list is built before the task is submitted. The task works on that snapshot and never
    // reads curStudySenseList itself.
    SThreadPoolManager.getInstance().getScheduledExecutorService().execute(new Runnable() {
      @Override
      public void run() {
        for (Integer senseId : preloadSenseIdList) {
          synchronized (senseFullDataCacheMap) {
            // Ids already cached are skipped. The check and the put use separate lock sections, so
            // the library read runs without holding the map lock.
            if (senseFullDataCacheMap.containsKey(senseId)) {
              continue;
            }
          }

          SenseFullData senseFullData = SCollinsBasicDataManager.getInstance().getSenseFullDataBySenseId(senseId);
          synchronized (senseFullDataCacheMap) {
            // The library result is stored even when it is null, and getOneSense4Study then copies
            // that value into the sense.
            senseFullDataCacheMap.put(senseId, senseFullData);
          }
        }

        TopLog.i("为队列前25个义项从资源库中准备完整释义内容.");
      }
    });
  }

  /**
   * 保存当前用户的一次答题反馈结果
   *
   * @param practiseTime 用时
   */
  public void saveUserAnswerResult(SenseDailyData senseDailyData, int practiseTime) {
    // Answers are ignored while no task is loaded.
    if (curTaskInfo == null) {
      return;
    }
    try {
      if (senseDailyData != null) {
        // todayCount sums the sense's right and error answers for today. offsetScore is the final
        // score minus the origin score the sense carries.
        int todayCount = senseDailyData.getTodayRightNum() + senseDailyData.getTodayErrorNum();
        int offsetScore = senseDailyData.getFinalSenseData().getScore() - senseDailyData.getOriginSenseData().getScore();
        boolean todayFinishedFlag = false;
        int finalScore = senseDailyData.getFinalSenseData().getScore();
        // New-word senses finish at a final score of 4 or more. Review senses finish when the
        // score has risen by at least 2 from the origin. Either kind finishes after 4 answers
        // today. Example: a review sense with origin 3 and final 5 finishes, while one with final
        // 4 and 3 answers stays in the queue. Any other task type never finishes here.
        if (MMTaskTypeEnum.NEW_WORD_TASK.getCode().equalsIgnoreCase(curTaskInfo.getTaskType())) {
          todayFinishedFlag = finalScore >= 4 ? todayFinishedFlag = true : false;
          // 如果今日答题次数达到最大答题次数
          if (todayCount >= SENSE_MAX_ANSWER_TIME) {
            todayFinishedFlag = true;
          }
        } else if (MMTaskTypeEnum.REVIEW_WORD_TASK.getCode().equalsIgnoreCase(curTaskInfo.getTaskType())) {
          todayFinishedFlag = offsetScore >= 2 ? todayFinishedFlag = true : false;
          // 如果今日答题次数达到最大答题次数
          if (todayCount >= SENSE_MAX_ANSWER_TIME) {
            todayFinishedFlag = true;
          }
        }

        // A finished sense moves to curFinishSenseList and leaves both the changed list and the
        // study queue. Removal is by equals, and it shifts every later sense one slot forward
        // under curArrayPointer.
        if (todayFinishedFlag) {
          curFinishSenseList.add(senseDailyData);
          curChangedSenseList.remove(senseDailyData);
          curStudySenseList.remove(senseDailyData);
          // The in-memory finish count is incremented once per finished answer. The next sync
          // recomputes it from the merged id string.
          curTaskInfo.setFinishTaskSenseNum(curTaskInfo.getFinishTaskSenseNum() + 1);

          // An empty queue sets the finish status on curTaskInfo. isCurTaskFinished itself changes
          // only when getOneSense4Study next finds the queue empty.
          if (curStudySenseList.size() == 0) {
            if (!curTaskInfo.isFinishStatus()) {
              curTaskInfo.setFinishStatus(true);
            }
          }
        } else {
          // Unfinished senses are recorded in the changed list once, so repeated answers on the
          // same sense do not add duplicates.
          if (!curChangedSenseList.contains(senseDailyData)) {
            curChangedSenseList.add(senseDailyData);
          }
        }

        //将更新后的senseData对象转化为SenseStudyProgressData进行保存
        saveSenseStudyProgressData(senseDailyData.getFinalSenseData(), todayFinishedFlag, practiseTime);
      }
    } catch (Exception e) {
      // Any exception is only logged and the answer is not retried.
      TopLog.e(e.getMessage());
    }  //end of try catch block
  }

  //将当前用户的答题反馈结果同步到数据库和服务器端
  public void syncUserAnswerResultToDbAndServer(int practiseTime,String wordATAUUId) {
    // Returns without writing anything while no task is loaded.
    if (curTaskInfo == null) {
      return;
    }

    try {
      // The study type, task type and date are captured before the transaction, because the
      // transaction replaces curTaskInfo with a copy of the stored task row.
      final MMStudyTypeEnum mmStudyTypeEnum = MMStudyTypeEnum.getEnumByCode(curTaskInfo.getStudyType());
      final MMTaskTypeEnum mmTaskTypeEnum = MMTaskTypeEnum.getEnumByCode(curTaskInfo.getTaskType());
      // recordDate is the task's own date, which for a task loaded with force4Day can differ from
      // today.
      final String recordDate = curTaskInfo.getDate();
      List<Integer> finishSenseIdList = new ArrayList<>();
      List<String> senseFinishDetailList = new ArrayList<>();
      List<String> senseChangedDetailList = new ArrayList<>();
      // Finished senses contribute both an id and a detail string; changed senses contribute only
      // a detail string. Neither list is emptied here, so each later sync sends every sense
      // finished or changed since loadStudyTypeTask or clear last reset them.
      for (int i = 0; i < curFinishSenseList.size(); i++) {
        SenseData senseData = curFinishSenseList.get(i).getFinalSenseData();
        finishSenseIdList.add(senseData.getSenseId());
        senseFinishDetailList.add(senseData.toSenseDetailData());
      }
      for (int i = 0; i < curChangedSenseList.size(); i++) {
        SenseData senseData = curChangedSenseList.get(i).getFinalSenseData();
        senseChangedDetailList.add(senseData.toSenseDetailData());
      }
      // With nothing finished or changed there is nothing to write. The database, the today map,
      // the server and the journal are all left as they are.
      if (senseFinishDetailList.size() <= 0 && senseChangedDetailList.size() <= 0) {
        return;
      }

      // Ids are joined with commas and detail strings with semicolons. The id string is what gets
      // merged into the practise record and the task row.
      final String finishSenseIds = StringUtils.join(finishSenseIdList, ",");
      final String changedDetails = StringUtils.join(senseChangedDetailList, ";");
      final String finishedDetails = StringUtils.join(senseFinishDetailList, ";");

      // One transaction covers the word tables, the practise record and the task row, so they are
      // committed together. The instance is closed in finally, and a Throwable is rethrown for the
      // outer catch to log.
      Realm db = Realm.getDefaultInstance();
      try {
        //1. 更新用户各个学习模式单词学习进度表
        db.executeTransaction(new Realm.Transaction() {
          @Override
          public void execute(Realm realm) {
            // Only the table for the task's study type is written. Finished and changed senses are
            // converted the same way and upserted as a single batch.
            if (MMStudyTypeEnum.READ == mmStudyTypeEnum) {
              List<UserReadTypeWordData> readTypeWordDataList = new ArrayList<>();
              for (SenseDailyData senseDailyData : curFinishSenseList) {
                UserReadTypeWordData readTypeWordData = senseDailyData.getFinalSenseData().toUserReadTypeWordData();
                readTypeWordDataList.add(readTypeWordData);
              }
              for (SenseDailyData senseDailyData : curChangedSenseList) {
                UserReadTypeWordData readTypeWordData = senseDailyData.getFinalSenseData().toUserReadTypeWordData();
                readTypeWordDataList.add(readTypeWordData);
              }
              if (readTypeWordDataList.size() > 0) { //把最新的汇总数据更新到数据库
                realm.insertOrUpdate(readTypeWordDataList);
              }
            } else if (MMStudyTypeEnum.LISTEN == mmStudyTypeEnum) {
              List<UserListenTypeWordData> listenTypeWordDataList = new ArrayList<>();
              for (SenseDailyData senseDailyData : curFinishSenseList) {
                UserListenTypeWordData listenTypeWordData = senseDailyData.getFinalSenseData().toUserListenTypeWordData();
                listenTypeWordDataList.add(listenTypeWordData);
              }
              for (SenseDailyData senseDailyData : curChangedSenseList) {
                UserListenTypeWordData listenTypeWordData = senseDailyData.getFinalSenseData().toUserListenTypeWordData();
                listenTypeWordDataList.add(listenTypeWordData);
              }
              if (listenTypeWordDataList.size() > 0) { //把最新的汇总数据更新到数据库
                realm.insertOrUpdate(listenTypeWordDataList);
              }
            } else if (MMStudyTypeEnum.CHOOSE_WORD == mmStudyTypeEnum) {
              List<UserChooseWordTypeWordData> chooseWordTypeWordDataList = new ArrayList<>();
              for (SenseDailyData senseDailyData : curFinishSenseList) {
                UserChooseWordTypeWordData chooseWordTypeWordData = senseDailyData.getFinalSenseData().toUserChooseWordTypeWordData();
                chooseWordTypeWordDataList.add(chooseWordTypeWordData);
              }
              for (SenseDailyData senseDailyData : curChangedSenseList) {
                UserChooseWordTypeWordData chooseWordTypeWordData = senseDailyData.getFinalSenseData().toUserChooseWordTypeWordData();
                chooseWordTypeWordDataList.add(chooseWordTypeWordData);
              }
              if (chooseWordTypeWordDataList.size() > 0) { //把最新的汇总数据更新到数据库
                realm.insertOrUpdate(chooseWordTypeWordDataList);
              }
            } else if (MMStudyTypeEnum.SENTENCE == mmStudyTypeEnum) {
              List<UserSentenceTypeWordData> sentenceTypeWordDataList = new ArrayList<>();
              for (SenseDailyData senseDailyData : curFinishSenseList) {
                UserSentenceTypeWordData sentenceTypeWordData = senseDailyData.getFinalSenseData().toUserSentenceTypeWordData();
                sentenceTypeWordDataList.add(sentenceTypeWordData);
              }
              for (SenseDailyData senseDailyData : curChangedSenseList) {
                UserSentenceTypeWordData sentenceTypeWordData = senseDailyData.getFinalSenseData().toUserSentenceTypeWordData();
                sentenceTypeWordDataList.add(sentenceTypeWordData);
              }
              if (sentenceTypeWordDataList.size() > 0) { //把最新的汇总数据更新到数据库
                realm.insertOrUpdate(sentenceTypeWordDataList);
              }
            } else if (MMStudyTypeEnum.SPELL == mmStudyTypeEnum) {
              List<UserSpellTypeWordData> spellTypeWordDataList = new ArrayList<>();
              for (SenseDailyData senseDailyData : curFinishSenseList) {
                UserSpellTypeWordData spellTypeWordData = senseDailyData.getFinalSenseData().toUserSpellTypeWordData();
                spellTypeWordDataList.add(spellTypeWordData);
              }
              for (SenseDailyData senseDailyData : curChangedSenseList) {
                UserSpellTypeWordData spellTypeWordData = senseDailyData.getFinalSenseData().toUserSpellTypeWordData();
                spellTypeWordDataList.add(spellTypeWordData);
              }
              if (spellTypeWordDataList.size() > 0) { //把最新的汇总数据更新到数据库
                realm.insertOrUpdate(spellTypeWordDataList);
              }
            } else if (MMStudyTypeEnum.FILL_OUT == mmStudyTypeEnum) {
              List<UserFillOutTypeWordData> fillOutTypeWordDataList = new ArrayList<>();
              for (SenseDailyData senseDailyData : curFinishSenseList) {
                UserFillOutTypeWordData fillOutTypeWordData = senseDailyData.getFinalSenseData().toUserFillOutTypeWordData();
                fillOutTypeWordDataList.add(fillOutTypeWordData);
              }
              for (SenseDailyData senseDailyData : curChangedSenseList) {
                UserFillOutTypeWordData fillOutTypeWordData = senseDailyData.getFinalSenseData().toUserFillOutTypeWordData();
                fillOutTypeWordDataList.add(fillOutTypeWordData);
              }
              if (fillOutTypeWordDataList.size() > 0) { //把最新的汇总数据更新到数据库
                realm.insertOrUpdate(fillOutTypeWordDataList);
              }
            }

            // Runs inside the same transaction, after the per-mode upsert.
            SUserWordDataManager.getInstance().syncUserWordData(mmStudyTypeEnum, curFinishSenseList, curChangedSenseList);

            //2. 更新用户练习记录表
            int extFinishNum = 0;  //额外完成的义项个数
            UserPractiseRecord practiseRecord;
            // Reuses the newest record for the task date, ordered by create time, when one exists;
            // otherwise a fresh record is started for that date. practiseTime is added to whatever
            // the record already holds.
            boolean recordExisted = realm.where(UserPractiseRecord.class).equalTo(RealmModelConst.RECORD_DATE, recordDate).count() > 0;
            if (recordExisted) {
              practiseRecord = realm.where(UserPractiseRecord.class)
                  .equalTo(RealmModelConst.RECORD_DATE, recordDate)
                  .sort(RealmModelConst.CREATE_TIME, Sort.DESCENDING)
                  .findFirst();
            } else {
              practiseRecord = new UserPractiseRecord();
              practiseRecord.setRecordDate(recordDate);
              practiseRecord.setValue4YearMonthDay();
            }
            practiseRecord.setPractiseTime(practiseRecord.getPractiseTime() + practiseTime);
            // The finished ids go into the learn or review column of the study type in use.
            // mergeSenseIds combines them with the stored ids, and the matching count is
            // recomputed from the merged string rather than incremented.
            if (MMStudyTypeEnum.READ == mmStudyTypeEnum) {
              if (MMTaskTypeEnum.NEW_WORD_TASK == mmTaskTypeEnum) {
                practiseRecord.setReadTypeLearnSenseIds(SenseDataUtil.mergeSenseIds(finishSenseIds, practiseRecord.getReadTypeLearnSenseIds()));
                practiseRecord.setReadTypeLearnSenseNum(SenseDataUtil.getSenseIdsNum(practiseRecord.getReadTypeLearnSenseIds()));
              } else if (MMTaskTypeEnum.REVIEW_WORD_TASK == mmTaskTypeEnum) {
                practiseRecord.setReadTypeReviewSenseIds(SenseDataUtil.mergeSenseIds(finishSenseIds, practiseRecord.getReadTypeReviewSenseIds()));
                practiseRecord.setReadTypeReviewSenseNum(SenseDataUtil.getSenseIdsNum(practiseRecord.getReadTypeReviewSenseIds()));
              }
            } else if (MMStudyTypeEnum.LISTEN == mmStudyTypeEnum) {
              if (MMTaskTypeEnum.NEW_WORD_TASK == mmTaskTypeEnum) {
                practiseRecord.setListenTypeLearnSenseIds(SenseDataUtil.mergeSenseIds(finishSenseIds, practiseRecord.getListenTypeLearnSenseIds()));
                practiseRecord.setListenTypeLearnSenseNum(SenseDataUtil.getSenseIdsNum(practiseRecord.getListenTypeLearnSenseIds()));
              } else if (MMTaskTypeEnum.REVIEW_WORD_TASK == mmTaskTypeEnum) {
                practiseRecord.setListenTypeReviewSenseIds(SenseDataUtil.mergeSenseIds(finishSenseIds, practiseRecord.getListenTypeReviewSenseIds()));
                practiseRecord.setListenTypeReviewSenseNum(SenseDataUtil.getSenseIdsNum(practiseRecord.getListenTypeReviewSenseIds()));
              }
            } else if (MMStudyTypeEnum.CHOOSE_WORD == mmStudyTypeEnum) {
              if (MMTaskTypeEnum.NEW_WORD_TASK == mmTaskTypeEnum) {
                practiseRecord.setChooseWordTypeLearnSenseIds(SenseDataUtil.mergeSenseIds(finishSenseIds, practiseRecord.getChooseWordTypeLearnSenseIds()));
                practiseRecord.setChooseWordTypeLearnSenseNum(SenseDataUtil.getSenseIdsNum(practiseRecord.getChooseWordTypeLearnSenseIds()));
              } else if (MMTaskTypeEnum.REVIEW_WORD_TASK == mmTaskTypeEnum) {
                practiseRecord.setChooseWordTypeReviewSenseIds(SenseDataUtil.mergeSenseIds(finishSenseIds, practiseRecord.getChooseWordTypeReviewSenseIds()));
                practiseRecord.setChooseWordTypeReviewSenseNum(SenseDataUtil.getSenseIdsNum(practiseRecord.getChooseWordTypeReviewSenseIds()));
              }
            } else if (MMStudyTypeEnum.SENTENCE == mmStudyTypeEnum) {
              if (MMTaskTypeEnum.NEW_WORD_TASK == mmTaskTypeEnum) {
                practiseRecord.setSentenceTypeLearnSenseIds(SenseDataUtil.mergeSenseIds(finishSenseIds, practiseRecord.getSentenceTypeLearnSenseIds()));
                practiseRecord.setSentenceTypeLearnSenseNum(SenseDataUtil.getSenseIdsNum(practiseRecord.getSentenceTypeLearnSenseIds()));
              } else if (MMTaskTypeEnum.REVIEW_WORD_TASK == mmTaskTypeEnum) {
                practiseRecord.setSentenceTypeReviewSenseIds(SenseDataUtil.mergeSenseIds(finishSenseIds, practiseRecord.getSentenceTypeReviewSenseIds()));
                practiseRecord.setSentenceTypeReviewSenseNum(SenseDataUtil.getSenseIdsNum(practiseRecord.getSentenceTypeReviewSenseIds()));
              }
            } else if (MMStudyTypeEnum.SPELL == mmStudyTypeEnum) {
              if (MMTaskTypeEnum.NEW_WORD_TASK == mmTaskTypeEnum) {
                practiseRecord.setSpellTypeLearnSenseIds(SenseDataUtil.mergeSenseIds(finishSenseIds, practiseRecord.getSpellTypeLearnSenseIds()));
                practiseRecord.setSpellTypeLearnSenseNum(SenseDataUtil.getSenseIdsNum(practiseRecord.getSpellTypeLearnSenseIds()));
              } else if (MMTaskTypeEnum.REVIEW_WORD_TASK == mmTaskTypeEnum) {
                practiseRecord.setSpellTypeReviewSenseIds(SenseDataUtil.mergeSenseIds(finishSenseIds, practiseRecord.getSpellTypeReviewSenseIds()));
                practiseRecord.setSpellTypeReviewSenseNum(SenseDataUtil.getSenseIdsNum(practiseRecord.getSpellTypeReviewSenseIds()));
              }
            } else if (MMStudyTypeEnum.FILL_OUT == mmStudyTypeEnum) {
              if (MMTaskTypeEnum.NEW_WORD_TASK == mmTaskTypeEnum) {
                practiseRecord.setFillOutTypeLearnSenseIds(SenseDataUtil.mergeSenseIds(finishSenseIds, practiseRecord.getFillOutTypeLearnSenseIds()));
                practiseRecord.setFillOutTypeLearnSenseNum(SenseDataUtil.getSenseIdsNum(practiseRecord.getFillOutTypeLearnSenseIds()));
              } else if (MMTaskTypeEnum.REVIEW_WORD_TASK == mmTaskTypeEnum) {
                practiseRecord.setFillOutTypeReviewSenseIds(SenseDataUtil.mergeSenseIds(finishSenseIds, practiseRecord.getFillOutTypeReviewSenseIds()));
                practiseRecord.setFillOutTypeReviewSenseNum(SenseDataUtil.getSenseIdsNum(practiseRecord.getFillOutTypeReviewSenseIds()));
              }
            }

            //保存做题记录
            realm.insertOrUpdate(practiseRecord);


            //3. 更新用户当前任务表
            UserTaskInfo userTaskInfo = realm.where(UserTaskInfo.class)
                .equalTo(RealmModelConst.DATE, recordDate)
                .and()
                .equalTo(RealmModelConst.TASK_TYPE, mmTaskTypeEnum.getCode())
                .and()
                .equalTo(RealmModelConst.STUDY_TYPE, mmStudyTypeEnum.getCode())
                .findFirst();
            // The stored row is copied out of Realm, edited as a plain object and then upserted.
            // That way the result can still serve as curTaskInfo after the instance is closed.
            if (userTaskInfo != null) {
              UserTaskInfo realmUserTaskInfo = realm.copyFromRealm(userTaskInfo);
              if (realmUserTaskInfo != null) {
                // Finish ids are merged with those already on the row, and the count is derived
                // from the merged string, so an id synced twice is counted as the merge result
                // dictates rather than twice.
                realmUserTaskInfo.setFinishTaskSenseIds(SenseDataUtil.mergeSenseIds(realmUserTaskInfo.getFinishTaskSenseIds(), finishSenseIds));
                realmUserTaskInfo.setFinishTaskSenseNum(SenseDataUtil.getSenseIdsNum(realmUserTaskInfo.getFinishTaskSenseIds()));
                for (String item : senseFinishDetailList) {
                  if (!senseChangedDetailList.contains(item)) {
                    extFinishNum++;
                  }
                }
                // extFinishNum is overwritten, not added to. It holds the count of finished detail
                // strings that are absent from the changed detail list.
                realmUserTaskInfo.setExtFinishNum(extFinishNum);
                // Completion is copied from in-memory state: isCurTaskFinished, and the
                // book-finished status set by checkCurStudyBookFinishStatus.
                if (isCurTaskFinished) {
                  realmUserTaskInfo.setFinishStatus(true);
                }
                if (curTaskInfo.isCurStudyBookFinishStatus()) {
                  realmUserTaskInfo.setCurStudyBookFinishStatus(true);
                }
              }

              realm.insertOrUpdate(realmUserTaskInfo);

              // From here on curTaskInfo is the unmanaged copy, and the task manager is handed the
              // same object.
              curTaskInfo = realmUserTaskInfo;
              SUserTaskManager.getInstance().updateUserTaskInfo(realmUserTaskInfo);
            }

          } //end of execute method
        });

      } catch (Throwable e) {
        throw e;
      } finally {
        if (db != null) {
          db.close();
        }
      }

      //合并今日已学习的问题数据到今日学习义项数据缓存map
      for (SenseDailyData tmpSenseDailyData : curChangedSenseList) {
        // After the commit, senses still in progress are remembered per study type. A later reload
        // of a task in the same mode then reuses these objects, with today's counts and content,
        // instead of reading fresh data.
        int senseId = tmpSenseDailyData.getFinalSenseData().getSenseId();
        if (!todayStudiedSenseMap.containsKey(mmStudyTypeEnum)) {
          HashMap<Integer, SenseDailyData> tmpMap = new HashMap<>();
          todayStudiedSenseMap.put(mmStudyTypeEnum, tmpMap);
        }

        todayStudiedSenseMap.get(mmStudyTypeEnum).put(senseId, tmpSenseDailyData);
      }

      //4.同步数据到服务器, 合并掌握和未掌握的辨义数据
      saveUserWordDataToServer(practiseTime, mmStudyTypeEnum, mmTaskTypeEnum, curTaskInfo.getDate(), finishSenseIds, changedDetails, finishedDetails,wordATAUUId);

      //最后清空数据库中的学习过程表
      clearSenseStudyProgressData();
    } catch (Exception e) {
      // Failures anywhere, including inside the transaction, are only logged. If the transaction
      // failed, the today map update, the upload and the journal cleanup are all skipped, so the
      // journal remains for restoreStudyProgressData.
      TopLog.e(e.getMessage());
    }
  }

  public boolean isExtraNewWordTask() {
    return isExtraNewWordTask;
  }

  /**
   * 是否可开始学习
   */
  public boolean readyToStudy() {
    // True while the local queue holds any sense. Challenge tasks do not fill this queue.
    return curStudySenseList.size() > 0;
  }

  /**
   * 当任务已经是最后一个，且完成后，标注当前学习计划已完成
   */
  public boolean checkCurStudyBookFinishStatus() {
    boolean result = false;
    if (curTaskInfo == null) {
      return result;
    }

    // The study book counts as finished only when the queue is empty and the task is either the
    // plan's last new-word task or an extra batch that came back short. The flag is set on
    // curTaskInfo, and the next sync copies it into the stored task row.
    if (curStudySenseList.size() == 0 && (curTaskInfo.isLastNewWordTask() || isExtraLastNewWordTask)) {
      result = true;
      curTaskInfo.setCurStudyBookFinishStatus(true);
    }

    return result;
  }

  /**
   * 获取当前任务进度提示
   */
  public String getCurTaskFinishProgressTip() {
    // Returns an empty string when no task is loaded and for task types other than new-word and
    // review.
    String taskProgressTip = "";
    if (curTaskInfo == null) {
      return taskProgressTip;
    }
    try {
      MMTaskTypeEnum mmTaskTypeEnum = MMTaskTypeEnum.getEnumByCode(curTaskInfo.getTaskType());
      if (mmTaskTypeEnum == MMTaskTypeEnum.NEW_WORD_TASK) {
        taskProgressTip = "新学";
      } else if (mmTaskTypeEnum == MMTaskTypeEnum.REVIEW_WORD_TASK) {
        taskProgressTip = "复习";
      }

      if (StringUtils.isNotBlank(taskProgressTip)) {
        // Format is finished/attempted/total, where attempted adds the changed senses to the
        // finished count. Example: 3 finished, 2 changed and 10 in the task give the label
        // followed by 3/5/10.
        int finishNum = curTaskInfo.getFinishTaskSenseNum() + curChangedSenseList.size();
        taskProgressTip = String.format("%s %d/%d/%d", taskProgressTip, curTaskInfo.getFinishTaskSenseNum(), finishNum, curTaskInfo.getTaskSenseNum());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return taskProgressTip;
  }

  /**
   * 获取当前加载的今日任务
   */
  public UserTaskInfo getCurTaskInfo() {
    return curTaskInfo;
  }

  /**
   * 获取下一个今日任务
   */
  public UserTaskInfo getNextTaskInfo() {
    UserTaskInfo nextTask = null;
    // A next task is offered only once the current one is flagged finished; otherwise the result
    // is null.
    if (!isCurTaskFinished || curTaskInfo == null) {
      return nextTask;
    }

    ConcurrentHashMap<MMStudyTypeEnum, List<UserTaskInfo>> userTaskInfoMap = SUserTaskManager.getInstance().getCurStudyProgressTaskInfoList();
    MMStudyTypeEnum mmStudyTypeEnum = MMStudyTypeEnum.getEnumByCode(curTaskInfo.getStudyType());
    MMTaskTypeEnum nextMMTaskTypeEnum;
    MMTaskTypeEnum curMMTaskTypeEnum = MMTaskTypeEnum.getEnumByCode(curTaskInfo.getTaskType());
    // A new-word task is followed by review, and any other task type by new-word. The first
    // unfinished task of that type in the same study type's list wins, in list order. Null means
    // none is left.
    if (curMMTaskTypeEnum == MMTaskTypeEnum.NEW_WORD_TASK) {
      nextMMTaskTypeEnum = MMTaskTypeEnum.REVIEW_WORD_TASK;
    } else {
      nextMMTaskTypeEnum = MMTaskTypeEnum.NEW_WORD_TASK;
    }
    if (mmStudyTypeEnum == MMStudyTypeEnum.READ) {
      List<UserTaskInfo> userTaskInfoList = userTaskInfoMap.get(MMStudyTypeEnum.READ);
      for (UserTaskInfo userTaskInfo : userTaskInfoList) {
        if (userTaskInfo.getTaskType().equalsIgnoreCase(nextMMTaskTypeEnum.getCode()) && !userTaskInfo.isFinishStatus()) {
          nextTask = userTaskInfo;
          break;
        }
      }
    } else if (mmStudyTypeEnum == MMStudyTypeEnum.LISTEN) {
      List<UserTaskInfo> userTaskInfoList = userTaskInfoMap.get(MMStudyTypeEnum.LISTEN);
      for (UserTaskInfo userTaskInfo : userTaskInfoList) {
        if (userTaskInfo.getTaskType().equalsIgnoreCase(nextMMTaskTypeEnum.getCode()) && !userTaskInfo.isFinishStatus()) {
          nextTask = userTaskInfo;
          break;
        }
      }
    } else if (mmStudyTypeEnum == MMStudyTypeEnum.CHOOSE_WORD) {
      List<UserTaskInfo> userTaskInfoList = userTaskInfoMap.get(MMStudyTypeEnum.CHOOSE_WORD);
      for (UserTaskInfo userTaskInfo : userTaskInfoList) {
        if (userTaskInfo.getTaskType().equalsIgnoreCase(nextMMTaskTypeEnum.getCode()) && !userTaskInfo.isFinishStatus()) {
          nextTask = userTaskInfo;
          break;
        }
      }
    } else if (mmStudyTypeEnum == MMStudyTypeEnum.SENTENCE) {
      List<UserTaskInfo> userTaskInfoList = userTaskInfoMap.get(MMStudyTypeEnum.SENTENCE);
      for (UserTaskInfo userTaskInfo : userTaskInfoList) {
        if (userTaskInfo.getTaskType().equalsIgnoreCase(nextMMTaskTypeEnum.getCode()) && !userTaskInfo.isFinishStatus()) {
          nextTask = userTaskInfo;
          break;
        }
      }
    } else if (mmStudyTypeEnum == MMStudyTypeEnum.SPELL) {
      List<UserTaskInfo> userTaskInfoList = userTaskInfoMap.get(MMStudyTypeEnum.SPELL);
      for (UserTaskInfo userTaskInfo : userTaskInfoList) {
        if (userTaskInfo.getTaskType().equalsIgnoreCase(nextMMTaskTypeEnum.getCode()) && !userTaskInfo.isFinishStatus()) {
          nextTask = userTaskInfo;
          break;
        }
      }
    } else if (mmStudyTypeEnum == MMStudyTypeEnum.FILL_OUT) {
      List<UserTaskInfo> userTaskInfoList = userTaskInfoMap.get(MMStudyTypeEnum.FILL_OUT);
      for (UserTaskInfo userTaskInfo : userTaskInfoList) {
        if (userTaskInfo.getTaskType().equalsIgnoreCase(nextMMTaskTypeEnum.getCode()) && !userTaskInfo.isFinishStatus()) {
          nextTask = userTaskInfo;
          break;
        }
      }
    }

    return nextTask;
  }

  /**
   * 清除缓存中今日已学义项数据
   */
  public void clearTodayStudiedSenseData() {
    // Drops today's per-mode memory, so later queue loads read sense data from the word tables
    // again.
    todayStudiedSenseMap.clear();
  }

  /**
   * 是否已完成当前任务标记
   */
  public boolean checkCurTaskFinish() {
    return isCurTaskFinished;
  }

  /**
   * Builds the study queue for a new-word or review task. The second parameter receives
   * loadUserTaskInfo's halfSize. When it is true, the batch is 5 for tasks under 10 senses and 10
   * otherwise; when false, it is the task's own size (a task of 8 gives 5 or 8, a task of 20 gives
   * 10 or 20). The batch size matters only for extra new-word loading.
   */
  private void loadStudyTypeTask(UserTaskInfo userTaskInfo, boolean force4Day) {
    //每次加载前清除所有已有数据，准备装填新数据
    curStudySenseList.clear();
    curChangedSenseList.clear();
    curFinishSenseList.clear();
    // A pointer of -1 makes the next getOneSense4Study start at index 0.
    curArrayPointer = -1;
    isCurTaskFinished = false;
    isExtraNewWordTask = false;
    isExtraLastNewWordTask = false;

    MMStudyTypeEnum mmStudyTypeEnum = MMStudyTypeEnum.getEnumByCode(userTaskInfo.getStudyType());
    MMTaskTypeEnum mmTaskTypeEnum = MMTaskTypeEnum.getEnumByCode(userTaskInfo.getTaskType());
    int bookId = userTaskInfo.getBookId();
    int senseNum = 10;
    if (force4Day) {
      senseNum = userTaskInfo.getTaskSenseNum() < 10 ? 5 : 10;
    } else {
      senseNum = userTaskInfo.getTaskSenseNum();
    }
    List<Integer> senseIdList = null;
    // 是否为超额学习新词
    if (userTaskInfo.isFinishStatus() && mmTaskTypeEnum == MMTaskTypeEnum.NEW_WORD_TASK) {
      // A finished new-word task is reloaded as extra study. Up to senseNum unlearned senses of
      // the same book and mode are fetched instead of the task's ids, and all six study types go
      // through the same proxy.
      if (MMStudyTypeEnum.READ == mmStudyTypeEnum) {
        senseIdList = getMoreNewSenseIdListProxy(bookId, senseNum, mmStudyTypeEnum);
      } else if (MMStudyTypeEnum.LISTEN == mmStudyTypeEnum) {
        senseIdList = getMoreNewSenseIdListProxy(bookId, senseNum, mmStudyTypeEnum);
      } else if (MMStudyTypeEnum.CHOOSE_WORD == mmStudyTypeEnum) {
        senseIdList = getMoreNewSenseIdListProxy(bookId, senseNum, mmStudyTypeEnum);
      } else if (MMStudyTypeEnum.SENTENCE == mmStudyTypeEnum) {
        senseIdList = getMoreNewSenseIdListProxy(bookId, senseNum, mmStudyTypeEnum);
      } else if (MMStudyTypeEnum.SPELL == mmStudyTypeEnum) {
        senseIdList = getMoreNewSenseIdListProxy(bookId, senseNum, mmStudyTypeEnum);
      } else if (MMStudyTypeEnum.FILL_OUT == mmStudyTypeEnum) {
        senseIdList = getMoreNewSenseIdListProxy(bookId, senseNum, mmStudyTypeEnum);
      }

      // Each id goes through setCurStudySenseList, which can drop ids whose library content lacks
      // a definition or translation. The queue can therefore end up shorter than senseIdList.
      if (senseIdList != null && senseIdList.size() > 0) {
        for (Integer senseId : senseIdList) {
          setCurStudySenseList(mmStudyTypeEnum, senseId);
        }
      }

      // The empty and short-batch checks below use the fetched id count, not the queue length.
      // Example: senseNum 10 with 6 ids fetched marks this as the last batch, while 0 ids ends the
      // task at once. This branch does not shuffle the queue.
      isExtraNewWordTask = true;

      // 没有可超额学习的新词，任务已完成
      if (senseIdList.size() == 0) {
        isCurTaskFinished = true;
      } else if (senseIdList.size() < senseNum) {
        // 剩余新词不足一组，这是最后一组新词
          isExtraLastNewWordTask = true;
      }
    } else {
      // Normal loading keeps task order and skips ids already listed as finished on the task row,
      // so a reloaded task resumes with what is left.
      List<Integer> taskSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(userTaskInfo.getTaskSenseIds());
      List<Integer> finishSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(userTaskInfo.getFinishTaskSenseIds());
      for (int i = 0; i < taskSenseIdList.size(); i++) {
        int senseId = taskSenseIdList.get(i);
        if (!finishSenseIdList.contains(senseId)) {
          setCurStudySenseList(mmStudyTypeEnum, senseId);
        }
      }

      //新学任务：将义项已有的答题次数转为今日答题次数，并清空原始学习数据
      if (MMTaskTypeEnum.NEW_WORD_TASK == mmTaskTypeEnum) {
        // For new-word tasks, right and error counts already stored on a sense become today's
        // counts, and the origin data is reset to zero counts and zero score. The 4-answer cap in
        // saveUserAnswerResult then counts those earlier answers.
        for (SenseDailyData senseDailyData : curStudySenseList) {
          SenseData senseData = senseDailyData.getOriginSenseData();
          if (senseData.getErrorNum() > 0 || senseData.getRightNum() > 0) {
            senseDailyData.setTodayErrorNum(senseData.getErrorNum());
            senseDailyData.setTodayRightNum(senseData.getRightNum());

            senseData.setErrorNum(0);
            senseData.setRightNum(0);
            senseData.setScore(0);
          }
        }
      }
      //对当前加载的学习单词列表中的数据进行随机混排
      reorderQueueFrontList();
    }
  }


  /**
   * 从服务器查询词根词缀数据
   *
   * @param senseList 需要查询的义项ID列表
   */
  public void queryWordAffixFromServer(List<Integer> senseList) {
    TopLog.i("向服务器查询词根词缀学习数据");
    // Full access comes from the logged-in user's word-link status. Otherwise a trial is possible
    // while today's temp data still reports trial uses. With neither, no request is sent and both
    // maps keep their contents.
    boolean canShowAll = SUserCacheDataManager.getInstance().getCurLoginUserInfo().isWordLinkStatus();
    boolean canShowTrial = false;
    UserTodayTempData todayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
    if (todayTempData != null && canShowAffixTip() && todayTempData.isHasTrialAffix()) {
      canShowTrial = true;
    }
    if (canShowAll || canShowTrial) {
      // The trial map is emptied before each request, while wordAffixMap keeps earlier entries
      // until clear(). The request carries the ids as one string built by SenseDataUtil.
      trialWordAffixMap.clear();
      String senseIds = SenseDataUtil.getSenseIdsFromSenseIdList(senseList);
      Map paramsMap = ParamsUtil.makeOneByToken();
      paramsMap.put(ConstUtil.PARAM_NAME_SENSE_ID_LIST, senseIds);
      // The response is handled asynchronously, so the maps fill only after this method has
      // returned, and readers see null until then.
      ApiFactory.getInstance().getWordAffixForStudy(paramsMap, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
              JSONObject retJson = JSON.parseObject(value);
              int code = retJson.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
              // Only code 200 with a non-null result array is used. Other responses are dropped,
              // and errors are logged, with no retry in either case.
              if (code == 200) {
                JSONArray result = retJson.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                if (result != null) {
                  List<AffixDetailInfo> affixDetails = (List<AffixDetailInfo>) JsonUtil.fromJson(result.toString(), new TypeToken<List<AffixDetailInfo>>() {
                  }.getType());
                  if (affixDetails != null && affixDetails.size() > 0) {
                    for (AffixDetailInfo affixInfo : affixDetails) {
                      int senseId = affixInfo.getSenseId();
                      // With full access, the first entry received for a sense is kept and later
                      // responses do not replace it. In trial mode entries are always written to
                      // the trial map. canShowAll is the value captured when the request was made.
                      if (canShowAll) {
                        if (!wordAffixMap.containsKey(senseId)) {
                          wordAffixMap.put(senseId, affixInfo);
                        }
                      } else {
                        trialWordAffixMap.put(senseId, affixInfo);
                      }
                    }
                  }
                }
              }
            }

            @Override
            public void onError(Throwable error) {
              TopLog.e("向服务器请求词根词缀数据报错：" + error.getMessage());
            }
          }
      );
    }
  }


  /**
   * 根据义项ID从资源库中查询义项的完整内容数据
   * 并把它加入到当前学习队列
   */
  private void setCurStudySenseList(MMStudyTypeEnum mmStudyTypeEnum, Integer senseId) {
    // Null and non-positive ids are ignored.
    if (senseId == null || senseId <= 0) {
      return;
    }

    //准备好预加载的义项数据
    if (curStudySenseList.size() < SENSE_FULL_DATA_PRE_LOAD_NUM) {
      // The first 50 queue entries are built with content. A sense already practised today in this
      // mode reuses its cached object, keeping today's counts and content. Otherwise user data is
      // combined with library content, and a sense whose definition or translation is blank is
      // left out of the queue entirely.
      if (todayStudiedSenseMap.containsKey(mmStudyTypeEnum) && todayStudiedSenseMap.get(mmStudyTypeEnum).containsKey(senseId)) { //如果该义项今天已经练习过,则直接从缓存数据中获取数据(主要保存当前用户答题反馈结果)
        SenseDailyData senseDailyData = todayStudiedSenseMap.get(mmStudyTypeEnum).get(senseId);
        curStudySenseList.add(senseDailyData);
      } else {
        SenseData senseData = SUserWordDataManager.getInstance().getSenseDataByStudyTypeAndSenseId(mmStudyTypeEnum, senseId);

        //验证离线包义项完整释义数据是否缺失
        SenseFullData senseFullData = SCollinsBasicDataManager.getInstance().getSenseFullDataBySenseId(senseId);
        if (StringUtils.isNotBlank(senseFullData.getDef()) && StringUtils.isNotBlank(senseFullData.getTran())) {
          SenseDailyData senseDailyData = new SenseDailyData(senseData, senseFullData);
          curStudySenseList.add(senseDailyData);
        }
      }
    } else {
      // Beyond the first 50, senses are queued with no content. getOneSense4Study later fills them
      // from the background preloader or the today map, and they are not checked for blank
      // definitions.
      SenseData senseData = SUserWordDataManager.getInstance().getSenseDataByStudyTypeAndSenseId(mmStudyTypeEnum, senseId);
      SenseDailyData senseDailyData = new SenseDailyData(senseData, null);
      curStudySenseList.add(senseDailyData);
    }
  }

  /**
   * 在当前队列首部的前7个义项中随机选取三对义项交换位置
   */
  private void reorderQueueFrontList() {
    // Queues shorter than 12 keep their order. Six indexes in [0,7) are drawn, each different from
    // the one before it, and paired as (0,1), (2,3) and (4,5), so the two positions of a pair
    // always differ. Example: draws 3,5,0,2,6,1 swap positions 3↔5, 0↔2 and 6↔1. A later pair can
    // move an element that an earlier pair already moved.
    if (curStudySenseList.size() >= MAX_ARRAY_POINTER_SCOPE) {
      List<Integer> randomPointIdxList = new ArrayList<>();
      // Seeded from the clock on every call.
      Random random = new Random(System.currentTimeMillis());
      int lastRandomPointIdx = -1;
      for (int i = 0; i < 6; i++) {
        int tmpRandomPointIdx = -1;
        // 获取[0,ARRAY_REORDER_SENSE_NUM)的随机值
        do {
          tmpRandomPointIdx = random.nextInt(ARRAY_REORDER_SENSE_NUM.intValue());
        } while (tmpRandomPointIdx == lastRandomPointIdx); // 本次随机点跟上一次随机点不能相同

        randomPointIdxList.add(tmpRandomPointIdx);

        lastRandomPointIdx = tmpRandomPointIdx;
      }

      //三次置换
      for (int i = 0; i < 3; i++) {
        int pos1 = randomPointIdxList.get(i * 2);
        int pos2 = randomPointIdxList.get(i * 2 + 1);
        SenseDailyData senseDailyData1 = curStudySenseList.get(pos1);
        SenseDailyData senseDailyData2 = curStudySenseList.get(pos2);
        // Removing pos1 and inserting the second element there leaves the size unchanged, so pos2
        // still points at the original second element when it is replaced with the first. The pair
        // is swapped without a temporary list.
        curStudySenseList.remove(pos1);
        curStudySenseList.add(pos1, senseDailyData2);
        curStudySenseList.remove(pos2);
        curStudySenseList.add(pos2, senseDailyData1);
      }
    }
  }

  /**
   * 代理获取单词方法，进行汇总
   */
  private List<Integer> getMoreNewSenseIdListProxy(int bookId, int num, MMStudyTypeEnum mmStudyTypeEnum) {
    // 拦截一下，如果是代表本地收藏的bookId=9999，单独筛选一下单词
    if (bookId == 9999) {
      // For book id 9999, the favourite ids are first filtered for this study type. Unlearned ids
      // are then read and cut to num with subList, which returns a view of the fetched list rather
      // than a copy.
      SUserStudyPlanManager.getInstance().filterInvalidSenseId4VipStudyType4Fav(mmStudyTypeEnum, CommonUtil.getFavouriteSenseIds());
      List<Integer> senseIdList = SUserWordDataManager.getInstance().getUnLearnSenseIdListByBookId(9999, mmStudyTypeEnum);
      if(senseIdList.size() > num) {
        senseIdList = senseIdList.subList(0, num);
      }
      return senseIdList;
    } else {
      // Other books dispatch to the per-mode query. An unknown study type yields an empty list,
      // which loadStudyTypeTask treats as no extra words left.
      switch (mmStudyTypeEnum) {
        case SENTENCE:
          return getMoreSentenceTypeNewSenseIdList(bookId, num);
        case FILL_OUT:
          return getMoreFillOutTypeNewSenseIdList(bookId, num);
        case SPELL:
          return getMoreSpellTypeNewSenseIdList(bookId, num);
        case READ:
          return getMoreReadTypeNewSenseIdList(bookId, num);
        case LISTEN:
          return getMoreListenTypeNewSenseIdList(bookId, num);
        case CHOOSE_WORD:
          return getMoreChooseWordTypeNewSenseIdList(bookId, num);
        default:
          return new ArrayList<>();
      }
    }
  }

  /**
   * 获取READ模式下可超额学习的新义项ID列表
   */
  private List<Integer> getMoreReadTypeNewSenseIdList(int bookId, int num) {
    // Selects up to num READ rows of the book that have zero right and zero error answers, meaning
    // they were never answered in this mode, in Realm's result order. The ids are copied into a
    // plain list because the results cannot be used once the instance is closed in finally.
    List<Integer> senseIdList = new ArrayList<>();

    Realm db = Realm.getDefaultInstance();
    try {
      RealmResults<UserReadTypeWordData> readTypeWordDataList = db.where(UserReadTypeWordData.class)
          .equalTo(RealmModelConst.BOOK_ID, bookId)
          .and()
          .equalTo(RealmModelConst.RIGHT_NUM, 0)
          .and()
          .equalTo(RealmModelConst.ERROR_NUM, 0)
          .limit(num)
          .findAll();
      for (UserReadTypeWordData readTypeWordData : readTypeWordDataList) {
        senseIdList.add(readTypeWordData.getSenseId());
      }
    } catch (Throwable e) {
      throw e;
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return senseIdList;
  }

  /**
   * 获取LISTEN模式下可超额学习的新义项ID列表
   */
  private List<Integer> getMoreListenTypeNewSenseIdList(int bookId, int num) {
    // Same unanswered-row query and copy, run against the LISTEN table.
    List<Integer> senseIdList = new ArrayList<>();

    Realm db = Realm.getDefaultInstance();
    try {
      RealmResults<UserListenTypeWordData> listenTypeWordDataList = db.where(UserListenTypeWordData.class)
          .equalTo(RealmModelConst.BOOK_ID, bookId)
          .and()
          .equalTo(RealmModelConst.RIGHT_NUM, 0)
          .and()
          .equalTo(RealmModelConst.ERROR_NUM, 0)
          .limit(num)
          .findAll();
      for (UserListenTypeWordData listenTypeWordData : listenTypeWordDataList) {
        senseIdList.add(listenTypeWordData.getSenseId());
      }
    } catch (Throwable e) {
      throw e;
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return senseIdList;
  }

  /**
   * 获取CHOOSE_WORD模式下可超额学习的新义项ID列表
   */
  private List<Integer> getMoreChooseWordTypeNewSenseIdList(int bookId, int num) {
    // Same unanswered-row query and copy, run against the CHOOSE_WORD table.
    List<Integer> senseIdList = new ArrayList<>();

    Realm db = Realm.getDefaultInstance();
    try {
      RealmResults<UserChooseWordTypeWordData> chooseWordTypeWordDataList = db.where(UserChooseWordTypeWordData.class)
          .equalTo(RealmModelConst.BOOK_ID, bookId)
          .and()
          .equalTo(RealmModelConst.RIGHT_NUM, 0)
          .and()
          .equalTo(RealmModelConst.ERROR_NUM, 0)
          .limit(num)
          .findAll();
      for (UserChooseWordTypeWordData chooseWordTypeWordData : chooseWordTypeWordDataList) {
        senseIdList.add(chooseWordTypeWordData.getSenseId());
      }
    } catch (Throwable e) {
      throw e;
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return senseIdList;
  }

  /**
   * 获取SENTENCE模式下可超额学习的新义项ID列表
   */
  private List<Integer> getMoreSentenceTypeNewSenseIdList(int bookId, int num) {
    // Same unanswered-row query and copy, run against the SENTENCE table.
    List<Integer> senseIdList = new ArrayList<>();

    Realm db = Realm.getDefaultInstance();
    try {
      RealmResults<UserSentenceTypeWordData> sentenceTypeWordDataList = db.where(UserSentenceTypeWordData.class)
          .equalTo(RealmModelConst.BOOK_ID, bookId)
          .and()
          .equalTo(RealmModelConst.RIGHT_NUM, 0)
          .and()
          .equalTo(RealmModelConst.ERROR_NUM, 0)
          .limit(num)
          .findAll();
      for (UserSentenceTypeWordData sentenceTypeWordData : sentenceTypeWordDataList) {
        senseIdList.add(sentenceTypeWordData.getSenseId());
      }
    } catch (Throwable e) {
      throw e;
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return senseIdList;
  }

  /**
   * 获取SPELL模式下可超额学习的新义项ID列表
   */
  private List<Integer> getMoreSpellTypeNewSenseIdList(int bookId, int num) {
    // Same unanswered-row query and copy, run against the SPELL table.
    List<Integer> senseIdList = new ArrayList<>();

    Realm db = Realm.getDefaultInstance();
    try {
      RealmResults<UserSpellTypeWordData> spellTypeWordDataList = db.where(UserSpellTypeWordData.class)
          .equalTo(RealmModelConst.BOOK_ID, bookId)
          .and()
          .equalTo(RealmModelConst.RIGHT_NUM, 0)
          .and()
          .equalTo(RealmModelConst.ERROR_NUM, 0)
          .limit(num)
          .findAll();
      for (UserSpellTypeWordData spellTypeWordData : spellTypeWordDataList) {
        senseIdList.add(spellTypeWordData.getSenseId());
      }
    } catch (Throwable e) {
      throw e;
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return senseIdList;
  }

  /**
   * 获取FILL_OUT模式下可超额学习的新义项ID列表
   */
  private List<Integer> getMoreFillOutTypeNewSenseIdList(int bookId, int num) {
    // Same unanswered-row query and copy, run against the FILL_OUT table.
    List<Integer> senseIdList = new ArrayList<>();

    Realm db = Realm.getDefaultInstance();
    try {
      RealmResults<UserFillOutTypeWordData> fillOutTypeWordDataList = db.where(UserFillOutTypeWordData.class)
          .equalTo(RealmModelConst.BOOK_ID, bookId)
          .and()
          .equalTo(RealmModelConst.RIGHT_NUM, 0)
          .and()
          .equalTo(RealmModelConst.ERROR_NUM, 0)
          .limit(num)
          .findAll();
      for (UserFillOutTypeWordData fillOutTypeWordData : fillOutTypeWordDataList) {
        senseIdList.add(fillOutTypeWordData.getSenseId());
      }
    } catch (Throwable e) {
      throw e;
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return senseIdList;
  }

  /**
   * 保存用户答案反馈结果到学习过程表
   */
  private void saveSenseStudyProgressData(SenseData senseData, boolean todayFinishedFlag, int practiseTime) {
    // Writes one journal row for the answered sense. The row holds its running right, error and
    // score values, the task's study and task types, today's finish flag and practiseTime.
    // Failures are logged and swallowed, so the in-memory answer still counts even when the
    // journal write fails.
    if (curTaskInfo == null) {
      return;
    }
    if (senseData != null) {
      try {
        Realm db = Realm.getDefaultInstance();
        try {
          db.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
              // Journal rows stay in the table until syncUserAnswerResultToDbAndServer or
              // restoreStudyProgressData deletes them.
              SenseStudyProgressData senseStudyProgressData = new SenseStudyProgressData();
              senseStudyProgressData.setSenseId(senseData.getSenseId());
              senseStudyProgressData.setBookId(senseData.getBookId());
              senseStudyProgressData.setRightNum(senseData.getRightNum());
              senseStudyProgressData.setErrorNum(senseData.getErrorNum());
              senseStudyProgressData.setScore(senseData.getScore());
              senseStudyProgressData.setStudyType(curTaskInfo.getStudyType());
              senseStudyProgressData.setTaskType(curTaskInfo.getTaskType());
              senseStudyProgressData.setTodayFinishStatus(todayFinishedFlag);
              senseStudyProgressData.setPractiseTime(practiseTime);
              realm.insertOrUpdate(senseStudyProgressData);
            }
          });
        } catch (Throwable e) {
          throw e;
        } finally {
          if (db != null) {
            db.close();
          }
        }
      } catch (Exception e) {
        TopLog.e("保存学习过程义项数据失败：" + e.getMessage());
      }
    }
  }

  /**
   * 清空学习进度表数据
   */
  private void clearSenseStudyProgressData() {
    // Deletes every journal row, whatever its task or date. syncUserAnswerResultToDbAndServer
    // calls it after its transaction has committed.
    Realm db = Realm.getDefaultInstance();
    try {
      db.executeTransaction(new Realm.Transaction() {
        @Override
        public void execute(Realm realm) {
          RealmResults<SenseStudyProgressData> senseStudyProgressDataProgressDataList = realm.where(SenseStudyProgressData.class).findAll();
          senseStudyProgressDataProgressDataList.deleteAllFromRealm();
        }
      });
    } catch (Throwable e) {
      throw e;
    } finally {
      if (db != null) {
        db.close();
      }
    }
  }

  /**
   * 用户因为一些异常导致退出了，重启app或者再次进入后还能恢复上次学习过程的数据
   */
  public void restoreStudyProgressData(String wordATAUUId) {
    try {
      // Replays a journal left by a session that ended before syncing. Rows are copied out of
      // Realm in ascending modify time, so later rows for the same sense come last.
      final Realm db = Realm.getDefaultInstance();
      List<SenseStudyProgressData> progressDataList;
      try {
        progressDataList = db.copyFromRealm(db.where(SenseStudyProgressData.class).sort(RealmModelConst.MODIFY_TIME, Sort.ASCENDING).findAll());
        // An empty journal means there is nothing to restore. No transaction is opened and the
        // daily task is not rebuilt.
        if (progressDataList != null && progressDataList.size() > 0) {
          db.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
              //获取其中一条数据判断是否该恢复进度数据
              SenseStudyProgressData tmpStudyProgressData = progressDataList.get(0);
              // The first row fixes the study type, task type and date for the whole replay, so
              // every row is treated as belonging to that one task.
              MMStudyTypeEnum mmStudyTypeEnum = MMStudyTypeEnum.getEnumByCode(tmpStudyProgressData.getStudyType());
              MMTaskTypeEnum mmTaskTypeEnum = MMTaskTypeEnum.getEnumByCode(tmpStudyProgressData.getTaskType());
              final String recordDate = tmpStudyProgressData.getStudyDate();

              List<Integer> finishSenseIdList = new ArrayList<>();
              List<Integer> todayFinishSenseIdList = new ArrayList<>();
              List<Object> senseDetailList = new ArrayList<>();
              int tmpSenseId = 0;
              int practiseTime = 0;

              HashMap<Integer, UserReadTypeWordData> readTypeWordDataMap = new HashMap<>();
              HashMap<Integer, UserListenTypeWordData> listenTypeWordDataMap = new HashMap<>();
              HashMap<Integer, UserSpellTypeWordData> spellTypeWordDataMap = new HashMap<>();
              HashMap<Integer, UserFillOutTypeWordData> fillOutTypeWordDataMap = new HashMap<>();
              HashMap<Integer, UserSentenceTypeWordData> sentenceTypeWordDataMap = new HashMap<>();
              HashMap<Integer, UserChooseWordTypeWordData> chooseWordTypeWordDataMap = new HashMap<>();
              // Each row adds its id and detail string. practiseTime keeps the largest value seen
              // rather than a sum, and ids flagged as finished today are collected separately. The
              // per-mode map is keyed by sense id, so the newest row for a sense replaces older
              // ones.
              for (SenseStudyProgressData studyProgressData : progressDataList) {
                tmpSenseId = studyProgressData.getSenseId();
                finishSenseIdList.add(tmpSenseId);
                senseDetailList.add(studyProgressData.toSenseDetailData());

                if (studyProgressData.getPractiseTime() > practiseTime) {
                  practiseTime = studyProgressData.getPractiseTime();
                }

                if (studyProgressData.isTodayFinishStatus()) {
                  todayFinishSenseIdList.add(tmpSenseId);
                }

                if (MMStudyTypeEnum.READ == mmStudyTypeEnum) {
                  readTypeWordDataMap.put(tmpSenseId, studyProgressData.toUserReadTypeWordData());
                } else if (MMStudyTypeEnum.LISTEN == mmStudyTypeEnum) {
                  listenTypeWordDataMap.put(tmpSenseId, studyProgressData.toUserListenTypeWordData());
                } else if (MMStudyTypeEnum.SPELL == mmStudyTypeEnum) {
                  spellTypeWordDataMap.put(tmpSenseId, studyProgressData.toUserSpellTypeWordData());
                } else if (MMStudyTypeEnum.SENTENCE == mmStudyTypeEnum) {
                  sentenceTypeWordDataMap.put(tmpSenseId, studyProgressData.toUserSentenceTypeWordData());
                } else if (MMStudyTypeEnum.FILL_OUT == mmStudyTypeEnum) {
                  fillOutTypeWordDataMap.put(tmpSenseId, studyProgressData.toUserFillOutTypeWordData());
                } else if (MMStudyTypeEnum.CHOOSE_WORD == mmStudyTypeEnum) {
                  chooseWordTypeWordDataMap.put(tmpSenseId, studyProgressData.toUserChooseWordTypeWordData());
                }
              }

              // The task row is touched only when the journal is from today. Newly finished ids
              // are appended to the task's finish list and the count is recomputed, and the task
              // becomes finished once the count reaches its target. Example: 7 of 10 already
              // finished plus 3 new ids gives 10 and finishes the task.
              if (GDateUtil.getCurStandardShortDate().equalsIgnoreCase(recordDate)) { //当天的数据进度才恢复今日学习进度
                UserTaskInfo taskInfo = realm.where(UserTaskInfo.class)
                    .equalTo(RealmModelConst.DATE, recordDate)
                    .and()
                    .equalTo(RealmModelConst.STUDY_TYPE, mmStudyTypeEnum.getCode())
                    .and()
                    .equalTo(RealmModelConst.TASK_TYPE, mmTaskTypeEnum.getCode())
                    .findFirst();
                if (taskInfo != null) {
                  List<Integer> taskFinishSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(taskInfo.getFinishTaskSenseIds());
                  // hasChangedFlag stays false when every id finished today is already listed, and
                  // the task row is then left unchanged.
                  boolean hasChangedFlag = false;
                  for (Integer senseId : todayFinishSenseIdList) {
                    if (!taskFinishSenseIdList.contains(senseId)) {
                      taskFinishSenseIdList.add(senseId);
                      hasChangedFlag = true;
                    }
                  }
                  if (hasChangedFlag) {
                    taskInfo.setFinishTaskSenseIds(SenseDataUtil.getSenseIdsFromSenseIdList(taskFinishSenseIdList));
                    int finishNum = taskFinishSenseIdList.size();
                    int taskNum = taskInfo.getTaskSenseNum();
                    taskInfo.setFinishTaskSenseNum(finishNum);
                    if (finishNum >= taskNum) {
                      taskInfo.setFinishStatus(true);
                    }
                  }
                }
              }

              String nowStandardShortDate = GDateUtil.getCurStandardShortDate();  //数据恢复执行时间作为练习记录表中的创建时间
              UserPractiseRecord practiseRecord;
              // Unlike the sync path, this takes the first record for the date without sorting by
              // create time. When none exists, a new record is created with the restore time as
              // its create time.
              practiseRecord = realm.where(UserPractiseRecord.class).equalTo(RealmModelConst.RECORD_DATE, recordDate).findFirst();
              if (practiseRecord != null) {
                practiseRecord.setPractiseTime(practiseRecord.getPractiseTime() + practiseTime);
              } else {
                practiseRecord = new UserPractiseRecord();
                practiseRecord.setRecordDate(recordDate);
                practiseRecord.setValue4YearMonthDay();
                practiseRecord.setPractiseTime(practiseTime);
                practiseRecord.setCreateTime(nowStandardShortDate);
              }
              // Only senses finished today are merged into the learn or review column. The ids are
              // parsed into a list, merged, written back and counted from the list size.
              if (todayFinishSenseIdList.size() > 0) {  //只更新当日已掌握的单词数据
                if (mmStudyTypeEnum == MMStudyTypeEnum.READ) {
                  if (mmTaskTypeEnum == MMTaskTypeEnum.NEW_WORD_TASK) {
                    List<Integer> learnSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(practiseRecord.getReadTypeLearnSenseIds());
                    learnSenseIdList = SenseDataUtil.mergeSenseIdList(learnSenseIdList, todayFinishSenseIdList);
                    practiseRecord.setReadTypeLearnSenseIds(SenseDataUtil.getSenseIdsFromSenseIdList(learnSenseIdList));
                    practiseRecord.setReadTypeLearnSenseNum(learnSenseIdList.size());
                  } else if (mmTaskTypeEnum == MMTaskTypeEnum.REVIEW_WORD_TASK) {
                    List<Integer> reviewSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(practiseRecord.getReadTypeReviewSenseIds());
                    reviewSenseIdList = SenseDataUtil.mergeSenseIdList(reviewSenseIdList, todayFinishSenseIdList);
                    practiseRecord.setReadTypeReviewSenseIds(SenseDataUtil.getSenseIdsFromSenseIdList(reviewSenseIdList));
                    practiseRecord.setReadTypeReviewSenseNum(reviewSenseIdList.size());
                  }
                } else if (mmStudyTypeEnum == MMStudyTypeEnum.LISTEN) {
                  if (mmTaskTypeEnum == MMTaskTypeEnum.NEW_WORD_TASK) {
                    List<Integer> learnSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(practiseRecord.getListenTypeLearnSenseIds());
                    learnSenseIdList = SenseDataUtil.mergeSenseIdList(learnSenseIdList, todayFinishSenseIdList);
                    practiseRecord.setListenTypeLearnSenseIds(SenseDataUtil.getSenseIdsFromSenseIdList(learnSenseIdList));
                    practiseRecord.setListenTypeLearnSenseNum(learnSenseIdList.size());
                  } else if (mmTaskTypeEnum == MMTaskTypeEnum.REVIEW_WORD_TASK) {
                    List<Integer> reviewSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(practiseRecord.getListenTypeReviewSenseIds());
                    reviewSenseIdList = SenseDataUtil.mergeSenseIdList(reviewSenseIdList, todayFinishSenseIdList);
                    practiseRecord.setListenTypeReviewSenseIds(SenseDataUtil.getSenseIdsFromSenseIdList(reviewSenseIdList));
                    practiseRecord.setListenTypeReviewSenseNum(reviewSenseIdList.size());
                  }
                } else if (mmStudyTypeEnum == MMStudyTypeEnum.SPELL) {
                  if (mmTaskTypeEnum == MMTaskTypeEnum.NEW_WORD_TASK) {
                    List<Integer> learnSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(practiseRecord.getSpellTypeLearnSenseIds());
                    learnSenseIdList = SenseDataUtil.mergeSenseIdList(learnSenseIdList, todayFinishSenseIdList);
                    practiseRecord.setSpellTypeLearnSenseIds(SenseDataUtil.getSenseIdsFromSenseIdList(learnSenseIdList));
                    practiseRecord.setSpellTypeLearnSenseNum(learnSenseIdList.size());
                  } else if (mmTaskTypeEnum == MMTaskTypeEnum.REVIEW_WORD_TASK) {
                    List<Integer> reviewSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(practiseRecord.getSpellTypeReviewSenseIds());
                    reviewSenseIdList = SenseDataUtil.mergeSenseIdList(reviewSenseIdList, todayFinishSenseIdList);
                    practiseRecord.setSpellTypeReviewSenseIds(SenseDataUtil.getSenseIdsFromSenseIdList(reviewSenseIdList));
                    practiseRecord.setSpellTypeReviewSenseNum(reviewSenseIdList.size());
                  }
                } else if (mmStudyTypeEnum == MMStudyTypeEnum.SENTENCE) {
                  if (mmTaskTypeEnum == MMTaskTypeEnum.NEW_WORD_TASK) {
                    List<Integer> learnSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(practiseRecord.getSentenceTypeLearnSenseIds());
                    learnSenseIdList = SenseDataUtil.mergeSenseIdList(learnSenseIdList, todayFinishSenseIdList);
                    practiseRecord.setSentenceTypeLearnSenseIds(SenseDataUtil.getSenseIdsFromSenseIdList(learnSenseIdList));
                    practiseRecord.setSentenceTypeLearnSenseNum(learnSenseIdList.size());
                  } else if (mmTaskTypeEnum == MMTaskTypeEnum.REVIEW_WORD_TASK) {
                    List<Integer> reviewSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(practiseRecord.getSentenceTypeReviewSenseIds());
                    reviewSenseIdList = SenseDataUtil.mergeSenseIdList(reviewSenseIdList, todayFinishSenseIdList);
                    practiseRecord.setSentenceTypeReviewSenseIds(SenseDataUtil.getSenseIdsFromSenseIdList(reviewSenseIdList));
                    practiseRecord.setSentenceTypeReviewSenseNum(reviewSenseIdList.size());
                  }
                } else if (mmStudyTypeEnum == MMStudyTypeEnum.FILL_OUT) {
                  if (mmTaskTypeEnum == MMTaskTypeEnum.NEW_WORD_TASK) {
                    List<Integer> learnSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(practiseRecord.getFillOutTypeLearnSenseIds());
                    learnSenseIdList = SenseDataUtil.mergeSenseIdList(learnSenseIdList, todayFinishSenseIdList);
                    practiseRecord.setFillOutTypeLearnSenseIds(SenseDataUtil.getSenseIdsFromSenseIdList(learnSenseIdList));
                    practiseRecord.setFillOutTypeLearnSenseNum(learnSenseIdList.size());
                  } else if (mmTaskTypeEnum == MMTaskTypeEnum.REVIEW_WORD_TASK) {
                    List<Integer> reviewSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(practiseRecord.getFillOutTypeReviewSenseIds());
                    reviewSenseIdList = SenseDataUtil.mergeSenseIdList(reviewSenseIdList, todayFinishSenseIdList);
                    practiseRecord.setFillOutTypeReviewSenseIds(SenseDataUtil.getSenseIdsFromSenseIdList(reviewSenseIdList));
                    practiseRecord.setFillOutTypeReviewSenseNum(reviewSenseIdList.size());
                  }
                } else if (mmStudyTypeEnum == MMStudyTypeEnum.CHOOSE_WORD) {
                  if (mmTaskTypeEnum == MMTaskTypeEnum.NEW_WORD_TASK) {
                    List<Integer> learnSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(practiseRecord.getChooseWordTypeLearnSenseIds());
                    learnSenseIdList = SenseDataUtil.mergeSenseIdList(learnSenseIdList, todayFinishSenseIdList);
                    practiseRecord.setChooseWordTypeLearnSenseIds(SenseDataUtil.getSenseIdsFromSenseIdList(learnSenseIdList));
                    practiseRecord.setChooseWordTypeLearnSenseNum(learnSenseIdList.size());
                  } else if (mmTaskTypeEnum == MMTaskTypeEnum.REVIEW_WORD_TASK) {
                    List<Integer> reviewSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(practiseRecord.getChooseWordTypeReviewSenseIds());
                    reviewSenseIdList = SenseDataUtil.mergeSenseIdList(reviewSenseIdList, todayFinishSenseIdList);
                    practiseRecord.setChooseWordTypeReviewSenseIds(SenseDataUtil.getSenseIdsFromSenseIdList(reviewSenseIdList));
                    practiseRecord.setChooseWordTypeReviewSenseNum(reviewSenseIdList.size());
                  }
                }
              }
              // Saved even when no ids were added, so the practise time above is always recorded.
              realm.insertOrUpdate(practiseRecord);

              List<UserReadTypeWordData> readTypeWordDataList = new ArrayList<>();
              List<UserListenTypeWordData> listenTypeWordDataList = new ArrayList<>();
              List<UserSpellTypeWordData> spellTypeWordDataList = new ArrayList<>();
              List<UserFillOutTypeWordData> fillOutTypeWordDataList = new ArrayList<>();
              List<UserSentenceTypeWordData> sentenceTypeWordDataList = new ArrayList<>();
              List<UserChooseWordTypeWordData> chooseWordTypeWordDataList = new ArrayList<>();

              // The query uses every journaled id. Rows whose id is missing from the mode's map
              // are skipped.
              Integer[] finishSenseIdArray = finishSenseIdList.toArray(new Integer[finishSenseIdList.size()]);

              //用户单词数据汇总表更新
              if (readTypeWordDataMap.size() > 0) {
                // Only the map for the journal's study type can be non-empty, so at most one
                // branch of this chain runs. A stored row is overwritten only when its right plus
                // error total is smaller than the journal's. Example: stored 2 right and 1 error
                // (3) against journal 3 and 2 (5) takes the journal values, while equal totals
                // keep the stored row.
                RealmResults<UserReadTypeWordData> readTypeWordDataRealmResults = realm.where(UserReadTypeWordData.class)
                    .in(RealmModelConst.SENSE_ID, finishSenseIdArray)
                    .findAll();
                for (UserReadTypeWordData readTypeWordData : readTypeWordDataRealmResults) {
                  int senseId = readTypeWordData.getSenseId();
                  if (!readTypeWordDataMap.containsKey(senseId)) {
                    continue;
                  }
                  UserReadTypeWordData tmpReadTypeWordData = readTypeWordDataMap.get(senseId);
                  if (readTypeWordData.getErrorNum() + readTypeWordData.getRightNum() < tmpReadTypeWordData.getErrorNum() + tmpReadTypeWordData.getRightNum()) {  //只有当前单词数据的汇总数据较小时，才更新
                    readTypeWordData.setRightNum(tmpReadTypeWordData.getRightNum());
                    readTypeWordData.setErrorNum(tmpReadTypeWordData.getErrorNum());
                    readTypeWordData.setScore(tmpReadTypeWordData.getScore());
                    // READ and LISTEN also carry the top status across. The other modes copy
                    // counts, score and modify time only.
                    readTypeWordData.setTopStatus(tmpReadTypeWordData.isTopStatus());
                    readTypeWordData.setModifyTime(tmpReadTypeWordData.getModifyTime());
                    readTypeWordDataList.add(readTypeWordDataMap.get(senseId));
                  }
                }
              } else if (listenTypeWordDataMap.size() > 0) {
                RealmResults<UserListenTypeWordData> listenTypeWordDataRealmResults = realm.where(UserListenTypeWordData.class)
                    .in(RealmModelConst.SENSE_ID, finishSenseIdArray)
                    .findAll();
                for (UserListenTypeWordData listenTypeWordData : listenTypeWordDataRealmResults) {
                  int senseId = listenTypeWordData.getSenseId();
                  if (!listenTypeWordDataMap.containsKey(senseId)) {
                    continue;
                  }
                  UserListenTypeWordData tmpListenTypeWordData = listenTypeWordDataMap.get(senseId);
                  if (listenTypeWordData.getErrorNum() + listenTypeWordData.getRightNum() < tmpListenTypeWordData.getErrorNum() + tmpListenTypeWordData.getRightNum()) {  //只有当前单词数据的汇总数据较小时，才更新
                    listenTypeWordData.setRightNum(tmpListenTypeWordData.getRightNum());
                    listenTypeWordData.setErrorNum(tmpListenTypeWordData.getErrorNum());
                    listenTypeWordData.setScore(tmpListenTypeWordData.getScore());
                    listenTypeWordData.setTopStatus(tmpListenTypeWordData.isTopStatus());
                    listenTypeWordData.setModifyTime(tmpListenTypeWordData.getModifyTime());
                    listenTypeWordDataList.add(listenTypeWordDataMap.get(senseId));
                  }
                }
              } else if (spellTypeWordDataMap.size() > 0) {
                RealmResults<UserSpellTypeWordData> spellTypeWordDataRealmResults = realm.where(UserSpellTypeWordData.class)
                    .in(RealmModelConst.SENSE_ID, finishSenseIdArray)
                    .findAll();
                for (UserSpellTypeWordData spellTypeWordData : spellTypeWordDataRealmResults) {
                  int senseId = spellTypeWordData.getSenseId();
                  if (!spellTypeWordDataMap.containsKey(senseId)) {
                    continue;
                  }
                  UserSpellTypeWordData tmpSpellTypeWordData = spellTypeWordDataMap.get(senseId);
                  if (spellTypeWordData.getErrorNum() + spellTypeWordData.getRightNum() < tmpSpellTypeWordData.getErrorNum() + tmpSpellTypeWordData.getRightNum()) {  //只有当前单词数据的汇总数据较小时，才更新
                    spellTypeWordData.setRightNum(tmpSpellTypeWordData.getRightNum());
                    spellTypeWordData.setErrorNum(tmpSpellTypeWordData.getErrorNum());
                    spellTypeWordData.setScore(tmpSpellTypeWordData.getScore());
                    spellTypeWordData.setModifyTime(tmpSpellTypeWordData.getModifyTime());
                    spellTypeWordDataList.add(spellTypeWordDataMap.get(senseId));
                  }
                }
              } else if (sentenceTypeWordDataMap.size() > 0) {
                RealmResults<UserSentenceTypeWordData> sentenceTypeWordDataRealmResults = realm.where(UserSentenceTypeWordData.class)
                    .in(RealmModelConst.SENSE_ID, finishSenseIdArray)
                    .findAll();
                for (UserSentenceTypeWordData sentenceTypeWordData : sentenceTypeWordDataRealmResults) {
                  int senseId = sentenceTypeWordData.getSenseId();
                  if (!sentenceTypeWordDataMap.containsKey(senseId)) {
                    continue;
                  }
                  UserSentenceTypeWordData tmpSentenceTypeWordData = sentenceTypeWordDataMap.get(senseId);
                  if (sentenceTypeWordData.getErrorNum() + sentenceTypeWordData.getRightNum() < tmpSentenceTypeWordData.getErrorNum() + tmpSentenceTypeWordData.getRightNum()) {  //只有当前单词数据的汇总数据较小时，才更新
                    sentenceTypeWordData.setRightNum(tmpSentenceTypeWordData.getRightNum());
                    sentenceTypeWordData.setErrorNum(tmpSentenceTypeWordData.getErrorNum());
                    sentenceTypeWordData.setScore(tmpSentenceTypeWordData.getScore());
                    sentenceTypeWordData.setModifyTime(tmpSentenceTypeWordData.getModifyTime());
                    sentenceTypeWordDataList.add(sentenceTypeWordDataMap.get(senseId));
                  }
                }
              } else if (fillOutTypeWordDataMap.size() > 0) {
                RealmResults<UserFillOutTypeWordData> fillOutTypeWordDataRealmResults = realm.where(UserFillOutTypeWordData.class)
                    .in(RealmModelConst.SENSE_ID, finishSenseIdArray)
                    .findAll();
                for (UserFillOutTypeWordData fillOutTypeWordData : fillOutTypeWordDataRealmResults) {
                  int senseId = fillOutTypeWordData.getSenseId();
                  if (!fillOutTypeWordDataMap.containsKey(senseId)) {
                    continue;
                  }
                  UserFillOutTypeWordData tmpFillOutTypeWordData = fillOutTypeWordDataMap.get(senseId);
                  if (fillOutTypeWordData.getErrorNum() + fillOutTypeWordData.getRightNum() < tmpFillOutTypeWordData.getErrorNum() + tmpFillOutTypeWordData.getRightNum()) {  //只有当前单词数据的汇总数据较小时，才更新
                    fillOutTypeWordData.setRightNum(tmpFillOutTypeWordData.getRightNum());
                    fillOutTypeWordData.setErrorNum(tmpFillOutTypeWordData.getErrorNum());
                    fillOutTypeWordData.setScore(tmpFillOutTypeWordData.getScore());
                    fillOutTypeWordData.setModifyTime(tmpFillOutTypeWordData.getModifyTime());
                    fillOutTypeWordDataList.add(fillOutTypeWordDataMap.get(senseId));
                  }
                }
              } else if (chooseWordTypeWordDataMap.size() > 0) {
                RealmResults<UserChooseWordTypeWordData> chooseWordTypeWordDataRealmResults = realm.where(UserChooseWordTypeWordData.class)
                    .in(RealmModelConst.SENSE_ID, finishSenseIdArray)
                    .findAll();
                for (UserChooseWordTypeWordData chooseWordTypeWordData : chooseWordTypeWordDataRealmResults) {
                  int senseId = chooseWordTypeWordData.getSenseId();
                  if (!chooseWordTypeWordDataMap.containsKey(senseId)) {
                    continue;
                  }
                  UserChooseWordTypeWordData tmpChooseWordTypeWordData = chooseWordTypeWordDataMap.get(senseId);
                  if (chooseWordTypeWordData.getErrorNum() + chooseWordTypeWordData.getRightNum() < tmpChooseWordTypeWordData.getErrorNum() + tmpChooseWordTypeWordData.getRightNum()) {  //只有当前单词数据的汇总数据较小时，才更新
                    chooseWordTypeWordData.setRightNum(tmpChooseWordTypeWordData.getRightNum());
                    chooseWordTypeWordData.setErrorNum(tmpChooseWordTypeWordData.getErrorNum());
                    chooseWordTypeWordData.setScore(tmpChooseWordTypeWordData.getScore());
                    chooseWordTypeWordData.setModifyTime(tmpChooseWordTypeWordData.getModifyTime());
                    chooseWordTypeWordDataList.add(chooseWordTypeWordDataMap.get(senseId));
                  }
                }
              }
              // All six lists are passed, with at most one of them non-empty. It holds only the
              // rows that passed the total check above.
              SUserWordDataManager.getInstance().syncUserWordDataList(readTypeWordDataList, listenTypeWordDataList, spellTypeWordDataList, sentenceTypeWordDataList, fillOutTypeWordDataList, chooseWordTypeWordDataList);

              // The upload reports today's finished ids as the learn or review ids. Every journal
              // detail string goes into the changed-details slot, and null is passed for the
              // finished details.
              String senseIds = SenseDataUtil.getSenseIdsFromSenseIdList(todayFinishSenseIdList);
              String finishedDetails = StringUtils.join(senseDetailList, ";");
              //同步数据到服务器
              saveUserWordDataToServer(practiseTime, mmStudyTypeEnum, mmTaskTypeEnum, recordDate, senseIds, finishedDetails, null,wordATAUUId);

              //清空学习进度表的数据
              realm.where(SenseStudyProgressData.class).findAll().deleteAllFromRealm();
            }
          });

          //重新生成或加载用户今日任务
          SUserTaskManager.getInstance().makeOrLoadUserDailyTask();
          TopLog.i(String.format("恢复上次学习过程数据完毕，共恢复义项数：%d 个", progressDataList.size()));
        }  //end of if (progressDataList != null && progressDataList.size() > 0)
      } catch (Throwable e) {
        throw e;
      } finally {
        if (db != null) {
          db.close();
        }
      }
    } catch (Exception e) {
      // Any exception, including one thrown inside the transaction, is logged. The journal
      // deletion rolls back with that transaction, so the journal is left for the next attempt.
      TopLog.e("恢复上次学习过程数据失败：" + e.getMessage());
    }
  }

  /**
   * 用户一次练习结束后，及时将练习中用户掌握和未掌握列表及时分别提交到服务器
   */
  private void saveUserWordDataToServer(int practiseTime, MMStudyTypeEnum mmStudyTypeEnum, MMTaskTypeEnum mmTaskTypeEnum,
                                        String recordDate, String finishSenseIds, String changedDetails,
                                        String finishedDetails,  String wordATAUUId) {
    // Packs one practise session into an upload record for the logged-in user. Finished ids go to
    // the learn field for new-word tasks and to the review field for review tasks; other task
    // types send neither. Both detail strings are merged and the current timestamp is attached,
    // and sending is handed to the upload manager along with the caller's id.
    AMMUserWordData ammUserWordData = new AMMUserWordData();
    ammUserWordData.setUserId(SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId());
    ammUserWordData.setRecordDate(recordDate);
    ammUserWordData.setPractiseTime(practiseTime);
    ammUserWordData.setStudyType(mmStudyTypeEnum);
    if (MMTaskTypeEnum.NEW_WORD_TASK == mmTaskTypeEnum) {
      ammUserWordData.setLearnSenseIds(finishSenseIds);
    } else if (MMTaskTypeEnum.REVIEW_WORD_TASK == mmTaskTypeEnum) {
      ammUserWordData.setReviewSenseIds(finishSenseIds);
    }

    ammUserWordData.setSenseDetailData(SenseDataUtil.mergeSenseDetailData(changedDetails, finishedDetails));
    ammUserWordData.setRecordTimeStamp(GDateUtil.getCurrentTimeStamp());

    SUserUploadDataManager.getInstance().saveUserWordData(ammUserWordData,null,wordATAUUId);
  }

  /**
   * Sets tranConfuseOption to true for READ, LISTEN and SENTENCE and to false for every other
   * study type. A null task returns early and an exception is swallowed, and in both cases the
   * flag keeps its previous value.
   */
  private void setConfuseOptionType(UserTaskInfo curTaskInfo) {
    if (curTaskInfo == null) {
      return;
    }
    try {
      String studyType = curTaskInfo.getStudyType();
      tranConfuseOption = studyType.equals(MMStudyTypeEnum.READ.getCode())
          || studyType.equals(MMStudyTypeEnum.LISTEN.getCode())
          || studyType.equals(MMStudyTypeEnum.SENTENCE.getCode()) ? true : false;
    } catch (Exception e) {

    }
  }

}
