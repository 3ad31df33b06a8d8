/*
 * Keeps a user's plan for each study type (current book and daily new-word count) consistent
 * across the local config cache, the Realm word tables, the task manager and the server. Each
 * public entry point first rewrites the cached config through updateLocalStudyConfigInfo. When the
 * book changes, it then calls switchBook4UserWordDataProxy, which on the shared scheduled executor
 * deletes unstudied word rows and, for normal books, inserts rows for the new book's unlearned
 * senses. The switch's callback applies filterInvalidSenseId4VipStudyType, updates
 * SUserTaskManager, uploads the config and may post a RefreshFragmentStudy event. Callers get
 * their callback on different threads: some are posted to the caller's Looper, some arrive on the
 * executor thread, and one arrives before the switch has run.
 */
package com.brabevel.module;

import android.os.Handler;

import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.bean.module.StudyFilterIdsData;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.realm.model.MyStudySenseData;
import com.brabevel.realm.model.UserChooseWordTypeWordData;
import com.brabevel.realm.model.UserFillOutTypeWordData;
import com.brabevel.realm.model.UserListenTypeWordData;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.LocalFileUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds no mutable state: its only instance field is a constant, and all plan data lives in the
 * cache manager, Realm and the task manager.
 */
public class SUserStudyPlanManager {
    /**
     * Book id written by removeStudyPlan. getUserStudyTypeNum treats a current book of 0 as no
     * active plan, and updateLocalStudyConfigInfo never adds 0 to the selected-book list because
     * it only merges ids greater than 0.
     */
    private final int USER_DEFAULT_BOOK_ID = 0 ;
    // 默认每天新学单词数
    public static final int USER_EVERYDAY_PLAN_DEFAULT_VALUE = 5;

    /**
     * Returns the one instance held by LazyHolder. The JVM initialises the holder class on the
     * first call, so construction is lazy and happens once even when several threads call at the
     * same time.
     */
    public static SUserStudyPlanManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Private so that the only instance is the one LazyHolder creates.
     */
    private SUserStudyPlanManager() {
    }

    private static class LazyHolder {
        private static final SUserStudyPlanManager INSTANCE = new SUserStudyPlanManager();
    }

    /**
     * 当用户修改学习数量时刷新当前计划下用户的学习计划
     *
     * @param everyDayPlan
     * @param back
     */
    public void changeUserEverydayPlan(final int everyDayPlan, final MMStudyTypeEnum studyType, MyCallBack back) {
        // Passing null for bookId makes both the local update and the upload change only the daily
        // plan. The upload is handed to the executor, so onSuccess means the cache and tasks were
        // updated, not that the server accepted the change.
        try {
            updateLocalStudyConfigInfo(studyType, null, everyDayPlan);
            updateStudyConfigInfoToServer(studyType, null, everyDayPlan);
            SUserTaskManager.getInstance().changeUserEverydayPlan(everyDayPlan, studyType);
            // The review quota is five times the new-word plan: a plan of 5 sets 25 review words,
            // and a plan of 20 sets 100.
            SUserTaskManager.getInstance().changeReviewWordTaskNum(everyDayPlan*5, studyType);
            if (back != null) {
                back.onSuccess();
            }
        } catch (Exception e) {
            // Catches any exception thrown synchronously by the cache, the task manager or the
            // executor submission. Nothing is rolled back, so steps already done stay applied.
            if (back != null) {
                back.onError();
            }
        }

    }

    /**
     * 切换词书
     *
     * @param bookId
     */
    public void switchUserStudyBook(final int bookId, final MMStudyTypeEnum studyType, MyCallBack back) {
        try {

            // The cached config is saved synchronously before the switch task runs. Readers of the
            // cache can therefore see the new book while its word rows are still being rebuilt.
            updateLocalStudyConfigInfo(studyType, bookId, null);
            // The switch completes asynchronously. The server upload and back.onSuccess run in
            // this callback after the local word rows, filter and task switch are done. The switch
            // calls back on the executor thread, so back is posted to the calling thread's Looper:
            // callers show dialogs and start pages from it.
            Handler handler = new Handler();
            // Everything in this callback except back runs on the executor thread, including
            // filtering, the task switch and the EventBus post.
            switchBook4UserWordDataProxy(studyType, bookId, new MyCallBack() {
                @Override
                public void onSuccess() {
                    //刷新过滤规则
                    filterInvalidSenseId4VipStudyType(studyType);
                    // The filter's Realm transaction has already committed by this point, because
                    // executeTransaction returns only after it commits.
                    SUserTaskManager.getInstance().switchUserStudyBook(bookId, studyType);
                    //刷新首页
                    EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_CHANGE_BOOK));
                    //本地数据创建完毕后再上传
                    updateStudyConfigInfoToServer(studyType, bookId, null);
                    if (back != null) {
                        handler.post(back::onSuccess);
                    }
                }

                @Override
                public void onError() {
                    // A failed switch leaves the cached config pointing at the new book. Only the
                    // caller is told; nothing is uploaded and the tasks are not switched.
                    if (back != null) {
                        handler.post(back::onError);
                    }
                }
            });
        } catch (Exception e) {
            // Reached only by synchronous failures, such as the config update or creating the
            // Handler without a Looper. Here back is called directly on the calling thread.
            if (back != null) {
                back.onError();
            }
        }
    }

    /**
     * 移除学习计划
     *
     * @param studyType
     * @param back
     */
    public void removeStudyPlan(final MMStudyTypeEnum studyType, MyCallBack back) {
        try {
            // Resets this type to book 0 and the default plan. Word rows in Realm are left
            // untouched; only the config, the server copy and the task manager change.
            updateLocalStudyConfigInfo(studyType, USER_DEFAULT_BOOK_ID, USER_EVERYDAY_PLAN_DEFAULT_VALUE);
            updateStudyConfigInfoToServer(studyType, USER_DEFAULT_BOOK_ID, USER_EVERYDAY_PLAN_DEFAULT_VALUE);
            SUserTaskManager.getInstance().removeStudyPlan(studyType);
            if (back != null) {
                back.onSuccess();
            }
        } catch (Exception e) {
            if (back != null) {
                back.onError();
            }
        }
    }

    /**
     * 重新添加学习计划
     *
     * @param studyType
     * @param back
     */
    public void addStudyPlan(final MMStudyTypeEnum studyType, final int bookId, MyCallBack back) {
        try {
            updateLocalStudyConfigInfo(studyType, bookId, USER_EVERYDAY_PLAN_DEFAULT_VALUE);
            // This callback runs on the executor thread. A failed switch is ignored, so in that
            // case no filtering, task creation or refresh event happens.
            switchBook4UserWordDataProxy(studyType, bookId, new MyCallBack() {
                @Override
                public void onSuccess() {
                    //刷新过滤规则
                    filterInvalidSenseId4VipStudyType(studyType);
                    SUserTaskManager.getInstance().addStudyPlan(studyType, bookId, USER_EVERYDAY_PLAN_DEFAULT_VALUE);
                    EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_CHANGE_BOOK));
                }

                @Override
                public void onError() {

                }
            });
            // Unlike switchUserStudyBook, this uploads the config and calls back.onSuccess as soon
            // as the switch is scheduled. The caller is notified before the word rows are rebuilt
            // and is not told if the switch later fails.
            updateStudyConfigInfoToServer(studyType, bookId, USER_EVERYDAY_PLAN_DEFAULT_VALUE);
            if (back != null) {
                back.onSuccess();
            }
        } catch (Exception e) {
            if (back != null) {
                back.onError();
            }
        }
    }

    public void addUserStudyPlanNoRefreshStudy(final MMStudyTypeEnum studyType, final int bookId, final int everyDayPlan,
                                               final MyCallBack myCallBack) {
        // Follows the same steps as addNewUserStudyPlan but without a Handler. Filtering, task
        // creation, the upload and myCallBack.onSuccess all run on the executor thread, so UI work
        // in the callback must be moved to the main thread by the caller. No RefreshFragmentStudy
        // event is posted, and a failed switch calls neither onSuccess nor onError.
        try {
            updateLocalStudyConfigInfo(studyType, bookId, everyDayPlan);
            switchBook4UserWordDataProxy(studyType, bookId, new MyCallBack() {
                @Override
                public void onSuccess() {
                    //刷新过滤规则
                    filterInvalidSenseId4VipStudyType(studyType);
                    // Tasks are created with the caller's everyDayPlan, not the default, matching
                    // what updateLocalStudyConfigInfo saved above.
                    SUserTaskManager.getInstance().addStudyPlan(studyType, bookId, everyDayPlan);
                    //本地数据创建完毕后再上传
                    updateStudyConfigInfoToServer(studyType, bookId, everyDayPlan);
                    if (myCallBack != null){
                        myCallBack.onSuccess();
                    }
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            // Only synchronous failures, such as the config update or submitting the switch, reach
            // here.
            if (myCallBack != null) {
                myCallBack.onError();
            }
        }
    }

    /**
     * 新建学习计划
     */
    public void addNewUserStudyPlan(final MMStudyTypeEnum studyType, final int bookId, final int everyDayPlan,
                                    MyCallBack back) {
        try {
            updateLocalStudyConfigInfo(studyType, bookId, everyDayPlan);
            Handler handler = new Handler();
            // Filtering, the upload and task creation are posted only after the book switch has
            // finished. The Handler binds to the calling thread's
            // Looper, so this method must be called on a thread that has one.
            switchBook4UserWordDataProxy(studyType, bookId, new MyCallBack() {
                @Override
                public void onSuccess() {
                    // The whole follow-up is posted, so filtering, the upload and task creation
                    // run on the caller's Looper thread rather than on the executor. This differs
                    // from switchUserStudyBook, where only the final callback is posted.
                    handler.post(() -> {
                        //刷新过滤规则
                        filterInvalidSenseId4VipStudyType(studyType);
                        //本地数据创建完毕后再上传
                        updateStudyConfigInfoToServer(studyType, bookId, everyDayPlan);
                        // Task creation comes after the upload is scheduled, but the upload itself
                        // still runs later on the executor, so the two have no fixed order on the
                        // server side.
                        SUserTaskManager.getInstance().addStudyPlan(studyType, bookId, everyDayPlan);
                        if (back != null) {
                            back.onSuccess();
                        }
                    });
                }

                @Override
                public void onError() {
                    // Nothing is undone on failure: the cached config keeps the new book and plan
                    // saved at the start.
                    if (back != null) {
                        handler.post(() -> back.onError());
                    }
                }
            });

        } catch (Exception e) {
            if (back != null) {
                back.onError();
            }
        }

    }

    private void updateStudyConfigInfoToServer(MMStudyTypeEnum studyType, Integer bookId, Integer everyDayPlan) {
        // 上传到服务器
        HashMap params = ParamsUtil.makeOneByToken();
        params.put(ConstUtil.PARAM_NAME_STUDY_TYPE, studyType.getCode());
        if (bookId != null) {
            params.put(ConstUtil.PARAM_NAME_CURRENT_BOOK_ID, bookId);
        }
        if (everyDayPlan != null) {
            params.put(ConstUtil.PARAM_NAME_EVERYDAY_PLAN, everyDayPlan);
        }
        // The upload runs on the shared executor with a null callback, so its outcome is never
        // reported to callers of this class.
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                SUserUploadDataManager.getInstance().updateStudyConfigInfoToServer(params, null);
            }
        });
    }

    /**
     * 过滤VIP学习类型中不合规的SenseId
     *
     * @param studyType
     */
    public void filterInvalidSenseId4VipStudyType(MMStudyTypeEnum studyType) {
        // Marks word rows of one study type as invalid. Their score becomes
        // SenseBlackListManager.INVALID_SENSE_SCORE, rightNum becomes 1, and
        // SUserWordDataManager.makePerfectScore is called for the sense. SPELL takes its sense ids
        // from the asset filterList.json, while FILL_OUT and SENTENCE take them from text checks
        // on MyStudySenseData. Any other type opens and commits an empty transaction.
        try {
            String filterListJson = LocalFileUtil.readAssetFileContent("filterList.json");
            // The asset is required for every type, even FILL_OUT and SENTENCE, which do not use
            // it. A null or blank file returns before any Realm work.
            if (!StringUtils.isNotBlank(filterListJson)) {
                return;
            }
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(r -> {
                    // Because parsing happens inside the transaction, a malformed file throws, the
                    // transaction is cancelled, and the inner catch logs the failure.
                    StudyFilterIdsData studyFilterIdsData = JsonUtil.fromJson(filterListJson, StudyFilterIdsData.class);
                    List<StudyFilterIdsData.FilterInfo> filterInfoList = studyFilterIdsData.getData();
                    Integer[] spellTypeFilterSenseIds = new Integer[0];
                    // If several entries carry the SPELL code, the last one wins. With no matching
                    // entry the id array stays empty.
                    for (int i = 0; i < filterInfoList.size(); i++) {
                        StudyFilterIdsData.FilterInfo filterInfo = filterInfoList.get(i);
                        if (filterInfo.getStudyType().equals(MMStudyTypeEnum.SPELL.getCode())) {
                            spellTypeFilterSenseIds = filterInfo.getIds();
                        }
                    }

                    // Only rows the user already has are changed. Listed senses without a row are
                    // skipped, unlike the favourites variant, which creates rows.
                    if (studyType == MMStudyTypeEnum.SPELL) {
                        // 将被过滤SenseId对应的数据置为过滤状态
                        RealmResults<UserSpellTypeWordData> userWordDataList = r.where(UserSpellTypeWordData.class)
                                .in(RealmModelConst.SENSE_ID, spellTypeFilterSenseIds).findAll();
                        for (UserSpellTypeWordData spellTypeWordData : userWordDataList) {
                            spellTypeWordData.setScore(SenseBlackListManager.INVALID_SENSE_SCORE);
                            spellTypeWordData.setRightNum(1);
                            SUserWordDataManager.getInstance().makePerfectScore(studyType,
                                    spellTypeWordData.getSenseId());
                        }

                    } else if (studyType == MMStudyTypeEnum.FILL_OUT) {
                        // 根据不包含<c></c>的释义过滤SenseId
                        RealmResults<MyStudySenseData> x = r.where(MyStudySenseData.class).not().beginGroup().
                                contains(RealmModelConst.DEF, "<c>").
                                and().contains(RealmModelConst.DEF, "</c>").endGroup()
                                .or().isEmpty(RealmModelConst.DEF)
                                .or().isNull(RealmModelConst.DEF)
                                .findAll();
                        // FILL_OUT candidates are senses whose definition lacks either tag, is
                        // empty or is null. For example, "to <c>run</c> fast" is kept, while "to
                        // run fast" and "<c>run" are filtered.
                        Integer[] fillOutTypeFilterSenseIds = new Integer[x.size()];
                        for (int i = 0; i < x.size(); i++) {
                            fillOutTypeFilterSenseIds[i] = x.get(i).getSenseId();
                        }

                        // 将被过滤SenseId对应的数据置为过滤状态
                        RealmResults<UserFillOutTypeWordData> userWordDataList = r.where(UserFillOutTypeWordData.class)
                                .in(RealmModelConst.SENSE_ID, fillOutTypeFilterSenseIds).findAll();
                        // These are managed objects from the open transaction, so their edits
                        // commit together when the lambda returns.
                        for (UserFillOutTypeWordData fillOutTypeWordData : userWordDataList) {
                            fillOutTypeWordData.setScore(SenseBlackListManager.INVALID_SENSE_SCORE);
                            fillOutTypeWordData.setRightNum(1);
                            SUserWordDataManager.getInstance().makePerfectScore(studyType,
                                    fillOutTypeWordData.getSenseId());
                        }

                    } else if (studyType == MMStudyTypeEnum.SENTENCE) {
                        // 根据不包含<c></c>的例句和释义过滤SenseId
                        RealmResults<MyStudySenseData> x = r.where(MyStudySenseData.class).
                                beginGroup()
                                .equalTo(RealmModelConst.EXAMPLEEX, "")
                                .or().isNull(RealmModelConst.EXAMPLEEX)
                                .or().not().beginGroup()
                                .contains(RealmModelConst.EXAMPLEEX, "<c>")
                                .and().contains(RealmModelConst.EXAMPLEEX, "</c>")
                                .endGroup().endGroup()
                                .and().not().beginGroup()
                                .contains(RealmModelConst.DEF, "<c>")
                                .and().contains(RealmModelConst.DEF, "</c>")
                                .endGroup().findAll();

                        // SENTENCE candidates must meet both conditions: the example is empty,
                        // null or lacks either tag, and the definition lacks either tag. A sense
                        // with definition "a <c>b</c>" is never filtered here, whatever its
                        // example; one with definition "ab" and example "" is filtered.
                        Integer[] sentenceTypeFilterSenseIds = new Integer[x.size()];
                        for (int i = 0; i < x.size(); i++) {
                            sentenceTypeFilterSenseIds[i] = x.get(i).getSenseId();
                        }

                        // 将被过滤SenseId对应的数据置为过滤状态
                        RealmResults<UserSentenceTypeWordData> userWordDataList = r.where(UserSentenceTypeWordData.class).
                                in(RealmModelConst.SENSE_ID, sentenceTypeFilterSenseIds).findAll();
                        for (UserSentenceTypeWordData sentenceTypeWordData : userWordDataList) {
                            sentenceTypeWordData.setScore(SenseBlackListManager.INVALID_SENSE_SCORE);
                            sentenceTypeWordData.setRightNum(1);
                            SUserWordDataManager.getInstance().makePerfectScore(studyType,
                                    sentenceTypeWordData.getSenseId());
                        }

                    }
                });
            } catch (Exception e) {
                // Logs Realm or parsing failures. The transaction is cancelled, so none of this
                // call's row changes are kept.
                TopLog.e("过滤不符合规则义项失败", e.getMessage());
            }
        } catch (Exception e) {
            // Catches failures that happen before Realm is opened, such as reading the asset.
            TopLog.e("过滤不符合规则义项失败", e.getMessage());
        }
    }

    /**
     * 过滤VIP学习类型中不合规的SenseId(单词本)
     *
     * @param studyType
     */
    public void filterInvalidSenseId4VipStudyType4Fav(MMStudyTypeEnum studyType, List<Integer> senseIdList) {
        // Variant for the favourites list. Instead of editing existing rows, it intersects the
        // candidate ids with senseIdList and writes new row objects for the overlap with
        // insertOrUpdate. Each object carries only senseId, rightNum 1 and the invalid score. A
        // null senseIdList throws while building the set, and the inner catch logs it.
        try {
            String filterListJson = LocalFileUtil.readAssetFileContent("filterList.json");
            if (!StringUtils.isNotBlank(filterListJson)) {
                return;
            }
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(r -> {
                    StudyFilterIdsData studyFilterIdsData = JsonUtil.fromJson(filterListJson, StudyFilterIdsData.class);
                    List<StudyFilterIdsData.FilterInfo> filterInfoList = studyFilterIdsData.getData();
                    Integer[] spellTypeFilterSenseIds = new Integer[0];
                    for (int i = 0; i < filterInfoList.size(); i++) {
                        StudyFilterIdsData.FilterInfo filterInfo = filterInfoList.get(i);
                        if (filterInfo.getStudyType().equals(MMStudyTypeEnum.SPELL.getCode())) {
                            spellTypeFilterSenseIds = filterInfo.getIds();
                        }
                    }
                    if (studyType == MMStudyTypeEnum.SPELL) {
                        // 将被过滤SenseId对应的数据置为过滤状态
                        Set filteredSenseIdSet = new HashSet(Arrays.asList(spellTypeFilterSenseIds));
                        Set senseIdSet = new HashSet(senseIdList);
                        // retainAll keeps only the ids present in both sets. Example: filter ids
                        // {3, 7, 9} and senseIdList [7, 9, 12] leave {7, 9}, so two rows are
                        // written; an empty overlap writes nothing.
                        filteredSenseIdSet.retainAll(senseIdSet);
                        if (filteredSenseIdSet.size() > 0) {
                            List<UserSpellTypeWordData> userSpellTypeWordDataList = new ArrayList<>();
                            Iterator iterator = filteredSenseIdSet.iterator();
                            while (iterator.hasNext()) {
                                // The raw Set holds Integer values taken from the filter array, so
                                // this cast matches what was inserted.
                                Integer filterSenseId = (Integer) iterator.next();
                                UserSpellTypeWordData spellTypeWordData = new UserSpellTypeWordData();
                                spellTypeWordData.setSenseId(filterSenseId);
                                spellTypeWordData.setRightNum(1);
                                spellTypeWordData.setScore(SenseBlackListManager.INVALID_SENSE_SCORE);
                                userSpellTypeWordDataList.add(spellTypeWordData);
                                SUserWordDataManager.getInstance().makePerfectScore(studyType,
                                        spellTypeWordData.getSenseId());
                            }
                            if (userSpellTypeWordDataList.size() > 0) {
                                r.insertOrUpdate(userSpellTypeWordDataList);
                            }
                        }

                    } else if (studyType == MMStudyTypeEnum.FILL_OUT) {
                        // 根据不包含<c></c>的释义过滤SenseId
                        RealmResults<MyStudySenseData> x = r.where(MyStudySenseData.class).not().beginGroup().
                                contains(RealmModelConst.DEF, "<c>").
                                and().contains(RealmModelConst.DEF, "</c>").endGroup()
                                .or().isEmpty(RealmModelConst.DEF)
                                .or().isNull(RealmModelConst.DEF)
                                .findAll();
                        // Uses the same candidate query as the FILL_OUT branch of
                        // filterInvalidSenseId4VipStudyType; only the write step differs.
                        Integer[] fillOutTypeFilterSenseIds = new Integer[x.size()];
                        for (int i = 0; i < x.size(); i++) {
                            fillOutTypeFilterSenseIds[i] = x.get(i).getSenseId();
                        }
                        // 将被过滤SenseId对应的数据置为过滤状态
                        Set filteredSenseIdSet = new HashSet(Arrays.asList(fillOutTypeFilterSenseIds));
                        Set senseIdSet = new HashSet(senseIdList);
                        filteredSenseIdSet.retainAll(senseIdSet);
                        if (filteredSenseIdSet.size() > 0) {
                            List<UserFillOutTypeWordData> fillOutTypeWordDataList = new ArrayList<>();
                            Iterator iterator = filteredSenseIdSet.iterator();
                            while (iterator.hasNext()) {
                                Integer filterSenseId = (Integer) iterator.next();
                                UserFillOutTypeWordData fillOutTypeWordData = new UserFillOutTypeWordData();
                                fillOutTypeWordData.setSenseId(filterSenseId);
                                fillOutTypeWordData.setRightNum(1);
                                fillOutTypeWordData.setScore(SenseBlackListManager.INVALID_SENSE_SCORE);
                                fillOutTypeWordDataList.add(fillOutTypeWordData);
                                SUserWordDataManager.getInstance().makePerfectScore(studyType,
                                        fillOutTypeWordData.getSenseId());
                            }
                            if (fillOutTypeWordDataList.size() > 0) {
                                r.insertOrUpdate(fillOutTypeWordDataList);
                            }
                        }

                    } else if (studyType == MMStudyTypeEnum.SENTENCE) {
                        // 根据不包含<c></c>的例句和释义过滤SenseId
                        RealmResults<MyStudySenseData> x = r.where(MyStudySenseData.class).
                                beginGroup()
                                .equalTo(RealmModelConst.EXAMPLEEX, "")
                                .or().isNull(RealmModelConst.EXAMPLEEX)
                                .or().not().beginGroup()
                                .contains(RealmModelConst.EXAMPLEEX, "<c>")
                                .and().contains(RealmModelConst.EXAMPLEEX, "</c>")
                                .endGroup().endGroup()
                                .and().not().beginGroup()
                                .contains(RealmModelConst.DEF, "<c>")
                                .and().contains(RealmModelConst.DEF, "</c>")
                                .endGroup().findAll();

                        // Uses the same candidate query as the SENTENCE branch of
                        // filterInvalidSenseId4VipStudyType, followed by the same intersection
                        // with senseIdList.
                        Integer[] sentenceTypeFilterSenseIds = new Integer[x.size()];
                        for (int i = 0; i < x.size(); i++) {
                            sentenceTypeFilterSenseIds[i] = x.get(i).getSenseId();
                        }
                        // 将被过滤SenseId对应的数据置为过滤状态
                        Set filteredSenseIdSet = new HashSet(Arrays.asList(sentenceTypeFilterSenseIds));
                        Set senseIdSet = new HashSet(senseIdList);
                        filteredSenseIdSet.retainAll(senseIdSet);
                        if (filteredSenseIdSet.size() > 0) {
                            List<UserSentenceTypeWordData> sentenceTypeWordDataList = new ArrayList<>();
                            Iterator iterator = filteredSenseIdSet.iterator();
                            while (iterator.hasNext()) {
                                Integer filterSenseId = (Integer) iterator.next();
                                UserSentenceTypeWordData sentenceTypeWordData = new UserSentenceTypeWordData();
                                sentenceTypeWordData.setSenseId(filterSenseId);
                                sentenceTypeWordData.setRightNum(1);
                                sentenceTypeWordData.setScore(SenseBlackListManager.INVALID_SENSE_SCORE);
                                sentenceTypeWordDataList.add(sentenceTypeWordData);
                                SUserWordDataManager.getInstance().makePerfectScore(studyType,
                                        sentenceTypeWordData.getSenseId());
                            }
                            if (sentenceTypeWordDataList.size() > 0) {
                                r.insertOrUpdate(sentenceTypeWordDataList);
                            }
                        }

                    }
                });
            } catch (Exception e) {
                TopLog.e("过滤不符合规则义项失败", e.getMessage());
            }
        } catch (Exception e) {
            TopLog.e("过滤不符合规则义项失败", e.getMessage());
        }
    }

    /**
     * 切换书籍操作
     *
     * @param studyType
     * @param bookId
     * @param back
     */
    private void switchBook4UserWordDataProxy(final MMStudyTypeEnum studyType, final int bookId, MyCallBack back) {
        // Book id 9999 takes the favourites path, which only removes unstudied rows. Every other
        // id, including 0, takes the path that also inserts rows for the book's unlearned senses.
        if (bookId == 9999) {
            switchBook4UserWordData4Favourite(studyType, bookId, back);
        } else {
            switchBook4UserWordData(studyType, bookId, back);
        }
    }

    /**
     * 切换书籍操作(单词本)
     *
     * @param studyType
     * @param bookId
     * @param back
     */
    private void switchBook4UserWordData4Favourite(final MMStudyTypeEnum studyType, final int bookId, MyCallBack back) {
        // Deletes this type's rows whose score and error count are both 0, so any row with a score
        // or an error survives; no rows are inserted. A type matched by no branch commits an empty
        // transaction and still reports success. The addNewSenseIdToMyStudySenseData call after
        // execute runs at once on the calling thread, with no ordering against this task.
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
            try (Realm r = Realm.getDefaultInstance()) {
                r.executeTransaction(realm -> {
                    // 删除所有未学习的数据
                    if (MMStudyTypeEnum.READ == studyType) {
                        realm.where(UserReadTypeWordData.class)
                                .equalTo(RealmModelConst.SCORE, 0)
                                .and()
                                .equalTo(RealmModelConst.ERROR_NUM, 0)
                                .findAll().deleteAllFromRealm();
                    } else if (MMStudyTypeEnum.LISTEN == studyType) {
                        realm.where(UserListenTypeWordData.class)
                                .equalTo(RealmModelConst.SCORE, 0)
                                .and()
                                .equalTo(RealmModelConst.ERROR_NUM, 0)
                                .findAll().deleteAllFromRealm();
                    } else if (MMStudyTypeEnum.CHOOSE_WORD == studyType) {
                        realm.where(UserChooseWordTypeWordData.class)
                                .equalTo(RealmModelConst.SCORE, 0)
                                .and()
                                .equalTo(RealmModelConst.ERROR_NUM, 0)
                                .findAll().deleteAllFromRealm();
                    } else if (MMStudyTypeEnum.SPELL == studyType) {
                        realm.where(UserSpellTypeWordData.class)
                                .equalTo(RealmModelConst.SCORE, 0)
                                .and()
                                .equalTo(RealmModelConst.ERROR_NUM, 0)
                                .findAll().deleteAllFromRealm();
                    } else if (MMStudyTypeEnum.SENTENCE == studyType) {
                        realm.where(UserSentenceTypeWordData.class)
                                .equalTo(RealmModelConst.SCORE, 0)
                                .and()
                                .equalTo(RealmModelConst.ERROR_NUM, 0)
                                .findAll().deleteAllFromRealm();
                    } else if (MMStudyTypeEnum.FILL_OUT == studyType) {
                        realm.where(UserFillOutTypeWordData.class)
                                .equalTo(RealmModelConst.SCORE, 0)
                                .and()
                                .equalTo(RealmModelConst.ERROR_NUM, 0)
                                .findAll().deleteAllFromRealm();
                    }
                });
            } catch (Exception e) {
                if (back != null) {
                    back.onError();
                }
                return;
            }
            // This compacts after this thread's Realm is closed, as in switchBook4UserWordData.
            // The callback also runs on the executor thread and gets onError if the transaction
            // throws.
            Realm.compactRealm(Realm.getDefaultConfiguration());
            if (back != null) {
                back.onSuccess();
            }
        });
        // 向本地表中添加新的SenseId
        SCollinsBasicDataManager.getInstance().addNewSenseIdToMyStudySenseData(bookId, true);

    }

    /**
     * 切换书籍操作
     *
     * @param studyType
     * @param bookId
     * @param back
     */
    private void switchBook4UserWordData(final MMStudyTypeEnum studyType, final int bookId, MyCallBack back) {
        // Reads the new book's unlearned sense ids on the executor thread before opening the
        // transaction. Then, in one transaction, it deletes this type's rows whose score and error
        // count are both 0 and inserts one row per id carrying the new bookId. Rows with progress
        // are kept. Example: if 10 untouched rows remain from the old book and the lookup yields
        // 40 ids, the 10 are deleted and 40 are inserted. As in the favourites path,
        // addNewSenseIdToMyStudySenseData runs on the caller thread with no ordering against this
        // task.
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
            List<Integer> learningSenseIds = SUserWordDataManager.getInstance().getUnLearnSenseIdListByBookId(bookId, studyType);
            try (Realm r = Realm.getDefaultInstance()) {
                r.executeTransaction(realm -> {
                    // 删除所有未学习的数据
                    if (MMStudyTypeEnum.READ == studyType) {
                        realm.where(UserReadTypeWordData.class)
                                .equalTo(RealmModelConst.SCORE, 0)
                                .and()
                                .equalTo(RealmModelConst.ERROR_NUM, 0)
                                .findAll().deleteAllFromRealm();
                        List<UserReadTypeWordData> userWordDataList = new ArrayList<>();
                        for (int i = 0; i < learningSenseIds.size(); i++) {
                            UserReadTypeWordData userWordData = new UserReadTypeWordData();
                            userWordData.setSenseId(learningSenseIds.get(i));
                            userWordData.setBookId(bookId);
                            userWordDataList.add(userWordData);
                        }
                        // The rows are built outside Realm and written in one batch call, so the
                        // whole insert commits or fails together with the delete above.
                        realm.insertOrUpdate(userWordDataList);
                    } else if (MMStudyTypeEnum.LISTEN == studyType) {
                        realm.where(UserListenTypeWordData.class)
                                .equalTo(RealmModelConst.SCORE, 0)
                                .and()
                                .equalTo(RealmModelConst.ERROR_NUM, 0)
                                .findAll().deleteAllFromRealm();

                        List<UserListenTypeWordData> userWordDataList = new ArrayList<>();
                        for (int i = 0; i < learningSenseIds.size(); i++) {
                            UserListenTypeWordData userWordData = new UserListenTypeWordData();
                            userWordData.setSenseId(learningSenseIds.get(i));
                            userWordData.setBookId(bookId);
                            userWordDataList.add(userWordData);
                        }
                        realm.insertOrUpdate(userWordDataList);

                    } else if (MMStudyTypeEnum.CHOOSE_WORD == studyType) {
                        realm.where(UserChooseWordTypeWordData.class)
                                .equalTo(RealmModelConst.SCORE, 0)
                                .and()
                                .equalTo(RealmModelConst.ERROR_NUM, 0)
                                .findAll().deleteAllFromRealm();
                        List<UserChooseWordTypeWordData> userWordDataList = new ArrayList<>();
                        for (int i = 0; i < learningSenseIds.size(); i++) {
                            UserChooseWordTypeWordData userWordData = new UserChooseWordTypeWordData();
                            userWordData.setSenseId(learningSenseIds.get(i));
                            userWordData.setBookId(bookId);
                            userWordDataList.add(userWordData);
                        }
                        realm.insertOrUpdate(userWordDataList);

                    } else if (MMStudyTypeEnum.SPELL == studyType) {
                        realm.where(UserSpellTypeWordData.class)
                                .equalTo(RealmModelConst.SCORE, 0)
                                .and()
                                .equalTo(RealmModelConst.ERROR_NUM, 0)
                                .findAll().deleteAllFromRealm();
                        List<UserSpellTypeWordData> userWordDataList = new ArrayList<>();
                        for (int i = 0; i < learningSenseIds.size(); i++) {
                            UserSpellTypeWordData userWordData = new UserSpellTypeWordData();
                            userWordData.setSenseId(learningSenseIds.get(i));
                            userWordData.setBookId(bookId);
                            userWordDataList.add(userWordData);
                        }
                        realm.insertOrUpdate(userWordDataList);
                    } else if (MMStudyTypeEnum.SENTENCE == studyType) {
                        realm.where(UserSentenceTypeWordData.class)
                                .equalTo(RealmModelConst.SCORE, 0)
                                .and()
                                .equalTo(RealmModelConst.ERROR_NUM, 0)
                                .findAll().deleteAllFromRealm();
                        List<UserSentenceTypeWordData> userWordDataList = new ArrayList<>();
                        for (int i = 0; i < learningSenseIds.size(); i++) {
                            UserSentenceTypeWordData userWordData = new UserSentenceTypeWordData();
                            userWordData.setSenseId(learningSenseIds.get(i));
                            userWordData.setBookId(bookId);
                            userWordDataList.add(userWordData);
                        }
                        realm.insertOrUpdate(userWordDataList);
                    } else if (MMStudyTypeEnum.FILL_OUT == studyType) {
                        realm.where(UserFillOutTypeWordData.class)
                                .equalTo(RealmModelConst.SCORE, 0)
                                .and()
                                .equalTo(RealmModelConst.ERROR_NUM, 0)
                                .findAll().deleteAllFromRealm();
                        List<UserFillOutTypeWordData> userWordDataList = new ArrayList<>();
                        for (int i = 0; i < learningSenseIds.size(); i++) {
                            UserFillOutTypeWordData userWordData = new UserFillOutTypeWordData();
                            userWordData.setSenseId(learningSenseIds.get(i));
                            userWordData.setBookId(bookId);
                            userWordDataList.add(userWordData);
                        }
                        realm.insertOrUpdate(userWordDataList);
                    }
                });
            } catch (Exception e) {
                if (back != null) {
                    back.onError();
                }
                return;
            }
            // Compaction runs after try-with-resources has closed this thread's instance, because
            // Realm compacts only a file with no open instances.
            Realm.compactRealm(Realm.getDefaultConfiguration());
            // The callback runs on the executor thread, not the main thread. If the transaction
            // throws, the callback gets onError instead of onSuccess.
            if (back != null) {
                back.onSuccess();
            }
        });
        // 向本地表中添加新的SenseId
        SCollinsBasicDataManager.getInstance().addNewSenseIdToMyStudySenseData(bookId, true);
    }


    /**
     * 更新本地的学习配置信息
     *
     * @param studyType
     * @param bookId
     * @param everyDayPlan
     */
    private void updateLocalStudyConfigInfo(MMStudyTypeEnum studyType, Integer bookId, Integer everyDayPlan) {
        // For an existing entry, a null bookId or everyDayPlan means that field is left unchanged.
        // Only the first entry with a matching study type is edited. If the cache returns null,
        // nothing is created or saved.
        List<UserStudyTypeConfigInfo> configInfoList = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
        boolean isChanged = false;
        if (configInfoList != null) {
            boolean isExistedConfigInfo = false;
            for (UserStudyTypeConfigInfo info : configInfoList) {
                if (info.getStudyType() == studyType) {
                    isExistedConfigInfo = true;
                    if (bookId != null) {
                        // Switching to a positive book also adds it to the selected-book list
                        // through StrUtil.mergeSelectBookIds. Switching to 0, as removeStudyPlan
                        // does, changes the current book but leaves the list alone.
                        if (bookId != info.getCurrentBookId()) {
                            info.setCurrentBookId(bookId);
                            if (bookId > 0) {
                                String selectBookIds = StrUtil.mergeSelectBookIds(info.getSelectBookIds(), bookId);
                                info.setSelectBookIds(selectBookIds);
                            }
                            isChanged = true;
                        }
                        info.setCurrentBookId(bookId);
                    }
                    // Any non-null plan marks the list as changed, even when it equals the stored
                    // value, so the list is saved again.
                    if (everyDayPlan != null) {
                        info.setEverydayPlan(everyDayPlan);
                        isChanged = true;
                    }
                    break;
                }
            }
            if (!isExistedConfigInfo) {
                // A new entry takes both arguments as given and starts its selected-book list with
                // the book id as text; for example, book 12 gives "12".
                UserStudyTypeConfigInfo newInfo = new UserStudyTypeConfigInfo();
                newInfo.setStudyType(studyType);
                newInfo.setCurrentBookId(bookId);
                newInfo.setEverydayPlan(everyDayPlan);
                newInfo.setSelectBookIds(bookId + "");
                configInfoList.add(newInfo);
                isChanged = true;
            }

            // 如果修改了则更新本地数据
            if (isChanged) {
                // The whole list is saved back, so the entries of other study types are kept
                // alongside the edited one.
                SUserCacheDataManager.getInstance().saveUserStudyTypeConfigInfo(configInfoList);
            }
        }
    }

    /**
     * 重建学习计划
     *
     * @param studyType
     * @param bookId
     * @param planNum
     */
    public void rebuildStudyPlan(final MMStudyTypeEnum studyType, final int bookId, final int planNum) {
        // Removes the type's tasks before the book switch starts, and calls addStudyPlan only when
        // the switch succeeds. Neither the cached config nor the server is updated here, and the
        // callback runs on the executor thread.
        SUserTaskManager.getInstance().removeStudyPlan(studyType);
        switchBook4UserWordDataProxy(studyType, bookId, new MyCallBack() {
            @Override
            public void onSuccess() {
                //刷新过滤规则
                filterInvalidSenseId4VipStudyType(studyType);
                SUserTaskManager.getInstance().addStudyPlan(studyType, bookId, planNum);
                EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_CHANGE_BOOK));
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Counts study types with an active plan, meaning a current book other than 0. Non-VIP users
     * count only READ, LISTEN and CHOOSE_WORD; VIP users count every type. Example: READ on book
     * 3, SPELL on book 5 and LISTEN on book 0 give 2 for a VIP and 1 otherwise. A null config list
     * gives 0.
     */
    public int getUserStudyTypeNum() {
        boolean isVip = VipAuthManager.getInstance().isVip();
        int studyTypeNum = 0;
        List<UserStudyTypeConfigInfo> configInfoList = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
        if (configInfoList != null) {
            for (UserStudyTypeConfigInfo info : configInfoList) {
                if (info.getCurrentBookId() != 0) {
                    MMStudyTypeEnum studyType = info.getStudyType();
                    if (MMStudyTypeEnum.READ != studyType
                            && MMStudyTypeEnum.LISTEN != studyType
                            && MMStudyTypeEnum.CHOOSE_WORD != studyType
                            && !isVip) {
                        continue;
                    }
                    studyTypeNum++;
                }
            }
        }
        return studyTypeNum;
    }
}
