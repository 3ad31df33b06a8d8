/*
 * Builds, caches, stores and uploads a user's daily study tasks, grouped by study type. A single
 * shared instance keeps a concurrent map from study type to today's task list, plus the date that
 * list belongs to. getUserTaskInfoList reloads the map from Realm, or regenerates it through
 * makeOrLoadUserDailyTask, when the date is stale or every base list is empty. For READ, LISTEN
 * and CHOOSE_WORD, generation queries that type's word table for review, extra-review and new
 * words, then appends a review, a new-word and a challenge task; other types go to
 * VipUserTaskManager. Edits such as switching books, changing plans, trimming reviews, adding or
 * removing a type, or finishing tasks change the cached task, write Realm rows and upload the
 * converted MMUserTaskInfo list through SUserUploadDataManager.
 */
package com.brabevel.module;

import com.google.gson.reflect.TypeToken;
import com.brabevel.bean.api.MMUserTaskInfo;
import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.MMTaskTypeEnum;
import com.brabevel.local.IconicData;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.realm.model.UserChooseWordTypeWordData;
import com.brabevel.realm.model.UserListenTypeWordData;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SenseDataUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;

import android.os.Handler;
import android.os.Looper;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * One instance serves the whole process and owns two pieces of shared state, curUserTaskDate and
 * userTaskInfoMap. No method is synchronized. The map is a ConcurrentHashMap, but the per-type
 * lists inside it are ArrayLists that many methods change in place. The async coach-task path
 * changes them only from a task posted to the main looper.
 */
public class SUserTaskManager {
    /**
     * Uses the lazy holder idiom: LazyHolder is initialised on the first call, and JVM class
     * initialisation guarantees a single INSTANCE without locking.
     */
    public static SUserTaskManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Calling init here means the map already has an empty list for each of the seven types before
     * any caller uses it.
     */
    private SUserTaskManager() {
        init();
    }

    /**
     * Leaves the manager in the same state as a new one. The blank date makes the next
     * getUserTaskInfoList call reload or regenerate.
     */
    public void clear() {
        init();
    }

    /**
     * The task makers call userTaskInfoMap.get(type).add(...) with no null check, so every type
     * they write to must have a list here before generation runs. New list objects replace the old
     * ones, so any list a caller got earlier is detached from the map rather than emptied.
     */
    private void init() {
        // A blank date is the first reload condition checked in getUserTaskInfoList.
        curUserTaskDate = "";
        userTaskInfoMap.clear();
        userTaskInfoMap.put(MMStudyTypeEnum.READ, new ArrayList<>());
        userTaskInfoMap.put(MMStudyTypeEnum.LISTEN, new ArrayList<>());
        userTaskInfoMap.put(MMStudyTypeEnum.CHOOSE_WORD, new ArrayList<>());
        userTaskInfoMap.put(MMStudyTypeEnum.SPELL, new ArrayList<>());
        userTaskInfoMap.put(MMStudyTypeEnum.SENTENCE, new ArrayList<>());
        userTaskInfoMap.put(MMStudyTypeEnum.FILL_OUT, new ArrayList<>());
        userTaskInfoMap.put(MMStudyTypeEnum.OFFICIAL_TYPE, new ArrayList<>());
    }

    public ConcurrentHashMap<MMStudyTypeEnum, List<UserTaskInfo>> getUserTaskInfoList() {

        // A reload is needed when the date is blank, when none of the six learning types has a
        // task, or when the cached date is not today. For example, a cache filled yesterday fails
        // the date check, and makeOrLoadUserDailyTask runs. OFFICIAL_TYPE is not part of the
        // emptiness check, so cached official tasks alone do not prevent a reload.
        boolean needReload = StringUtils.isBlank(curUserTaskDate) ||
                ((!taskExist(MMStudyTypeEnum.READ) && !taskExist(MMStudyTypeEnum.LISTEN) && !taskExist(MMStudyTypeEnum.CHOOSE_WORD) && !taskExist(MMStudyTypeEnum.SENTENCE) && !taskExist(MMStudyTypeEnum.FILL_OUT) && !taskExist(MMStudyTypeEnum.SPELL)) ||
                        !curUserTaskDate.equals(GDateUtil.getCurStandardShortDate()));

        // The just-bought-VIP flag forces the reload even when the cache is current for today.
        if (IconicData.getInstance().isJustBuyVip()) {
            needReload = true;
        }
        if (needReload) {
            makeOrLoadUserDailyTask();
        }
        // The duplicate check runs on every call, not only after a reload, and can delete rows and
        // refill the cache.
        checkRepeatTaskList();
        // For non-VIP users the three keys are removed from the shared map itself, not from a
        // copy. They stay absent until init runs again, so taskExist reports false for them and
        // reloadUserTaskListFromDb does not recreate them.
        if (!VipAuthManager.getInstance().isVip()) {
            userTaskInfoMap.remove(MMStudyTypeEnum.SPELL);
            userTaskInfoMap.remove(MMStudyTypeEnum.FILL_OUT);
            userTaskInfoMap.remove(MMStudyTypeEnum.SENTENCE);
        }
        return userTaskInfoMap;
    }

    /**
     * Returns false both when the key is absent and when its list is empty. It returns true only
     * if at least one task is cached for the type.
     */
    public boolean taskExist(MMStudyTypeEnum studyTypeEnum) {
        return userTaskInfoMap.get(studyTypeEnum) != null && userTaskInfoMap.get(studyTypeEnum).size() > 0;
    }

    /**
     * 获取当前学习方式的带进度的任务数据
     */
    public ConcurrentHashMap<MMStudyTypeEnum, List<UserTaskInfo>> getCurStudyProgressTaskInfoList() {
        // Returns the live shared map as it is, with no date check, reload or VIP filtering.
        // Callers see whatever the last operation left in it, and changes they make affect the
        // cache directly.
        return userTaskInfoMap;
    }

    /**
     * Words whose score is one of these values qualify in getExtReviewWordDataList with only the
     * error-count threshold and no age condition. Scores 10, 12 and 14 also need an age condition.
     */
    public final static Integer[] REVIEW_SCORE_VALUES = new Integer[]{11, 13, 15};

    /**
     * Multiplier for the below-10 review query limit: with an everyday plan of 20, up to 80 words
     * are selected.
     */
    public static final Integer LESS_THAN_TEN_REVIEW_WORD_LIMIT = 4;

    /**
     * Upper bound for a challenge task's sense-id list. The fill helpers stop adding at this size,
     * and the top-up query runs whenever the collected count is not exactly this value. It is a
     * boxed Integer, so it is unboxed in each size comparison.
     */
    public final Integer CHALLENGE_WORD_NUM = 40;

    /**
     * Date string of the cached task set, written at the end of makeOrLoadUserDailyTask.
     * completeAllCompulsoryTasks, finishChallengeTask and finishOfficialTypeTask filter Realm rows
     * by this value, so before the first load (when it is blank) those queries match only rows
     * with a blank date.
     */
    private String curUserTaskDate = "";

    //用户每日任务缓存列表,并发map
    private ConcurrentHashMap<MMStudyTypeEnum, List<UserTaskInfo>> userTaskInfoMap = new ConcurrentHashMap<>();

    /**
     * Holder class loaded only on first access, so the instance and its init() run lazily.
     */
    private static class LazyHolder {
        private static final SUserTaskManager INSTANCE = new SUserTaskManager();
    }

    //检查是否存在重复的任务名
    private void checkRepeatTaskList() {
        // Builds a key from study-type code plus task name across READ, LISTEN and CHOOSE_WORD.
        // The first task with a key is kept, and the ids of later tasks with the same key are
        // collected for deletion. Example: two READ tasks both named "新学20词" give the same key, so
        // the second task's id is queued. A READ and a LISTEN task with that name do not collide
        // because the code prefix differs. taskNameList is a List, so each contains() check is a
        // linear scan.
        List<String> repeatTaskIdList = new ArrayList<>();
        List<String> taskNameList = new ArrayList<>();
        List<UserTaskInfo> readTypeTaskList = userTaskInfoMap.get(MMStudyTypeEnum.READ);
        List<UserTaskInfo> listenTypeTaskList = userTaskInfoMap.get(MMStudyTypeEnum.LISTEN);
        List<UserTaskInfo> chooseWordTypeTaskList = userTaskInfoMap.get(MMStudyTypeEnum.CHOOSE_WORD);

        if (readTypeTaskList != null && readTypeTaskList.size() > 0) {
            for (UserTaskInfo userTaskInfo : readTypeTaskList) {
                // Because getTaskName builds names from the task type and count, two tasks of the
                // same kind and size in one type produce the same key.
                String tempKey = MMStudyTypeEnum.READ.getCode() + userTaskInfo.getTaskName();
                if (!taskNameList.contains(tempKey)) {
                    taskNameList.add(tempKey);
                } else {
                    repeatTaskIdList.add(userTaskInfo.getId());
                }
            }
        }
        if (listenTypeTaskList != null && listenTypeTaskList.size() > 0) {
            for (UserTaskInfo userTaskInfo : listenTypeTaskList) {
                String tempKey = MMStudyTypeEnum.LISTEN.getCode() + userTaskInfo.getTaskName();
                if (!taskNameList.contains(tempKey)) {
                    taskNameList.add(tempKey);
                } else {
                    repeatTaskIdList.add(userTaskInfo.getId());
                }
            }
        }

        if (chooseWordTypeTaskList != null && chooseWordTypeTaskList.size() > 0) {
            for (UserTaskInfo userTaskInfo : chooseWordTypeTaskList) {
                String tempKey = MMStudyTypeEnum.CHOOSE_WORD.getCode() + userTaskInfo.getTaskName();
                if (!taskNameList.contains(tempKey)) {
                    taskNameList.add(tempKey);
                } else {
                    repeatTaskIdList.add(userTaskInfo.getId());
                }
            }
        }
        // The same list object is passed to VipUserTaskManager before the size check, so any ids
        // it adds are deleted in the transaction below too.
        VipUserTaskManager.getInstance().checkRepeatTaskList(repeatTaskIdList);
        // Deletion and reload happen only when at least one duplicate was found. Otherwise Realm
        // is not opened.
        if (repeatTaskIdList.size() > 0) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> {
                    // Realm's in() filter takes an array, so the collected ids are converted
                    // first.
                    String[] tempDuplicatedIdStrArr = repeatTaskIdList.toArray(new String[repeatTaskIdList.size()]);
                    // Matches on the ID field, so only the later duplicates found above are
                    // removed. The first occurrence of each key stays.
                    RealmResults<UserTaskInfo> delDuplicateTaskList = r.where(UserTaskInfo.class)
                            .in(RealmModelConst.ID, tempDuplicatedIdStrArr)
                            .findAll();
                    delDuplicateTaskList.deleteAllFromRealm();
                    // Runs inside the transaction on the same Realm that executes it, so the
                    // reload already sees the deletions and the cached lists lose the removed
                    // tasks.
                    reloadUserTaskListFromDb(realm);
                });
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }
    }

    /**
     * 当天的用户任务缓存列表不存在或数据不是最新，需要从数据库中载入或重新生成
     */
    public void makeOrLoadUserDailyTask() {
        // init() wipes the cache first. If today's rows exist for the six learning types, they are
        // reloaded. Otherwise tasks are generated from the user's study-type configs, older rows
        // are pruned, the new tasks are inserted and the whole set is uploaded. Any exception is
        // logged and swallowed. The date assignment at the end is then skipped, so curUserTaskDate
        // stays blank and the next getUserTaskInfoList call retries.
        try {
            init();
            // Becomes true only on the generation path, when a config list was available. It does
            // not depend on whether any task was actually produced.
            boolean uploadDailyTaskData = false;
            Realm realm = Realm.getDefaultInstance();
            try {
                // existTodayTaskList opens and closes its own Realm instance, separate from the
                // one used below.
                if (existTodayTaskList()) {
                    //从数据库中重新载入任务列表
                    reloadUserTaskListFromDb(realm);
                } else {
                    List<UserStudyTypeConfigInfo> userConfigInfoList = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
                    // With a null config list nothing is generated and nothing is stored, but the
                    // date is still recorded below. The all-empty check in getUserTaskInfoList
                    // then triggers another attempt on the next call.
                    if (userConfigInfoList != null) {
                        for (UserStudyTypeConfigInfo userConfigInfo : userConfigInfoList) {
                            MMStudyTypeEnum studyTypeEnum = userConfigInfo.getStudyType();
                            int curBookId = userConfigInfo.getCurrentBookId(); //[可变]当前学习方式下用户正在学习的词书id
                            int everydayPlan = userConfigInfo.getEverydayPlan(); //[可变]当前学习方式下用户正在学习的词书的每日学习计划
                            // Configs whose book id is zero or negative produce no tasks for their
                            // type.
                            if (curBookId > 0) {
                                // Only the three base types are built here. Every other type,
                                // OFFICIAL_TYPE included if it appears in the configs, goes to
                                // VipUserTaskManager with the same Realm.
                                if (studyTypeEnum == MMStudyTypeEnum.READ || studyTypeEnum == MMStudyTypeEnum.LISTEN || studyTypeEnum == MMStudyTypeEnum.CHOOSE_WORD) {
                                    makeUserMMTask(studyTypeEnum, curBookId, everydayPlan, realm);
                                } else {
                                    VipUserTaskManager.getInstance().makeUserMMTask(studyTypeEnum, curBookId, everydayPlan, realm);
                                }
                            }
                        }
                        // Set once after the loop, even if every config was skipped, so the
                        // prune-and-insert step still runs.
                        uploadDailyTaskData = true;
                    }
                }

                if (uploadDailyTaskData) {
                    // In one transaction, every row not dated yesterday is deleted: older rows and
                    // any rows already dated today alike. Then the freshly generated tasks are
                    // inserted, so yesterday's rows and today's new set are what remain.
                    realm.executeTransaction(r -> {
                        // The match is a string comparison, so it removes only rows whose DATE
                        // text differs from yesterday's in this short format.
                        String yesterday = GDateUtil.getShortDateStr(GDateUtil.getDateByDayIndex(-1));
                        //删除其他日期的任务
                        r.where(UserTaskInfo.class).notEqualTo(RealmModelConst.DATE, yesterday).findAll().deleteAllFromRealm();
                        //汇总各学习方式的任务后写入数据库
                        List<UserTaskInfo> tempTaskInfoList = new ArrayList<>();
                        // Gathers the six learning-type lists. OFFICIAL_TYPE is not included, so
                        // official tasks are never inserted by this step. init() guarantees each
                        // get() here finds a list.
                        tempTaskInfoList.addAll(userTaskInfoMap.get(MMStudyTypeEnum.READ));
                        tempTaskInfoList.addAll(userTaskInfoMap.get(MMStudyTypeEnum.LISTEN));
                        tempTaskInfoList.addAll(userTaskInfoMap.get(MMStudyTypeEnum.CHOOSE_WORD));

                        tempTaskInfoList.addAll(userTaskInfoMap.get(MMStudyTypeEnum.SPELL));
                        tempTaskInfoList.addAll(userTaskInfoMap.get(MMStudyTypeEnum.SENTENCE));
                        tempTaskInfoList.addAll(userTaskInfoMap.get(MMStudyTypeEnum.FILL_OUT));
                        r.insert(tempTaskInfoList);
                    });
                    //生成用户任务后，将所有每日任务列表转换后，提交服务器
                    List<MMUserTaskInfo> mmUserTaskInfoList = new ArrayList<>();
                    // The upload walks every list in the map, OFFICIAL_TYPE included, unlike the
                    // insert above. After init() the OFFICIAL_TYPE list is empty unless something
                    // else has already filled it.
                    for (List<UserTaskInfo> userTaskInfos : userTaskInfoMap.values()) {
                        for (UserTaskInfo userTaskInfo : userTaskInfos) {
                            mmUserTaskInfoList.add(convertFromUserTaskInfo(userTaskInfo));
                        }
                    }
                    // Sends the converted tasks with no callback, so upload failures are not
                    // reported back here.
                    SUserUploadDataManager.getInstance().uploadUserDailyTaskData(mmUserTaskInfoList, null);
                }
                // Recorded on both the reload and the generation paths, only after the Realm work
                // above completes without throwing.
                curUserTaskDate = GDateUtil.getCurStandardShortDate(); //记录当前日期
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
            // Clears today's studied sense data only after a successful load or generation. An
            // exception above skips it.
            SStudyProgressDataManager.getInstance().clearTodayStudiedSenseData();
        } catch (Exception e) {
            TopLog.e("用户数据同步失败[makeOrLoadUserDailyTask]：" + e.getMessage());
        }
    }

    /**
     * Returns at once. The request runs on an IO thread, parses the body into MMUserTaskInfo
     * objects, inserts into Realm those not already stored, and posts the whole parsed set into
     * the OFFICIAL_TYPE cache list on the main thread. Failures that happen before subscription,
     * such as reading the token, are caught and logged by the outer catch.
     */
    public void getCoachTaskFromServer() {
        try {
            // The token is read synchronously on the caller's thread, before any request is made.
            String token = SUserCacheDataManager.getInstance().getCurLoginUserInfo().getToken();
            // Both subscribeOn and observeOn use the IO scheduler, so onSuccess runs off the main
            // thread. That is why it opens and closes its own Realm there and posts the cache
            // change to the main looper.
            STowordsServiceManager.getInstance().getTowordsApiService().getTodayCoachTaskInfo(token)
                    .map(new Func1<ResponseBody, String>() {
                        @Override
                        public String call(ResponseBody responseBody) {
                            return STowordsServiceManager.getResultFromResponseBody(responseBody);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // Unchecked cast of the Gson result. A null or empty list skips both
                            // the insert and the cache update.
                            List<MMUserTaskInfo> coachTaskList = (List<MMUserTaskInfo>) JsonUtil.fromJson(s, new TypeToken<ArrayList<MMUserTaskInfo>>() {
                            }.getType());
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(r -> {
                                    List<UserTaskInfo> tempInsertList = new ArrayList<>();
                                    List<UserTaskInfo> newCoachTaskInfoList = new ArrayList<>();
                                    if (coachTaskList != null && coachTaskList.size() > 0) {
                                        // Reassigned for each server task. It only controls
                                        // whether that task is queued for insert.
                                        boolean isExists = false;
                                        for (int i = 0; i < coachTaskList.size(); i++) {
                                            if (coachTaskList.get(i) != null) {
                                                // A server task counts as already stored when a row
                                                // has the same date, task type code, study type code
                                                // and task name. Server ids are not compared.
                                                isExists = r.where(UserTaskInfo.class)
                                                        .equalTo(RealmModelConst.DATE, coachTaskList.get(i).getDate()).and()
                                                        .equalTo(RealmModelConst.TASK_TYPE, coachTaskList.get(i).getTaskType().getCode()).and()
                                                        .equalTo(RealmModelConst.STUDY_TYPE, coachTaskList.get(i).getStudyType().getCode()).and()
                                                        .equalTo(RealmModelConst.TASK_NAME, coachTaskList.get(i).getTaskName())
                                                        .count() > 0;
                                                // Every non-null server task goes into
                                                // newCoachTaskInfoList whether or not it was stored
                                                // before, so the cache receives the full server set.
                                                UserTaskInfo tempTask = coachTaskList.get(i).toUserTaskInfo();
                                                if (!isExists) {
                                                    tempInsertList.add(tempTask);
                                                }
                                                newCoachTaskInfoList.add(tempTask);
                                            }
                                        }
                                        // The runnable is posted from inside the transaction but
                                        // runs later on the main thread. It fills the official
                                        // list only when that list exists and is empty, so
                                        // official tasks already reloaded from Realm are left
                                        // untouched.
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            List<UserTaskInfo> officialCacheList = userTaskInfoMap.get(MMStudyTypeEnum.OFFICIAL_TYPE);
                                            if (officialCacheList != null && officialCacheList.size() == 0) {
                                                officialCacheList.addAll(newCoachTaskInfoList);
                                            }
                                        });
                                    }
                                    // Realm insert is skipped when every server task already had a
                                    // matching row.
                                    if (tempInsertList.size() > 0) {
                                        r.insert(tempInsertList);
                                    }
                                });
                            } finally {
                                if (realm != null) {
                                    realm.close();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            // Request or parse errors are only logged, and the cache and Realm
                            // stay as they were.
                            TopLog.e("请求数据失败[getTodayCoachTaskInfo]：" + ex.getMessage());
                        }
                    });
        } catch (Exception e) {
            TopLog.e("从服务端获取推送任务失败[getCoachTaskFromServer]：" + e.getMessage());
        }
    }

    /**
     * Re-targets today's tasks of one study type to a new book and recomputes the new-word task
     * from its earlier progress. The plan count defaults to 10 when no config matches the type,
     * and the last matching config wins. If no row exists for today in that type, it falls back to
     * addStudyPlan, which generates a fresh set.
     */
    public void switchUserStudyBook(int newBookId, MMStudyTypeEnum studyTypeEnum) {
        String curDate = GDateUtil.getCurStandardShortDate();
        int planNum = 10;
        List<UserStudyTypeConfigInfo> userStudyTypeConfigInfoList = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
        for (UserStudyTypeConfigInfo userStudyTypeConfigInfo : userStudyTypeConfigInfoList) {
            if (userStudyTypeConfigInfo.getStudyType() == studyTypeEnum) {
                planNum = userStudyTypeConfigInfo.getEverydayPlan();
            }
        }

        Realm realm = Realm.getDefaultInstance();
        try {
            // copyFromRealm detaches the rows, so the setters below can run outside a transaction.
            // The changes reach Realm only through copyToRealmOrUpdate later.
            List<UserTaskInfo> userTaskInfoList = realm.copyFromRealm(realm.where(UserTaskInfo.class)
                    .equalTo(RealmModelConst.DATE, curDate).and()
                    .equalTo(RealmModelConst.STUDY_TYPE, studyTypeEnum.getCode())
                    .findAll());
            if (userTaskInfoList != null && userTaskInfoList.size() > 0) {
                final List<UserTaskInfo> taskInfoList = new ArrayList<>();
                UserTaskInfo newWordTaskInfo = null;

                BookInfo curBookInfo = SUserBookManager.getInstance().getBookInfoByBookId(newBookId);
                String bookName = curBookInfo.getName();
                for (UserTaskInfo userTaskInfo : userTaskInfoList) {
                    // Every task of the type (review and challenge tasks too) takes the new book
                    // id and name, not only the new-word task.
                    if (userTaskInfo.getBookId().intValue() != newBookId) {
                        userTaskInfo.setBookId(newBookId);
                        userTaskInfo.setBookName(bookName);
                    }
                    // Task type is matched case-insensitively. If several new-word rows exist, the
                    // last one seen is the one recomputed.
                    if (userTaskInfo.getTaskType().equalsIgnoreCase(MMTaskTypeEnum.NEW_WORD_TASK.getCode())) {
                        newWordTaskInfo = userTaskInfo;
                    }
                    taskInfoList.add(userTaskInfo);
                }

                // With no new-word task for today, one is created at the plan size and added to
                // the list to save. It has no sense ids yet; the fill step below supplies them.
                if (newWordTaskInfo == null) {
                    newWordTaskInfo = new UserTaskInfo();
                    newWordTaskInfo.setDate(curDate);
                    newWordTaskInfo.setStudyType(studyTypeEnum.getCode());
                    newWordTaskInfo.setTaskType(MMTaskTypeEnum.NEW_WORD_TASK.getCode());
                    newWordTaskInfo.setBookId(newBookId);
                    newWordTaskInfo.setBookName(bookName);
                    newWordTaskInfo.setTaskName(getTaskName(MMTaskTypeEnum.NEW_WORD_TASK, planNum));
                    newWordTaskInfo.setTaskSenseNum(planNum);
                    taskInfoList.add(newWordTaskInfo);
                }
                // Both flags are reset because the new book's remaining-word state is decided
                // again by the fill step below.
                if (newWordTaskInfo != null) {
                    //判断之前的新学任务是否完成
                    newWordTaskInfo.setLastNewWordTask(false);
                    newWordTaskInfo.setCurStudyBookFinishStatus(false);
                    // Starts at the task's current size and is reduced by the branches below to
                    // the number of ids still to draw from the new book.
                    int senseNum = newWordTaskInfo.getTaskSenseNum(); //定义[新学任务]的senseId数量
                    int prevTaskFinishNum = newWordTaskInfo.getFinishTaskSenseNum();
                    boolean prevTaskFinish = newWordTaskInfo.isFinishStatus();
                    //根据之前[新学任务]的完成情况计算需要补充的senseId数量
                    if (prevTaskFinishNum == 0) {
                        // Nothing was finished, so the old book's ids are dropped and the full
                        // task size is drawn again. Example: a task of 20 with 0 finished draws 20
                        // ids from the new book.
                        newWordTaskInfo.setTaskSenseIds("");
                    } else if (prevTaskFinishNum > 0 && prevTaskFinish == false) {
                        // Partly done: removeSenseIds trims the id string against the finished ids
                        // using the finished count, and only the shortfall is drawn. Example: 20
                        // planned, 8 finished and not complete gives senseNum 12.
                        String preTaskSenseIds = newWordTaskInfo.getTaskSenseIds();
                        String preFinishTaskSenseIds = newWordTaskInfo.getFinishTaskSenseIds();
                        String penddingRemoveSenseIds = SenseDataUtil.removeSenseIds(preTaskSenseIds, preFinishTaskSenseIds, prevTaskFinishNum);
                        newWordTaskInfo.setTaskSenseIds(penddingRemoveSenseIds);
                        senseNum = senseNum - prevTaskFinishNum;
                    } else if (prevTaskFinish) {
                        // Already finished: the task reopens only when the plan is now larger than
                        // both the task size and the finished count. Example: a task of 10 with 10
                        // finished and a plan of 15 reopens and draws 5; with a plan of 10 nothing
                        // is drawn. In both cases the size and name are set to the plan.
                        if (planNum > newWordTaskInfo.getTaskSenseNum() && newWordTaskInfo.getFinishTaskSenseNum() < planNum) {
                            newWordTaskInfo.setFinishStatus(false);
                            senseNum = planNum - newWordTaskInfo.getFinishTaskSenseNum();
                        } else {
                            senseNum = 0;
                        }
                        newWordTaskInfo.setTaskSenseNum(planNum);
                        MMTaskTypeEnum taskTypeEnum = MMTaskTypeEnum.getEnumByCode(newWordTaskInfo.getTaskType());
                        newWordTaskInfo.setTaskName(getTaskName(taskTypeEnum, planNum));
                    } else {
                        // Reached only when the finished count is negative and the task is not
                        // marked finished. No ids are drawn.
                        senseNum = 0;
                    }

                    if (senseNum > 0) {
                        // Takes ids from the front of the new book's unlearned list in its given
                        // order. If the list runs out first, the task is marked as the last
                        // new-word task. Example: 12 needed and 5 unlearned left gives 5 ids plus
                        // the last-task flag.
                        List<Integer> unLearnedSenseIdList = SUserWordDataManager.getInstance().getUnLearnSenseIdListByBookId(newBookId, studyTypeEnum);
                        List<Integer> tempList = new ArrayList<>();
                        for (int i = 0; i < senseNum; i++) {
                            if (unLearnedSenseIdList.size() > 0) {
                                tempList.add(unLearnedSenseIdList.get(0));
                                unLearnedSenseIdList.remove(0);
                            } else {
                                newWordTaskInfo.setLastNewWordTask(true);
                                break;
                            }
                        }
                        if (tempList.size() > 0) {
                            // The drawn ids are merged into whatever the branches above left, for
                            // example the finished ids kept in the partly-done case.
                            String addSenseIds = SenseDataUtil.getSenseIdsFromSenseIdList(tempList);
                            String mergedSenseIds = SenseDataUtil.mergeSenseIds(newWordTaskInfo.getTaskSenseIds(), addSenseIds);
                            newWordTaskInfo.setTaskSenseIds(mergedSenseIds);
                        }
                    }
                }
                if (taskInfoList.size() > 0) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Writes the whole type's set in one call, so the re-targeted review
                            // and challenge tasks are saved along with the new-word task.
                            realm.copyToRealmOrUpdate(taskInfoList);
                        }
                    });
                    // Reloaded after the commit, so the cached lists hold detached copies that
                    // match the saved rows.
                    reloadUserTaskListFromDb(realm);

                    // Every task of the type is uploaded, not only the new-word one, because all
                    // of them changed book.
                    List<MMUserTaskInfo> mmUserTaskInfoList = new ArrayList<>();
                    for (UserTaskInfo userTaskInfo : taskInfoList) {
                        mmUserTaskInfoList.add(convertFromUserTaskInfo(userTaskInfo));
                    }
                    SUserUploadDataManager.getInstance().uploadUserDailyTaskData(mmUserTaskInfoList, null);
                }
            } else {
                // No task rows for today in this type, so a full set is generated and stored as
                // for a newly added plan.
                addStudyPlan(studyTypeEnum, newBookId, planNum);
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Resizes the cached new-word task of one type to a new daily plan, then copies its size, ids,
     * name and finish state to the matching Realm row and uploads it. When no new-word task is
     * cached it returns with no write or upload. An unchanged plan skips the resize but still
     * writes and uploads.
     */
    public void changeUserEverydayPlan(int newPlan, MMStudyTypeEnum studyTypeEnum) {
        if (userTaskInfoMap.containsKey(studyTypeEnum)) {
            UserTaskInfo currentUserTaskInfo = getTypeTaskFromList(MMTaskTypeEnum.NEW_WORD_TASK, userTaskInfoMap.get(studyTypeEnum));
            if (currentUserTaskInfo == null) {
                return;
            }
            int oldPlan = currentUserTaskInfo.getTaskSenseNum();

            // Shrinking: size becomes newPlan, ids are trimmed against the finished ones, and the
            // task counts as finished once the finished count reaches newPlan. Example: old 20,
            // new 10, finished 12 marks it finished.
            if (oldPlan > newPlan) {
                currentUserTaskInfo.setTaskSenseNum(newPlan);
                currentUserTaskInfo.setTaskSenseIds(SenseDataUtil.removeSenseIds(currentUserTaskInfo.getTaskSenseIds(),
                        currentUserTaskInfo.getFinishTaskSenseIds(), newPlan));
                currentUserTaskInfo.setTaskName(getTaskName(MMTaskTypeEnum.NEW_WORD_TASK,
                        currentUserTaskInfo.getTaskSenseNum()));
                if (currentUserTaskInfo.getFinishTaskSenseNum() >= newPlan) {
                    currentUserTaskInfo.setFinishStatus(true);
                }
            } else if (oldPlan < newPlan) {
                // Growing: the unlearned list for the task's book bounds how many ids can be
                // added.
                List<Integer> tempUnLearnSenseIdListByReadType = SUserWordDataManager.getInstance().getUnLearnSenseIdListByBookId(currentUserTaskInfo.getBookId(), studyTypeEnum);
                int needAddNum = 0;
                // The user has already finished at least newPlan words, so the task is resized to
                // newPlan and closed with nothing added. needAddNum stays 0.
                if (currentUserTaskInfo.getFinishTaskSenseNum() >= newPlan) {
                    //判断当前的调整计划数的完成数量是否已经大于等于新的计划数，如果小于则不做处理，否则需要更新完成状态
                    currentUserTaskInfo.setTaskSenseNum(newPlan);
                    currentUserTaskInfo.setTaskName(getTaskName(MMTaskTypeEnum.NEW_WORD_TASK,
                            currentUserTaskInfo.getTaskSenseNum()));
                    currentUserTaskInfo.setFinishStatus(true);
                } else if (currentUserTaskInfo.isCurStudyBookFinishStatus() == false) {
                    //判断用户完成了新的调整计划选的当前学习词书；
                    //1.如果未完成，那么先判断之前是否完成，完成的话新增的任务数为新的计划数减去已完成数
                    needAddNum = currentUserTaskInfo.isFinishStatus() ? newPlan - currentUserTaskInfo.getFinishTaskSenseNum() :
                            newPlan - oldPlan;

                    //如果用户要调整计划数大于当前完成数与词书剩下未学的数量
                    if ((newPlan - currentUserTaskInfo.getFinishTaskSenseNum()) >= tempUnLearnSenseIdListByReadType.size()) {
                        // Capped by what the book has left. Example: new 30, finished 6 and 20
                        // unlearned: 24 >= 20, so the size becomes 26 and the task is flagged as
                        // the last one. Otherwise the size is simply newPlan.
                        currentUserTaskInfo.setTaskSenseNum(tempUnLearnSenseIdListByReadType.size()
                                + currentUserTaskInfo.getFinishTaskSenseNum());
                        currentUserTaskInfo.setLastNewWordTask(true);
                    } else {
                        currentUserTaskInfo.setTaskSenseNum(newPlan);
                        currentUserTaskInfo.setLastNewWordTask(false);
                    }
                    // The grown task is reopened. When the book is already marked finished, the
                    // else branch only marks the task finished and adds nothing.
                    currentUserTaskInfo.setFinishStatus(false);
                } else {
                    //2.本地词书任务已结束
                    currentUserTaskInfo.setFinishStatus(true);
                }
                // The current ids are parsed so the loop below can skip unlearned ids the task
                // already holds.
                List<Integer> tempTaskSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(currentUserTaskInfo.getTaskSenseIds());
                if (needAddNum > 0) {
                    //计算增加词数，如果大于0意味着需要增加新的本地词，判断之前任务词与未学词之间的去重情况，计算需要增加新词数取值
                    List<Integer> tempCacheList = new ArrayList<>();
                    // Walks the unlearned ids in order, skips those already in the task, and stops
                    // once needAddNum are collected. Example: with 5 needed and the first 3
                    // unlearned ids already present, ids 4 through 8 are taken. If the book runs
                    // short, fewer are added.
                    for (Integer unLearnedSenseId : tempUnLearnSenseIdListByReadType) {
                        if (!tempTaskSenseIdList.contains(unLearnedSenseId)) {
                            tempCacheList.add(unLearnedSenseId);
                        }
                        if (tempCacheList.size() >= needAddNum) {
                            break;
                        }
                    }
                    // The name is refreshed only when ids are added here. The finished-branch
                    // paths set or keep the name themselves.
                    String addSenseIds = SenseDataUtil.getSenseIdsFromSenseIdList(tempCacheList);
                    currentUserTaskInfo.setTaskSenseIds(SenseDataUtil.mergeSenseIds(currentUserTaskInfo.getTaskSenseIds(), addSenseIds));
                    currentUserTaskInfo.setTaskName(getTaskName(MMTaskTypeEnum.NEW_WORD_TASK,
                            currentUserTaskInfo.getTaskSenseNum()));
                }
            }
            Realm realm = Realm.getDefaultInstance();
            // A local copy for use inside the anonymous Transaction class.
            UserTaskInfo finalUserTaskInfo = currentUserTaskInfo;
            try {
                // The row is found by date, task type and study type only, not by id or name, and
                // the first match is updated. With no matching row nothing is written, but the
                // upload below still happens.
                UserTaskInfo userTaskInfo = realm.where(UserTaskInfo.class)
                        .equalTo(RealmModelConst.DATE, currentUserTaskInfo.getDate()).and()
                        .equalTo(RealmModelConst.TASK_TYPE, currentUserTaskInfo.getTaskType()).and()
                        .equalTo(RealmModelConst.STUDY_TYPE, currentUserTaskInfo.getStudyType()).findFirst();
                if (userTaskInfo != null) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm r) {
                            userTaskInfo.setTaskSenseNum(finalUserTaskInfo.getTaskSenseNum());
                            userTaskInfo.setTaskSenseIds(finalUserTaskInfo.getTaskSenseIds());
                            userTaskInfo.setTaskName(finalUserTaskInfo.getTaskName());
                            userTaskInfo.setFinishStatus(finalUserTaskInfo.isFinishStatus());
                            // The row is already managed and its fields were set inside this
                            // transaction, so the insertOrUpdate call re-saves the same object.
                            r.insertOrUpdate(userTaskInfo);
                        }
                    });
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }

            //向服务端发送更改用户任务数据
            if (currentUserTaskInfo != null) {
                // Only the changed new-word task is uploaded, converted to the server shape.
                List<MMUserTaskInfo> mmUserTaskInfoList = new ArrayList<>();
                mmUserTaskInfoList.add(convertFromUserTaskInfo(currentUserTaskInfo));
                SUserUploadDataManager.getInstance().uploadUserDailyTaskData(mmUserTaskInfoList, null);
            }
        }
    }

    /**
     * Clears the type's cached list, deletes today's rows for that type, reloads the base and
     * official lists from Realm, then asks the server to abandon the type's tasks. The server call
     * is made no matter how many rows were deleted.
     */
    public void removeStudyPlan(MMStudyTypeEnum studyTypeEnum) {
        if (userTaskInfoMap.containsKey(studyTypeEnum)) {
            // Cleared in place, so the list object stays in the map and callers holding it see it
            // empty.
            userTaskInfoMap.get(studyTypeEnum).clear();
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            // The query is run outside the transaction, but the results stay live, so
            // deleteAllFromRealm inside the transaction removes exactly these rows.
            RealmResults<UserTaskInfo> delUserTaskInfos = realm.where(UserTaskInfo.class)
                    .equalTo(RealmModelConst.DATE, GDateUtil.getCurStandardShortDate()).and()
                    .equalTo(RealmModelConst.STUDY_TYPE, studyTypeEnum.getCode())
                    .findAll();
            realm.executeTransaction(r -> {
                delUserTaskInfos.deleteAllFromRealm();
            });
            // Reloading after the delete rebuilds the cached lists from the remaining rows for
            // today, so the removed type stays empty.
            reloadUserTaskListFromDb(realm);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        // Token-based parameters plus the study type code tell the server which type's tasks to
        // abandon.
        final HashMap<String, Object> params = ParamsUtil.makeOneByToken();
        params.put(ConstUtil.PARAM_NAME_STUDY_TYPE, studyTypeEnum.getCode());
        SUserUploadDataManager.getInstance().abandonUserTask(params, null);
    }

    /**
     * Generates tasks for one type into its cached list, inserts that list's contents into Realm,
     * reloads the cache and uploads the same tasks. The whole cached list for the type is copied,
     * not only the tasks just generated. Exceptions are logged and swallowed.
     */
    public void addStudyPlan(MMStudyTypeEnum studyTypeEnum, int curBookId, int everydayPlan) {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                //更新本地任务缓存，并保存数据库
                if (studyTypeEnum == MMStudyTypeEnum.READ || studyTypeEnum == MMStudyTypeEnum.LISTEN || studyTypeEnum == MMStudyTypeEnum.CHOOSE_WORD) {
                    makeUserMMTask(studyTypeEnum, curBookId, everydayPlan, realm);
                } else {
                    VipUserTaskManager.getInstance().makeUserMMTask(studyTypeEnum, curBookId, everydayPlan, realm);
                }
                List<UserTaskInfo> userTaskInfoList = new ArrayList<>();
                // Only the six learning types are copied. Any other type leaves the list empty, so
                // the insert writes nothing and the upload is skipped.
                if (MMStudyTypeEnum.READ == studyTypeEnum) {
                    userTaskInfoList.addAll(userTaskInfoMap.get(MMStudyTypeEnum.READ));
                } else if (MMStudyTypeEnum.LISTEN == studyTypeEnum) {
                    userTaskInfoList.addAll(userTaskInfoMap.get(MMStudyTypeEnum.LISTEN));
                } else if (MMStudyTypeEnum.CHOOSE_WORD == studyTypeEnum) {
                    userTaskInfoList.addAll(userTaskInfoMap.get(MMStudyTypeEnum.CHOOSE_WORD));
                } else if (MMStudyTypeEnum.SPELL == studyTypeEnum) {
                    userTaskInfoList.addAll(userTaskInfoMap.get(MMStudyTypeEnum.SPELL));
                } else if (MMStudyTypeEnum.SENTENCE == studyTypeEnum) {
                    userTaskInfoList.addAll(userTaskInfoMap.get(MMStudyTypeEnum.SENTENCE));
                } else if (MMStudyTypeEnum.FILL_OUT == studyTypeEnum) {
                    userTaskInfoList.addAll(userTaskInfoMap.get(MMStudyTypeEnum.FILL_OUT));
                }
                // Rows are inserted before the reload, so the reloaded cache holds detached copies
                // of what was just saved.
                realm.executeTransaction(r -> {
                    r.insert(userTaskInfoList);
                });
                reloadUserTaskListFromDb(realm);

                // The upload is skipped when the type produced no tasks, for example when the book
                // had no words left.
                if (userTaskInfoList.size() > 0) {
                    List<MMUserTaskInfo> mmUserTaskInfoList = new ArrayList<>();
                    for (UserTaskInfo userTaskInfo : userTaskInfoList) {
                        mmUserTaskInfoList.add(convertFromUserTaskInfo(userTaskInfo));
                    }
                    SUserUploadDataManager.getInstance().uploadUserDailyTaskData(mmUserTaskInfoList, null);
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        } catch (Exception e) {
            TopLog.e("添加学习模式失败：" + e.getMessage());
        }
    }

    /**
     * 判断Db中是否存在当天的任务列表
     */
    public boolean existTodayTaskList() {
        // Counts today's rows in the six learning types and returns true if any exist.
        // OFFICIAL_TYPE rows are excluded, so a day with only server-pushed official tasks still
        // counts as having no tasks, and makeOrLoadUserDailyTask generates a new set.
        Realm realm = Realm.getDefaultInstance();
        try {
            long count = realm.where(UserTaskInfo.class)
                    .equalTo(RealmModelConst.DATE, GDateUtil.getCurStandardShortDate()).and()
                    .beginGroup()
                    .equalTo(RealmModelConst.STUDY_TYPE, MMStudyTypeEnum.READ.getCode()).or()
                    .equalTo(RealmModelConst.STUDY_TYPE, MMStudyTypeEnum.LISTEN.getCode()).or()
                    .equalTo(RealmModelConst.STUDY_TYPE, MMStudyTypeEnum.SENTENCE.getCode()).or()
                    .equalTo(RealmModelConst.STUDY_TYPE, MMStudyTypeEnum.SPELL.getCode()).or()
                    .equalTo(RealmModelConst.STUDY_TYPE, MMStudyTypeEnum.FILL_OUT.getCode()).or()
                    .equalTo(RealmModelConst.STUDY_TYPE, MMStudyTypeEnum.CHOOSE_WORD.getCode())
                    .endGroup()
                    .count();
            return count > 0;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * 更新放入缓存中的学习任务
     */
    public void updateUserTaskInfo(UserTaskInfo userTaskInfo) {
        // Replaces, in the cache only, the first task of the same study type whose task type
        // matches case-insensitively. Realm is not touched. The removal and insert at the same
        // index keep the list order that callers display.
        MMStudyTypeEnum studyTypeEnum = MMStudyTypeEnum.getEnumByCode(userTaskInfo.getStudyType());
        List<UserTaskInfo> userTaskInfoList = userTaskInfoMap.get(studyTypeEnum);
        int tempIdx = -1;
        // Stops at the first match, so only one task per task type is replaced.
        for (int i = 0; i < userTaskInfoList.size(); i++) {
            if (userTaskInfoList.get(i).getTaskType().equalsIgnoreCase(userTaskInfo.getTaskType())) {
                tempIdx = i;
                break;
            }
        }
        userTaskInfoList.remove(tempIdx);
        userTaskInfoList.add(tempIdx, userTaskInfo);
    }

    /**
     * 判断当天所有必做任务是否都已完成
     */
    public boolean completeAllCompulsoryTasks() {
        // Reads Realm, not the cache: every row dated curUserTaskDate except H5, TIP and
        // CHOOSE_NEW_BOOK tasks must be finished. Rows of every study type count, official ones
        // included. With no matching rows the loop is empty and the result is true. Changes made
        // only to the cache, such as through updateUserTaskInfo, are not seen.
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<UserTaskInfo> todayTaskList = realm.where(UserTaskInfo.class)
                    .equalTo(RealmModelConst.DATE, curUserTaskDate).and()
                    .notEqualTo(RealmModelConst.TASK_TYPE, MMTaskTypeEnum.H5.getCode()).and()
                    .notEqualTo(RealmModelConst.TASK_TYPE, MMTaskTypeEnum.TIP.getCode()).and()
                    .notEqualTo(RealmModelConst.TASK_TYPE, MMTaskTypeEnum.CHOOSE_NEW_BOOK.getCode())
                    .findAll();
            for (UserTaskInfo todayTask : todayTaskList) {
                if (!todayTask.isFinishStatus()) {
                    return false;
                }
            }
            return true;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * 完成当前挑战任务
     */
    public void finishChallengeTask(String studyType, boolean complete, boolean checkDc, final int dcStudyPlan) {
        // Marks the type's challenge task finished and, when complete is true, increments its
        // finish counter in both the cache and Realm. Once all compulsory tasks are done and
        // today's punch is not recorded, it sends a DAILY share. When checkDc is set, a new-word
        // task can also trigger a DC share below.
        List<UserTaskInfo> userTaskInfoArrayList = userTaskInfoMap.get(MMStudyTypeEnum.getEnumByCode(studyType));
        UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
        String date = "";
        if (userTaskInfoArrayList != null) {
            boolean isContainsDayCompleteTaskInfo = false;
            for (UserTaskInfo userTaskInfo : userTaskInfoArrayList) {
                int tempFinishTime = 0;
                if (userTaskInfo.getTaskType().equalsIgnoreCase(MMTaskTypeEnum.CHALLENGE_TASK.getCode())) {
                    //当本次是挑战任务的情况下
                    if (userTaskInfo.isFinishStatus() == false) {
                        userTaskInfo.setFinishStatus(true);
                    }
                    // The finish counter is stored as a string. Example: "2" with complete true
                    // becomes "3". With complete false it stays "2", but the task is still marked
                    // finished.
                    tempFinishTime = StrUtil.getIntFromStr(userTaskInfo.getFinishTime());
                    if (complete) {
                        tempFinishTime += 1;
                    }
                    userTaskInfo.setFinishTime(tempFinishTime + "");
                    // The Realm row is found by curUserTaskDate, study type and challenge task
                    // type, not by the cached task's own date. If no such row exists, only the
                    // cache changes.
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        int finalTempFinishTime = tempFinishTime;
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm r) {
                                UserTaskInfo userTaskInfo = r.where(UserTaskInfo.class)
                                        .equalTo(RealmModelConst.DATE, curUserTaskDate).and()
                                        .equalTo(RealmModelConst.STUDY_TYPE, studyType).and()
                                        .equalTo(RealmModelConst.TASK_TYPE, MMTaskTypeEnum.CHALLENGE_TASK.getCode())
                                        .findFirst();
                                if (userTaskInfo != null) {
                                    if (userTaskInfo.isFinishStatus() == false) {
                                        userTaskInfo.setFinishStatus(true);
                                    }
                                    userTaskInfo.setFinishTime(finalTempFinishTime + "");
                                }
                            }
                        });
                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }
                    // The challenge task's date is used for both share requests. If the list has
                    // no challenge task, the DC request below sends an empty date.
                    date = userTaskInfo.getDate();
                    if (userTodayTempData != null && userTodayTempData.isTodayPunchStatus() == false) {
                        // Runs after the Realm write above commits, so this challenge task already
                        // counts as finished in the check.
                        boolean completeAllCompulsoryTasks = completeAllCompulsoryTasks();
                        if (completeAllCompulsoryTasks) {
                            HashMap<String, Object> map = ParamsUtil.makeOneByToken();
                            map.put("record_date", date);
                            if (!CommonUtil.isUMT8()) {
                                map.put("utc_date_time", GDateUtil.getUTCTime());
                            }
                            map.put("check_in_type", "DAILY");
                            // The file field is null when the local punch status is set, and "-1"
                            // otherwise.
                            String fileField = userTodayTempData.isTodayLocalPunchStatus() ? null : "-1";
                            SUserUploadDataManager.getInstance().shareStudyResult(map, fileField, null);
                        }
                    }
                } else if (userTaskInfo.getTaskType().equalsIgnoreCase(MMTaskTypeEnum.NEW_WORD_TASK.getCode())) {
                    // The DC check-in qualifies once the finished new-word count reaches dcStudyPlan.
                    if (checkDc && userTaskInfo.getFinishTaskSenseNum() >= dcStudyPlan) {
                        // The flag is set by any new-word task in the list that meets the
                        // threshold. It is read only after the loop.
                        isContainsDayCompleteTaskInfo = true;
                    }
                }
            }

            // The DC share is sent only when checkDc is set, the record flag says it has not been
            // uploaded yet, and a qualifying new-word task was found. Nothing here updates that
            // flag.
            if (userTodayTempData != null && checkDc) {
                if (!userTodayTempData.isUploadDcShareRecord() && isContainsDayCompleteTaskInfo) {
                    HashMap<String, Object> map = ParamsUtil.makeOneByToken();
                    map.put("record_date", date);
                    if (!CommonUtil.isUMT8()) {
                        map.put("utc_date_time", GDateUtil.getUTCTime());
                    }
                    map.put("check_in_type", "DC");
                    String fileField = userTodayTempData.isTodayLocalDCPunchStatus() ? null : "-1";
                    SUserUploadDataManager.getInstance().shareStudyResult(map, fileField, null);
                }
            }
        }
    }

    /**
     * A blank id does nothing. The Realm update sits inside the loop, so it runs once per cached
     * official task whether or not that task matched. After the first run the row is already
     * finished and later runs change nothing. An empty official list leads to no Realm write at
     * all.
     */
    public void finishOfficialTypeTask(String officialTaskId) {
        if (StringUtils.isNotBlank(officialTaskId)) {
            List<UserTaskInfo> officialTypeTaskList = userTaskInfoMap.get(MMStudyTypeEnum.OFFICIAL_TYPE);
            for (UserTaskInfo officialTypeTask : officialTypeTaskList) {
                // Only the cached task with the same id is marked. Already-finished tasks are left
                // as they are.
                if (officialTaskId.equals(officialTypeTask.getId()) && !officialTypeTask.isFinishStatus()) {
                    officialTypeTask.setFinishStatus(true);
                }
                Realm realm = Realm.getDefaultInstance();
                try {
                    realm.executeTransaction(r -> {
                        // The row is matched by curUserTaskDate, the official study type and the
                        // given id.
                        UserTaskInfo userTaskInfo = r.where(UserTaskInfo.class).equalTo(RealmModelConst.DATE, curUserTaskDate).and()
                                .equalTo(RealmModelConst.STUDY_TYPE, MMStudyTypeEnum.OFFICIAL_TYPE.getCode()).and()
                                .equalTo(RealmModelConst.ID, officialTaskId).findFirst();
                        if (userTaskInfo != null && !userTaskInfo.isFinishStatus()) {
                            userTaskInfo.setFinishStatus(true);
                        }
                    });
                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }
            }
        }
    }

    //从数据库中重新载入任务列表
    public void reloadUserTaskListFromDb(Realm realm) {
        // Empties the READ, LISTEN, CHOOSE_WORD and OFFICIAL_TYPE lists in place, loads today's
        // rows as detached copies and sorts them back into those lists. VIP types are left to
        // VipUserTaskManager. With a null Realm the four lists stay empty and the VIP reload is
        // skipped.
        if (userTaskInfoMap.containsKey(MMStudyTypeEnum.READ)) {
            userTaskInfoMap.get(MMStudyTypeEnum.READ).clear();
        }
        if (userTaskInfoMap.containsKey(MMStudyTypeEnum.LISTEN)) {
            userTaskInfoMap.get(MMStudyTypeEnum.LISTEN).clear();
        }
        if (userTaskInfoMap.containsKey(MMStudyTypeEnum.CHOOSE_WORD)) {
            userTaskInfoMap.get(MMStudyTypeEnum.CHOOSE_WORD).clear();
        }
        if (userTaskInfoMap.containsKey(MMStudyTypeEnum.OFFICIAL_TYPE)) {
            userTaskInfoMap.get(MMStudyTypeEnum.OFFICIAL_TYPE).clear();
        }
        List<UserTaskInfo> dailyTaskList = null;
        if (realm != null) {
            // copyFromRealm detaches the rows, so the cached tasks remain readable after the
            // caller closes this Realm.
            dailyTaskList = realm.copyFromRealm(realm.where(UserTaskInfo.class)
                    .equalTo(RealmModelConst.DATE, GDateUtil.getCurStandardShortDate())
                    .findAll());
            for (UserTaskInfo userTaskInfo : dailyTaskList) {
                MMStudyTypeEnum studyTypeEnum = MMStudyTypeEnum.getEnumByCode(userTaskInfo.getStudyType());
                if (MMStudyTypeEnum.READ == studyTypeEnum) {
                    // Base-type tasks are cached only if they hold sense ids or are challenge
                    // tasks. Example: a new-word row with 0 ids, left when a book runs out, stays
                    // in Realm but is not shown from the cache.
                    if (userTaskInfo.getTaskSenseNum() > 0 || MMTaskTypeEnum.CHALLENGE_TASK.getCode().equalsIgnoreCase(userTaskInfo.getTaskType())) {
                        // Recreates a list if the key was removed, for example by the non-VIP
                        // filtering in getUserTaskInfoList.
                        if (!userTaskInfoMap.containsKey(MMStudyTypeEnum.READ)) {
                            userTaskInfoMap.put(MMStudyTypeEnum.READ, new ArrayList<>());
                        }
                        userTaskInfoMap.get(MMStudyTypeEnum.READ).add(userTaskInfo);
                    }
                } else if (MMStudyTypeEnum.LISTEN == studyTypeEnum) {
                    if (userTaskInfo.getTaskSenseNum() > 0 || MMTaskTypeEnum.CHALLENGE_TASK.getCode().equalsIgnoreCase(userTaskInfo.getTaskType())) {
                        if (!userTaskInfoMap.containsKey(MMStudyTypeEnum.LISTEN)) {
                            userTaskInfoMap.put(MMStudyTypeEnum.LISTEN, new ArrayList<>());
                        }
                        userTaskInfoMap.get(MMStudyTypeEnum.LISTEN).add(userTaskInfo);
                    }
                }
                // A separate if rather than else-if, but study types are exclusive, so each row
                // lands in at most one list.
                if (MMStudyTypeEnum.CHOOSE_WORD == studyTypeEnum) {
                    if (userTaskInfo.getTaskSenseNum() > 0 || MMTaskTypeEnum.CHALLENGE_TASK.getCode().equalsIgnoreCase(userTaskInfo.getTaskType())) {
                        if (!userTaskInfoMap.containsKey(MMStudyTypeEnum.CHOOSE_WORD)) {
                            userTaskInfoMap.put(MMStudyTypeEnum.CHOOSE_WORD, new ArrayList<>());
                        }
                        userTaskInfoMap.get(MMStudyTypeEnum.CHOOSE_WORD).add(userTaskInfo);
                    }
                } else if (MMStudyTypeEnum.OFFICIAL_TYPE == studyTypeEnum) {
                    if (!userTaskInfoMap.containsKey(MMStudyTypeEnum.OFFICIAL_TYPE)) {
                        userTaskInfoMap.put(MMStudyTypeEnum.OFFICIAL_TYPE, new ArrayList<>());
                    }
                    userTaskInfoMap.get(MMStudyTypeEnum.OFFICIAL_TYPE).add(userTaskInfo);
                }
            }
            // The same Realm is handed to VipUserTaskManager so the VIP types are rebuilt from the
            // same snapshot.
            VipUserTaskManager.getInstance().reloadUserTaskListFromDb(realm);
        }
    }


    //生成用户MM任务数据
    private void makeUserMMTask(MMStudyTypeEnum studyTypeEnum, int curBookId, int everydayPlan, Realm realm) {
        // Appends a review task, a new-word task and a challenge task, in that order, to the
        // type's cached list. The list order follows that sequence. Nothing is persisted here;
        // callers insert afterwards. The three query results are live RealmResults on the caller's
        // Realm and must be used while it is open.
        int perfectScoreReviewScore = SUserCacheDataManager.getInstance().getUserConfigInfo().getPerfectScoreReviewScore(); //获取用户系统中设置的满分单词“复习分数阀值”

        if (MMStudyTypeEnum.READ == studyTypeEnum) {
            //<10分生词，[不分生词，旧词] 视为复习词
            RealmResults<UserReadTypeWordData> reviewWordList = getReviewWordDataList(realm, UserReadTypeWordData.class, everydayPlan);

            //>=10分且满足复习条件的词，视为复习词
            RealmResults<UserReadTypeWordData> extReviewWordList = getExtReviewWordDataList(realm, UserReadTypeWordData.class, perfectScoreReviewScore, everydayPlan);

            //新词
            RealmResults<UserReadTypeWordData> newWordList = getNewWordDataList(realm, curBookId, UserReadTypeWordData.class);

            //构造复习任务
            makeReviewTask4ReadType(reviewWordList, extReviewWordList, curBookId);

            //构造新学任务
            makeNewWordTask4ReadTypeProxy(newWordList, curBookId, everydayPlan, realm);

            //构造挑战任务
            makeChallengeTask4ReadType(newWordList, reviewWordList, extReviewWordList, curBookId, everydayPlan);
        } else if (MMStudyTypeEnum.LISTEN == studyTypeEnum) {
            //<10分生词，[不分生词，旧词] 视为复习词
            RealmResults<UserListenTypeWordData> reviewWordList = getReviewWordDataList(realm, UserListenTypeWordData.class, everydayPlan);

            //>=10分且满足复习条件的词，视为复习词
            RealmResults<UserListenTypeWordData> extReviewWordList = getExtReviewWordDataList(realm, UserListenTypeWordData.class, perfectScoreReviewScore, everydayPlan);

            //新词
            RealmResults<UserListenTypeWordData> newWordList = getNewWordDataList(realm, curBookId, UserListenTypeWordData.class);

            //构造复习任务
            makeReviewTask4ListenType(reviewWordList, extReviewWordList, curBookId);

            //构造新学任务
            makeNewWordTask4ListenTypeProxy(newWordList, curBookId, everydayPlan, realm);

            //构造挑战任务
            makeChallengeTask4ListenType(newWordList, reviewWordList, extReviewWordList, curBookId, everydayPlan);
        } else if (MMStudyTypeEnum.CHOOSE_WORD == studyTypeEnum) {
            //<10分生词，[不分生词，旧词] 视为复习词
            RealmResults<UserChooseWordTypeWordData> reviewWordList = getReviewWordDataList(realm, UserChooseWordTypeWordData.class, everydayPlan);

            //>=10分且满足复习条件的词，视为复习词
            RealmResults<UserChooseWordTypeWordData> extReviewWordList = getExtReviewWordDataList(realm, UserChooseWordTypeWordData.class, perfectScoreReviewScore, everydayPlan);

            //新词
            RealmResults<UserChooseWordTypeWordData> newWordList = getNewWordDataList(realm, curBookId, UserChooseWordTypeWordData.class);

            //构造复习任务
            makeReviewTaskChooseWordType(reviewWordList, extReviewWordList, curBookId);

            //构造新学任务
            makeNewWordTask4ChooseWordTypeProxy(newWordList, curBookId, everydayPlan, realm);

            //构造挑战任务
            makeChallengeTask4ChooseWordType(newWordList, reviewWordList, extReviewWordList, curBookId, everydayPlan);
        }
    }

    /**
     * Selects words scored below 10 that were answered at least once (right or wrong count above
     * zero), most-missed first, capped at 4 × plan. Example: a plan of 20 allows up to 80 words.
     * There is no book filter, so words from every book of the type qualify.
     */
    private <T extends RealmObject> RealmResults<T> getReviewWordDataList(Realm realm, Class<T> clazz, int everydayPlan) {
        return realm.where(clazz)
                .beginGroup()
                .lessThan(RealmModelConst.SCORE, 10)
                .and()
                .beginGroup()
                .greaterThan(RealmModelConst.RIGHT_NUM, 0).or().greaterThan(RealmModelConst.ERROR_NUM, 0)
                .endGroup()
                .endGroup()
                .sort(RealmModelConst.ERROR_NUM, Sort.DESCENDING)
                .limit(LESS_THAN_TEN_REVIEW_WORD_LIMIT * everydayPlan)
                .findAll();
    }

    /**
     * Four OR'd groups, each needing an error count at or above perfectScoreReviewScore: a score
     * in REVIEW_SCORE_VALUES with no age condition; a score of 10 last modified at least 4 days
     * ago; 12 at least 7 days ago; 14 at least 15 days ago. Results are sorted most-missed first
     * and capped at the plan. Example: a score-12 word modified 5 days ago is excluded, and one
     * modified 8 days ago is included.
     */
    private <T extends RealmObject> RealmResults<T> getExtReviewWordDataList(Realm realm, Class<T> clazz, int perfectScoreReviewScore, int everydayPlan) {
        return realm.where(clazz)
                .beginGroup()
                .in(RealmModelConst.SCORE, REVIEW_SCORE_VALUES)
                .and()
                .greaterThanOrEqualTo(RealmModelConst.ERROR_NUM, perfectScoreReviewScore)
                .endGroup()
                .or()
                .beginGroup()
                .equalTo(RealmModelConst.SCORE, 10).and().greaterThanOrEqualTo(RealmModelConst.ERROR_NUM, perfectScoreReviewScore)
                .and()
                .lessThanOrEqualTo(RealmModelConst.MODIFY_TIME, GDateUtil.getDateByDayIndex(-4))
                .endGroup()
                .or()
                .beginGroup()
                .equalTo(RealmModelConst.SCORE, 12).and().greaterThanOrEqualTo(RealmModelConst.ERROR_NUM, perfectScoreReviewScore)
                .and()
                .lessThanOrEqualTo(RealmModelConst.MODIFY_TIME, GDateUtil.getDateByDayIndex(-7))
                .endGroup()
                .or()
                .beginGroup()
                .equalTo(RealmModelConst.SCORE, 14).and().greaterThanOrEqualTo(RealmModelConst.ERROR_NUM, perfectScoreReviewScore)
                .and()
                .lessThanOrEqualTo(RealmModelConst.MODIFY_TIME, GDateUtil.getDateByDayIndex(-15))
                .endGroup()
                .sort(RealmModelConst.ERROR_NUM, Sort.DESCENDING)
                .limit(everydayPlan)
                .findAll();
    }

    /**
     * New words are rows of the current book never answered and scored 0. No sort is applied, so
     * callers take the first N in the order Realm returns.
     */
    private <T extends RealmObject> RealmResults<T> getNewWordDataList(Realm realm, int curBookId, Class<T> clazz) {
        return realm.where(clazz)
                .equalTo(RealmModelConst.BOOK_ID, curBookId)
                .and()
                .equalTo(RealmModelConst.RIGHT_NUM, 0)
                .and()
                .equalTo(RealmModelConst.ERROR_NUM, 0)
                .and()
                .equalTo(RealmModelConst.SCORE, 0)
                .findAll();
    }

    /**
     * 生成探索收藏夹的新学任务
     */
    private void makeNewWordTask4Favourite(Realm realm, int everydayPlan, MMStudyTypeEnum studyTypeEnum, int curBookId) {
        // Favourite sense ids minus any id that already has a row in the type's word table. Up to
        // the plan is taken, and the task is flagged as the last one when no more remain. Example:
        // 30 favourites with 12 already present leave 18. A plan of 20 takes all 18 and sets the
        // flag.
        List<Integer> favouriteSenseIdList = CommonUtil.getFavouriteSenseIds();
        List<Integer> studyedSenseIdList = new ArrayList<>();
        // Only the three base types are covered. For any other type the exclusion list stays
        // empty, so every favourite counts as unstudied.
        switch (studyTypeEnum) {
            case READ:
                studyedSenseIdList = getReadTypeStudyedSenseIds4Favourite(realm);
                break;
            case LISTEN:
                studyedSenseIdList = getListenTypeStudyedSenseIds4Favourite(realm);
                break;
            case CHOOSE_WORD:
                studyedSenseIdList = getChooseWordTypeStudyedSenseIds4Favourite(realm);
                break;
        }
        favouriteSenseIdList.removeAll(studyedSenseIdList);
        // When there are more favourites than the plan, only a subList view of the first plan
        // entries is passed. createUserTaskInfo only reads it.
        UserTaskInfo userTaskInfo = createUserTaskInfo(favouriteSenseIdList.size() > everydayPlan ? favouriteSenseIdList.subList(0, everydayPlan) :
                favouriteSenseIdList, curBookId, studyTypeEnum, MMTaskTypeEnum.NEW_WORD_TASK);
        if (favouriteSenseIdList.size() <= everydayPlan) {
            userTaskInfo.setLastNewWordTask(true);
        }
        userTaskInfoMap.get(studyTypeEnum).add(userTaskInfo);
    }

    /**
     * 识读 USER_TASK ==> 根据书籍ID生成/或者根据用户收藏夹生成每日任务
     */
    private void makeNewWordTask4ReadTypeProxy(RealmResults<UserReadTypeWordData> newWordList, int curBookId, int everydayPlan, Realm realm) {
        // Book id 9999 takes the favourites path. The newWordList queried for that id is not used
        // in that case.
        if (curBookId == 9999) {
            makeNewWordTask4Favourite(realm, everydayPlan, MMStudyTypeEnum.READ, curBookId);
        } else {
            makeNewWordTask4ReadType(newWordList, curBookId, everydayPlan);
        }
    }

    private void makeNewWordTask4ListenTypeProxy(RealmResults<UserListenTypeWordData> newWordList, int curBookId, int everydayPlan, Realm realm) {
        // Same routing as the READ proxy, for LISTEN.
        if (curBookId == 9999) {
            makeNewWordTask4Favourite(realm, everydayPlan, MMStudyTypeEnum.LISTEN, curBookId);
        } else {
            makeNewWordTask4ListenType(newWordList, curBookId, everydayPlan);
        }
    }

    private void makeNewWordTask4ChooseWordTypeProxy(RealmResults<UserChooseWordTypeWordData> newWordList, int curBookId, int everydayPlan, Realm realm) {
        // Same routing as the READ proxy, for CHOOSE_WORD.
        if (curBookId == 9999) {
            makeNewWordTask4Favourite(realm, everydayPlan, MMStudyTypeEnum.CHOOSE_WORD, curBookId);
        } else {
            makeNewWordTask4ChooseWordType(newWordList, curBookId, everydayPlan);
        }
    }

    //生成用户识读词任务
    private void makeNewWordTask4ReadType(RealmResults<UserReadTypeWordData> newWordList, int curBookId, int everydayPlan) {
        // Takes the first min(size, plan) new words. The last-task flag is set when the book has
        // no more new words than the plan. Example: with a plan of 20, 15 words give 15 ids and
        // the flag; 20 words give 20 ids and the flag; 21 give 20 ids and no flag. An empty result
        // produces no task.
        if (newWordList != null && newWordList.size() > 0) {
            List<Integer> tempSenseIdList = new ArrayList<>();
            int validNum = newWordList.size() >= everydayPlan ? everydayPlan : newWordList.size();
            for (int i = 0; i < validNum; i++) {
                tempSenseIdList.add(newWordList.get(i).getSenseId());
            }
            UserTaskInfo newWordTaskInfo = createUserTaskInfo(tempSenseIdList, curBookId, MMStudyTypeEnum.READ, MMTaskTypeEnum.NEW_WORD_TASK);
            if (newWordList.size() <= everydayPlan) {
                newWordTaskInfo.setLastNewWordTask(true);
            }
            userTaskInfoMap.get(MMStudyTypeEnum.READ).add(newWordTaskInfo);
        }
    }

    //生成用户识读复习任务 - 包括<10分遗忘词 / 10分异常词
    private void makeReviewTask4ReadType(RealmResults<UserReadTypeWordData> reviewWordList,
                                         RealmResults<UserReadTypeWordData> extReviewWordList, int curBookId) {
        // Extra-review words come first, then below-10 words. The two queries select disjoint
        // score ranges (below 10 versus 10 and up), so no id appears twice. Example: with a plan
        // of 20 the task can hold up to 20 + 80 = 100 ids. With no candidates no review task is
        // added.
        List<Integer> reviewSenseIdList = new ArrayList<>();
        if (extReviewWordList != null && extReviewWordList.size() > 0) {
            for (int i = 0; i < extReviewWordList.size(); i++) {
                reviewSenseIdList.add(extReviewWordList.get(i).getSenseId());
            }
        }
        if (reviewWordList != null && reviewWordList.size() > 0) {
            for (int i = 0; i < reviewWordList.size(); i++) {
                reviewSenseIdList.add(reviewWordList.get(i).getSenseId());
            }
        }
        if (reviewSenseIdList.size() > 0) {
            userTaskInfoMap.get(MMStudyTypeEnum.READ).add(createUserTaskInfo(reviewSenseIdList, curBookId, MMStudyTypeEnum.READ, MMTaskTypeEnum.REVIEW_WORD_TASK));
        }
    }

    //生成用户听写词任务
    private void makeNewWordTask4ListenType(RealmResults<UserListenTypeWordData> newWordList, int curBookId, int everydayPlan) {
        // Same selection and last-task rule as the READ new-word builder, applied to LISTEN word
        // data.
        if (newWordList != null && newWordList.size() > 0) {
            List<Integer> tempSenseIdList = new ArrayList<>();
            int validNum = newWordList.size() >= everydayPlan ? everydayPlan : newWordList.size();
            for (int i = 0; i < validNum; i++) {
                tempSenseIdList.add(newWordList.get(i).getSenseId());
            }
            UserTaskInfo newWordTaskInfo = createUserTaskInfo(tempSenseIdList, curBookId, MMStudyTypeEnum.LISTEN, MMTaskTypeEnum.NEW_WORD_TASK);
            if (newWordList.size() <= everydayPlan) {
                newWordTaskInfo.setLastNewWordTask(true);
            }
            userTaskInfoMap.get(MMStudyTypeEnum.LISTEN).add(newWordTaskInfo);
        }
    }

    //生成用户听写复习任务
    private void makeReviewTask4ListenType(RealmResults<UserListenTypeWordData> reviewWordList,
                                           RealmResults<UserListenTypeWordData> extReviewWordList, int curBookId) {
        // Same ordering as the READ review builder (extra-review first), for LISTEN.
        List<Integer> reviewSenseIdList = new ArrayList<>();
        if (extReviewWordList != null && extReviewWordList.size() > 0) {
            for (int i = 0; i < extReviewWordList.size(); i++) {
                reviewSenseIdList.add(extReviewWordList.get(i).getSenseId());
            }
        }
        if (reviewWordList != null && reviewWordList.size() > 0) {
            for (int i = 0; i < reviewWordList.size(); i++) {
                reviewSenseIdList.add(reviewWordList.get(i).getSenseId());
            }
        }
        if (reviewSenseIdList.size() > 0) {
            userTaskInfoMap.get(MMStudyTypeEnum.LISTEN).add(createUserTaskInfo(reviewSenseIdList, curBookId, MMStudyTypeEnum.LISTEN, MMTaskTypeEnum.REVIEW_WORD_TASK));
        }
    }

    //生成用户识义词任务
    private void makeNewWordTask4ChooseWordType(RealmResults<UserChooseWordTypeWordData> newWordList, int curBookId, int everydayPlan) {
        // Same selection and last-task rule as the READ new-word builder, applied to CHOOSE_WORD
        // data.
        if (newWordList != null && newWordList.size() > 0) {
            List<Integer> tempSenseIdList = new ArrayList<>();
            int validNum = newWordList.size() >= everydayPlan ? everydayPlan : newWordList.size();
            for (int i = 0; i < validNum; i++) {
                tempSenseIdList.add(newWordList.get(i).getSenseId());
            }
            UserTaskInfo newWordTaskInfo = createUserTaskInfo(tempSenseIdList, curBookId, MMStudyTypeEnum.CHOOSE_WORD, MMTaskTypeEnum.NEW_WORD_TASK);
            if (newWordList.size() <= everydayPlan) {
                newWordTaskInfo.setLastNewWordTask(true);
            }
            userTaskInfoMap.get(MMStudyTypeEnum.CHOOSE_WORD).add(newWordTaskInfo);
        }
    }

    //生成用户识义词复习任务
    private void makeReviewTaskChooseWordType(RealmResults<UserChooseWordTypeWordData> reviewWordList,
                                              RealmResults<UserChooseWordTypeWordData> extReviewWordList, int curBookId) {
        // Same ordering as the READ review builder, for CHOOSE_WORD.
        List<Integer> reviewSenseIdList = new ArrayList<>();
        if (extReviewWordList != null && extReviewWordList.size() > 0) {
            for (int i = 0; i < extReviewWordList.size(); i++) {
                reviewSenseIdList.add(extReviewWordList.get(i).getSenseId());
            }
        }
        if (reviewWordList != null && reviewWordList.size() > 0) {
            for (int i = 0; i < reviewWordList.size(); i++) {
                reviewSenseIdList.add(reviewWordList.get(i).getSenseId());
            }
        }
        if (reviewSenseIdList.size() > 0) {
            userTaskInfoMap.get(MMStudyTypeEnum.CHOOSE_WORD).add(createUserTaskInfo(reviewSenseIdList, curBookId, MMStudyTypeEnum.CHOOSE_WORD, MMTaskTypeEnum.REVIEW_WORD_TASK));
        }
    }

    /**
     * 识读学习任务 获取收藏夹收藏的单词中已学习的单词
     */
    private List<Integer> getReadTypeStudyedSenseIds4Favourite(Realm realm) {
        // Collects the sense id of every row in the READ word table, whatever its score or answer
        // counts, so any word with a row is treated as studied.
        List<Integer> studyedSenseIdList = new ArrayList<>();
        RealmResults<UserReadTypeWordData> list = realm.where(UserReadTypeWordData.class).findAll();
        if (list != null && list.size() > 0) {
            for (UserReadTypeWordData data : list) {
                studyedSenseIdList.add(data.getSenseId());
            }
        }
        return studyedSenseIdList;
    }

    /**
     * 听写学习任务 获取收藏夹收藏的单词中已学习的单词
     */
    private List<Integer> getListenTypeStudyedSenseIds4Favourite(Realm realm) {
        // Same as the READ collector, over the LISTEN word table.
        List<Integer> studyedSenseIdList = new ArrayList<>();
        RealmResults<UserListenTypeWordData> list = realm.where(UserListenTypeWordData.class).findAll();
        if (list != null && list.size() > 0) {
            for (UserListenTypeWordData data : list) {
                studyedSenseIdList.add(data.getSenseId());
            }
        }
        return studyedSenseIdList;
    }

    /**
     * 识义学习任务 获取收藏夹收藏的单词中已学习的单词
     */
    private List<Integer> getChooseWordTypeStudyedSenseIds4Favourite(Realm realm) {
        // Same as the READ collector, over the CHOOSE_WORD word table.
        List<Integer> studyedSenseIdList = new ArrayList<>();
        RealmResults<UserChooseWordTypeWordData> list = realm.where(UserChooseWordTypeWordData.class).findAll();
        if (list != null && list.size() > 0) {
            for (UserChooseWordTypeWordData data : list) {
                studyedSenseIdList.add(data.getSenseId());
            }
        }
        return studyedSenseIdList;
    }

    //创建用户每日任务
    public UserTaskInfo createUserTaskInfo(List<Integer> senseIdList, int curBookId, MMStudyTypeEnum studyTypeEnum, MMTaskTypeEnum taskTypeEnum) {
        // Builds an unsaved task dated today. The book name is set only when the book lookup finds
        // a book. The size is the list length and the name comes from getTaskName. Example: 20 ids
        // for NEW_WORD_TASK gives size 20 and the name "新学20词". Id and finish fields are not set
        // here.
        UserTaskInfo tempUserTaskInfo = new UserTaskInfo();
        tempUserTaskInfo.setDate(GDateUtil.getCurStandardShortDate());
        tempUserTaskInfo.setBookId(curBookId);
        BookInfo curBookInfo = SUserBookManager.getInstance().getBookInfoByBookId(curBookId);
        if (curBookInfo != null) {
            tempUserTaskInfo.setBookName(curBookInfo.getName());
        }
        tempUserTaskInfo.setStudyType(studyTypeEnum.getCode());
        tempUserTaskInfo.setTaskType(taskTypeEnum.getCode());
        String senseIdListStr = SenseDataUtil.getSenseIdsFromSenseIdList(senseIdList);
        tempUserTaskInfo.setTaskSenseIds(senseIdListStr);
        tempUserTaskInfo.setTaskSenseNum(senseIdList.size());
        tempUserTaskInfo.setTaskName(getTaskName(taskTypeEnum, senseIdList.size()));
        return tempUserTaskInfo;
    }

    /**
     * Review and new-word names embed the count, the challenge name is fixed, and every other task
     * type gets an empty string. These names feed the duplicate keys in checkRepeatTaskList.
     */
    public String getTaskName(MMTaskTypeEnum mmTaskTypeEnum, int num) {
        String taskName = "";
        if (MMTaskTypeEnum.REVIEW_WORD_TASK == mmTaskTypeEnum) {
            taskName = String.format("复习%d词", num);
        } else if (MMTaskTypeEnum.NEW_WORD_TASK == mmTaskTypeEnum) {
            taskName = String.format("新学%d词", num);
        } else if (MMTaskTypeEnum.CHALLENGE_TASK == mmTaskTypeEnum) {
            taskName = "今日挑战";
        }
        return taskName;
    }

    /**
     * Returns the first task whose type code matches case-insensitively, or null for a null list
     * or no match.
     */
    private UserTaskInfo getTypeTaskFromList(MMTaskTypeEnum mmTaskTypeEnum, List<UserTaskInfo> taskList) {
        if (taskList != null) {
            for (UserTaskInfo userTaskInfo : taskList) {
                if (mmTaskTypeEnum.getCode().equalsIgnoreCase(userTaskInfo.getTaskType())) {
                    return userTaskInfo;
                }
            }
        }
        return null;
    }

    /**
     * Copies date, study type, task type, name, book id, book name, size and sense ids. Finish
     * status and finished ids are not part of the uploaded object.
     */
    private MMUserTaskInfo convertFromUserTaskInfo(UserTaskInfo userTaskInfo) {
        MMUserTaskInfo mmUserTaskInfo = new MMUserTaskInfo();
        mmUserTaskInfo.setDate(userTaskInfo.getDate());
        mmUserTaskInfo.setStudyType(MMStudyTypeEnum.getEnumByCode(userTaskInfo.getStudyType()));
        mmUserTaskInfo.setTaskType(MMTaskTypeEnum.getEnumByCode(userTaskInfo.getTaskType()));
        mmUserTaskInfo.setTaskName(userTaskInfo.getTaskName());
        mmUserTaskInfo.setBookId(userTaskInfo.getBookId());
        mmUserTaskInfo.setBookName(userTaskInfo.getBookName());
        mmUserTaskInfo.setSenseNum(userTaskInfo.getTaskSenseNum());
        mmUserTaskInfo.setSenseIdList(userTaskInfo.getTaskSenseIds());
        return mmUserTaskInfo;
    }

    //构造挑战任务
    private void makeChallengeTask4ReadType(RealmResults<UserReadTypeWordData> newWordList,
                                            RealmResults<UserReadTypeWordData> reviewWordList,
                                            RealmResults<UserReadTypeWordData> extReviewWordList, int curBookId, int everydayPlan) {
        // Fills the challenge list in priority order: the first plan-many new words, then below-10
        // review words, then extra-review words, skipping repeats and stopping at
        // CHALLENGE_WORD_NUM.
        List<UserReadTypeWordData> tempList = newWordList;
        List<Integer> userTaskSenseIdList = new ArrayList<>();
        if (newWordList.size() >= everydayPlan) {
            //只取新词前面everydayPlan个
            tempList = newWordList.subList(0, everydayPlan);
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            fillReadChallengeSenseIdList(tempList, userTaskSenseIdList);
            // The live review results are copied into plain objects before being passed to the
            // fill helper.
            fillReadChallengeSenseIdList(realm.copyFromRealm(reviewWordList), userTaskSenseIdList);
            fillReadChallengeSenseIdList(realm.copyFromRealm(extReviewWordList), userTaskSenseIdList);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        // When every source is empty, a fixed sense id is added so the list is never empty.
        if (userTaskSenseIdList.size() == 0) {
            userTaskSenseIdList.add(78188);
        }
        // Any count other than the cap triggers a top-up from studied words not already chosen.
        // Rows with the invalid-sense score and a right count of 1 are excluded. The candidates
        // are shuffled and appended until the cap. Example: 25 collected leaves 15 random studied
        // words to add. If fewer are available, the task stays short.
        if (userTaskSenseIdList.size() != CHALLENGE_WORD_NUM) {
            //从已学过的词中排除上面用到的词及无效词，打乱后随机补足挑战词数
            Realm r = Realm.getDefaultInstance();
            try {
                List<UserReadTypeWordData> workList = r.copyFromRealm(r.where(UserReadTypeWordData.class)
                        .not()
                        .in(RealmModelConst.SENSE_ID, userTaskSenseIdList.toArray(new Integer[userTaskSenseIdList.size()])).and()
                        .beginGroup()
                        .greaterThan(RealmModelConst.ERROR_NUM, 0).or().greaterThan(RealmModelConst.RIGHT_NUM, 0)
                        .endGroup()
                        .not()
                        .beginGroup()
                        .equalTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE)
                        .and()
                        .equalTo(RealmModelConst.RIGHT_NUM, 1)
                        .endGroup()
                        .findAll());
                Collections.shuffle(workList);
                fillReadChallengeSenseIdList(workList, userTaskSenseIdList);
            } finally {
                if (r != null) {
                    r.close();
                }
            }
        }
        // The task size is the final list length, which can be anywhere from 1 to
        // CHALLENGE_WORD_NUM.
        userTaskInfoMap.get(MMStudyTypeEnum.READ).add(createUserTaskInfo(userTaskSenseIdList, curBookId, MMStudyTypeEnum.READ, MMTaskTypeEnum.CHALLENGE_TASK));
    }

    /**
     * Same priority order, fixed fallback id and shuffled top-up as the READ challenge builder,
     * over LISTEN data.
     */
    private void makeChallengeTask4ListenType(RealmResults<UserListenTypeWordData> newWordList,
                                              RealmResults<UserListenTypeWordData> reviewWordList,
                                              RealmResults<UserListenTypeWordData> extReviewWordList, int curBookId, int everydayPlan) {
        List<UserListenTypeWordData> tempList = newWordList;
        List<Integer> userTaskSenseIdList = new ArrayList<>();
        if (newWordList.size() >= everydayPlan) {
            //只取新词前面everydayPlan个
            tempList = newWordList.subList(0, everydayPlan);
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            fillListenChallengeSenseIdList(tempList, userTaskSenseIdList);
            fillListenChallengeSenseIdList(realm.copyFromRealm(reviewWordList), userTaskSenseIdList);
            fillListenChallengeSenseIdList(realm.copyFromRealm(extReviewWordList), userTaskSenseIdList);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        if (userTaskSenseIdList.size() == 0) {
            userTaskSenseIdList.add(78188);
        }
        if (userTaskSenseIdList.size() != CHALLENGE_WORD_NUM) {
            //从已学过的词中排除上面用到的词及无效词，打乱后随机补足挑战词数
            Realm r = Realm.getDefaultInstance();
            try {
                List<UserListenTypeWordData> workList = r.copyFromRealm(r.where(UserListenTypeWordData.class)
                        .not()
                        .in(RealmModelConst.SENSE_ID, userTaskSenseIdList.toArray(new Integer[userTaskSenseIdList.size()])).and()
                        .beginGroup()
                        .greaterThan(RealmModelConst.ERROR_NUM, 0).or().greaterThan(RealmModelConst.RIGHT_NUM, 0)
                        .endGroup()
                        .not()
                        .beginGroup()
                        .equalTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE)
                        .and()
                        .equalTo(RealmModelConst.RIGHT_NUM, 1)
                        .endGroup()
                        .findAll());
                Collections.shuffle(workList);
                fillListenChallengeSenseIdList(workList, userTaskSenseIdList);
            } finally {
                if (r != null) {
                    r.close();
                }
            }
        }
        userTaskInfoMap.get(MMStudyTypeEnum.LISTEN).add(createUserTaskInfo(userTaskSenseIdList, curBookId, MMStudyTypeEnum.LISTEN, MMTaskTypeEnum.CHALLENGE_TASK));
    }

    /**
     * Same priority order, fixed fallback id and shuffled top-up as the READ challenge builder,
     * over CHOOSE_WORD data.
     */
    private void makeChallengeTask4ChooseWordType(RealmResults<UserChooseWordTypeWordData> newWordList,
                                                  RealmResults<UserChooseWordTypeWordData> reviewWordList,
                                                  RealmResults<UserChooseWordTypeWordData> extReviewWordList, int curBookId, int everydayPlan) {
        List<UserChooseWordTypeWordData> tempList = newWordList;
        List<Integer> userTaskSenseIdList = new ArrayList<>();
        if (newWordList.size() >= everydayPlan) {
            //只取新词前面everydayPlan个
            tempList = newWordList.subList(0, everydayPlan);
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            fillChooseWordChallengeSenseIdList(tempList, userTaskSenseIdList);
            fillChooseWordChallengeSenseIdList(realm.copyFromRealm(reviewWordList), userTaskSenseIdList);
            fillChooseWordChallengeSenseIdList(realm.copyFromRealm(extReviewWordList), userTaskSenseIdList);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        if (userTaskSenseIdList.size() == 0) {
            userTaskSenseIdList.add(78188);
        }
        if (userTaskSenseIdList.size() != CHALLENGE_WORD_NUM) {
            //从已学过的词中排除上面用到的词及无效词，打乱后随机补足挑战词数
            Realm r = Realm.getDefaultInstance();
            try {
                List<UserChooseWordTypeWordData> workList = r.copyFromRealm(r.where(UserChooseWordTypeWordData.class)
                        .not()
                        .in(RealmModelConst.SENSE_ID, userTaskSenseIdList.toArray(new Integer[userTaskSenseIdList.size()])).and()
                        .beginGroup()
                        .greaterThan(RealmModelConst.ERROR_NUM, 0).or().greaterThan(RealmModelConst.RIGHT_NUM, 0)
                        .endGroup()
                        .not()
                        .beginGroup()
                        .equalTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE)
                        .and()
                        .equalTo(RealmModelConst.RIGHT_NUM, 1)
                        .endGroup()
                        .findAll());
                Collections.shuffle(workList);
                fillChooseWordChallengeSenseIdList(workList, userTaskSenseIdList);
            } finally {
                if (r != null) {
                    r.close();
                }
            }
        }
        userTaskInfoMap.get(MMStudyTypeEnum.CHOOSE_WORD).add(createUserTaskInfo(userTaskSenseIdList, curBookId,
                MMStudyTypeEnum.CHOOSE_WORD, MMTaskTypeEnum.CHALLENGE_TASK));
    }

    /**
     * Does nothing when the list is already at the cap. Otherwise it appends unseen ids in the
     * source order and stops as soon as the cap is reached. Example: at 38 with three new
     * candidates, the first two are added. contains() is a linear scan over at most 40 ids.
     */
    private void fillChooseWordChallengeSenseIdList(List<UserChooseWordTypeWordData> tempList, List<Integer> userTaskSenseIdList) {
        if (userTaskSenseIdList.size() < CHALLENGE_WORD_NUM) {
            for (UserChooseWordTypeWordData data : tempList) {
                if (!userTaskSenseIdList.contains(data.getSenseId())) {
                    userTaskSenseIdList.add(data.getSenseId());
                    if (userTaskSenseIdList.size() >= CHALLENGE_WORD_NUM) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same capped, duplicate-skipping append for READ word data.
     */
    private void fillReadChallengeSenseIdList(List<UserReadTypeWordData> tempList, List<Integer> userTaskSenseIdList) {
        if (userTaskSenseIdList.size() < CHALLENGE_WORD_NUM) {
            for (UserReadTypeWordData data : tempList) {
                if (!userTaskSenseIdList.contains(data.getSenseId())) {
                    userTaskSenseIdList.add(data.getSenseId());
                    if (userTaskSenseIdList.size() >= CHALLENGE_WORD_NUM) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same capped, duplicate-skipping append for LISTEN word data.
     */
    private void fillListenChallengeSenseIdList(List<UserListenTypeWordData> tempList, List<Integer> userTaskSenseIdList) {
        if (userTaskSenseIdList.size() < CHALLENGE_WORD_NUM) {
            for (UserListenTypeWordData data : tempList) {
                if (!userTaskSenseIdList.contains(data.getSenseId())) {
                    userTaskSenseIdList.add(data.getSenseId());
                    if (userTaskSenseIdList.size() >= CHALLENGE_WORD_NUM) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Can only shrink the cached review task, never below the finished count. Example: a task of
     * 60 with 25 finished and a request for 20 becomes 25 and is marked finished. When the request
     * is not smaller than the current size, the cache is unchanged, but the Realm copy and upload
     * below still run.
     */
    public void changeReviewWordTaskNum(int newReviewNum, MMStudyTypeEnum studyTypeEnum) {
        TopLog.e(newReviewNum);
        if (userTaskInfoMap.containsKey(studyTypeEnum)) {
            UserTaskInfo currentUserTaskInfo = getTypeTaskFromList(MMTaskTypeEnum.REVIEW_WORD_TASK, userTaskInfoMap.get(studyTypeEnum));
            if (currentUserTaskInfo == null) {
                return;
            }
            if (currentUserTaskInfo.getTaskSenseNum() > newReviewNum) {
                newReviewNum = currentUserTaskInfo.getFinishTaskSenseNum() > newReviewNum ?
                        currentUserTaskInfo.getFinishTaskSenseNum() : newReviewNum;
                currentUserTaskInfo.setTaskSenseNum(newReviewNum);
                // removeReviewSenseIds trims the id string against the finished ids, using the
                // adjusted count.
                currentUserTaskInfo.setTaskSenseIds(SenseDataUtil.removeReviewSenseIds(currentUserTaskInfo.getTaskSenseIds(),
                        currentUserTaskInfo.getFinishTaskSenseIds(), newReviewNum));
                currentUserTaskInfo.setTaskName(getTaskName(MMTaskTypeEnum.REVIEW_WORD_TASK,
                        currentUserTaskInfo.getTaskSenseNum()));
                if (currentUserTaskInfo.getFinishTaskSenseNum() >= newReviewNum) {
                    currentUserTaskInfo.setFinishStatus(true);
                }
            }
            Realm realm = Realm.getDefaultInstance();
            UserTaskInfo finalUserTaskInfo = currentUserTaskInfo;
            try {
                // The row is found by date, task type and study type, and the first match is
                // updated inside the transaction.
                UserTaskInfo userTaskInfo = realm.where(UserTaskInfo.class)
                        .equalTo(RealmModelConst.DATE, currentUserTaskInfo.getDate()).and()
                        .equalTo(RealmModelConst.TASK_TYPE, currentUserTaskInfo.getTaskType()).and()
                        .equalTo(RealmModelConst.STUDY_TYPE, currentUserTaskInfo.getStudyType()).findFirst();
                if (userTaskInfo != null) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm r) {
                            userTaskInfo.setTaskSenseNum(finalUserTaskInfo.getTaskSenseNum());
                            userTaskInfo.setTaskSenseIds(finalUserTaskInfo.getTaskSenseIds());
                            userTaskInfo.setTaskName(finalUserTaskInfo.getTaskName());
                            userTaskInfo.setFinishStatus(finalUserTaskInfo.isFinishStatus());
                            r.insertOrUpdate(userTaskInfo);
                        }
                    });
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
            //向服务端发送更改用户任务数据
            if (currentUserTaskInfo != null) {
                // Only the review task is uploaded, whether or not its size changed.
                List<MMUserTaskInfo> mmUserTaskInfoList = new ArrayList<>();
                mmUserTaskInfoList.add(convertFromUserTaskInfo(currentUserTaskInfo));
                SUserUploadDataManager.getInstance().uploadUserDailyTaskData(mmUserTaskInfoList, null);
            }
        }
    }
}
