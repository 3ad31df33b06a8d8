/*
 * Builds and holds the day's study tasks for three study types (SPELL, SENTENCE and FILL_OUT),
 * keyed by type in a map taken from SUserTaskManager when the singleton is first created.
 * makeUserMMTask drives generation. It queries the type's word-data table for stale review words,
 * extended review words and brand-new words. From these it appends a review task, a new-word task
 * (or a favourites-based one when bookId is 9999) and a challenge task, in that order, to the
 * type's list. reloadUserTaskListFromDb instead refills the same lists from today's stored
 * UserTaskInfo rows, and checkRepeatTaskList reports ids of tasks whose type-plus-name repeats.
 * Every generator appends to the shared lists in place, so they depend on checkVipStudyType having
 * created all three keys first.
 */
package com.brabevel.module;

import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.MMTaskTypeEnum;
import com.brabevel.realm.model.UserFillOutTypeWordData;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class VipUserTaskManager {
    /**
     * Map from study type to that type's task list, taken from SUserTaskManager at construction;
     * lists are cleared and appended to in place rather than replaced, except when a key is absent
     * and a fresh ArrayList is put.
     */
    private ConcurrentHashMap<MMStudyTypeEnum, List<UserTaskInfo>> userTaskInfoMap;
    /**
     * Target size of a SENTENCE or FILL_OUT challenge task; the fill helpers stop adding sense ids
     * once a list reaches this count.
     */
    public final Integer CHALLENGE_WORD_NUM_NON_SPELL = 40;
    /**
     * Target size of a SPELL challenge task, half of the non-spell size.
     */
    public final Integer CHALLENGE_WORD_NUM_SPELL = 20;

    /**
     * Lazy-holder singleton: INSTANCE is built on first call, when the JVM initialises LazyHolder,
     * so the constructor and its SUserTaskManager lookup run once.
     */
    public static VipUserTaskManager getInstance() {
        return VipUserTaskManager.LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final VipUserTaskManager INSTANCE = new VipUserTaskManager();
    }

    /**
     * Captures the task map once; later changes go through this reference, so the map held here is
     * what every method reads and writes.
     */
    private VipUserTaskManager() {
        userTaskInfoMap =
                SUserTaskManager.getInstance().getCurStudyProgressTaskInfoList();
    }

    /**
     * Appends to the caller's list the id of every task whose study-type code plus task name was
     * already seen; the first task with a given key is kept and is not reported. Lists are scanned
     * SPELL, SENTENCE, FILL_OUT, and a missing or empty list is skipped. Example: SPELL tasks
     * named A, B, A add only the third task's id.
     */
    public void checkRepeatTaskList(List<String> repeatTaskIdList) {
        // Keys seen so far across all three types; the type code prefix keeps the same task name
        // under two types from counting as a repeat.
        List<String> repeatTaskNames = new ArrayList<>();
        List<UserTaskInfo> userSpellTypeTaskInfoList =
                userTaskInfoMap.get(MMStudyTypeEnum.SPELL);
        List<UserTaskInfo> userSentenceTypeTaskInfoList =
                userTaskInfoMap.get(MMStudyTypeEnum.SENTENCE);
        List<UserTaskInfo> userFillOutTypeTaskInfoList =
                userTaskInfoMap.get(MMStudyTypeEnum.FILL_OUT);
        // A type absent from the map yields null from get, hence the null check before iterating.
        if (userSpellTypeTaskInfoList != null && userSpellTypeTaskInfoList.size() > 0) {
            for (UserTaskInfo userTaskInfo : userSpellTypeTaskInfoList) {
                // The prefixed key, not the bare name, is what is compared below.
                String taskName = MMStudyTypeEnum.SPELL.getCode() + userTaskInfo.getTaskName();
                if (!repeatTaskNames.contains(taskName)) {
                    repeatTaskNames.add(taskName);
                } else
                    repeatTaskIdList.add(userTaskInfo.getId());
            }
        }
        if (userSentenceTypeTaskInfoList != null && userSentenceTypeTaskInfoList.size() > 0) {
            for (UserTaskInfo userTaskInfo : userSentenceTypeTaskInfoList) {
                String taskName = MMStudyTypeEnum.SENTENCE.getCode() + userTaskInfo.getTaskName();
                if (!repeatTaskNames.contains(taskName)) {
                    repeatTaskNames.add(taskName);
                } else
                    repeatTaskIdList.add(userTaskInfo.getId());
            }
        }
        if (userFillOutTypeTaskInfoList != null && userFillOutTypeTaskInfoList.size() > 0) {
            for (UserTaskInfo userTaskInfo : userFillOutTypeTaskInfoList) {
                String taskName = MMStudyTypeEnum.FILL_OUT.getCode() + userTaskInfo.getTaskName();
                if (!repeatTaskNames.contains(taskName)) {
                    repeatTaskNames.add(taskName);
                } else
                    repeatTaskIdList.add(userTaskInfo.getId());
            }
        }
    }

    /**
     * 根据传入的realm，更新用户任务列表
     *
     * @param realm
     */
    public void reloadUserTaskListFromDb(Realm realm) {
        // Existing lists are emptied in place, so any holder of the same list objects sees the
        // reload; absent types are left absent here and created below only if a matching task is
        // found.
        if (userTaskInfoMap.containsKey(MMStudyTypeEnum.SPELL)) {
            userTaskInfoMap.get(MMStudyTypeEnum.SPELL).clear();
        }
        if (userTaskInfoMap.containsKey(MMStudyTypeEnum.SENTENCE)) {
            userTaskInfoMap.get(MMStudyTypeEnum.SENTENCE).clear();
        }
        if (userTaskInfoMap.containsKey(MMStudyTypeEnum.FILL_OUT)) {
            userTaskInfoMap.get(MMStudyTypeEnum.FILL_OUT).clear();
        }

        // With a null realm the method ends after clearing, leaving every present list empty.
        if (realm != null) {
            // Only rows whose DATE equals today's standard short date are loaded; copyFromRealm
            // detaches them, so the stored tasks stay readable after this realm is closed.
            List<UserTaskInfo> userTaskInfoList =
                    realm.copyFromRealm(realm
                            .where(UserTaskInfo.class)
                            .equalTo(RealmModelConst.DATE, GDateUtil.getCurStandardShortDate())
                            .findAll());

            for (UserTaskInfo taskInfo : userTaskInfoList) {
                // A study-type code that maps to none of the three types falls through every
                // branch and the task is dropped.
                MMStudyTypeEnum mmStudyType = MMStudyTypeEnum.getEnumByCode(taskInfo.getStudyType());
                if (MMStudyTypeEnum.SPELL == mmStudyType) {
                    // A task is kept only if it carries at least one sense or is a challenge task
                    // (type code matched case-insensitively); a zero-sense non-challenge task is
                    // discarded.
                    if (taskInfo.getTaskSenseNum() > 0 || MMTaskTypeEnum.CHALLENGE_TASK.getCode().equalsIgnoreCase(taskInfo.getTaskType())) {
                        if (!userTaskInfoMap.containsKey(MMStudyTypeEnum.SPELL))
                            userTaskInfoMap.put(MMStudyTypeEnum.SPELL, new ArrayList<>());
                        userTaskInfoMap.get(MMStudyTypeEnum.SPELL).add(taskInfo);
                    }
                } else if (MMStudyTypeEnum.SENTENCE == mmStudyType) {
                    if (taskInfo.getTaskSenseNum() > 0 || MMTaskTypeEnum.CHALLENGE_TASK.getCode().equalsIgnoreCase(taskInfo.getTaskType())) {
                        if (!userTaskInfoMap.containsKey(MMStudyTypeEnum.SENTENCE))
                            userTaskInfoMap.put(MMStudyTypeEnum.SENTENCE, new ArrayList<>());
                        userTaskInfoMap.get(MMStudyTypeEnum.SENTENCE).add(taskInfo);
                    }
                } else if (MMStudyTypeEnum.FILL_OUT == mmStudyType) {
                    if (taskInfo.getTaskSenseNum() > 0 || MMTaskTypeEnum.CHALLENGE_TASK.getCode().equalsIgnoreCase(taskInfo.getTaskType())) {
                        if (!userTaskInfoMap.containsKey(MMStudyTypeEnum.FILL_OUT))
                            userTaskInfoMap.put(MMStudyTypeEnum.FILL_OUT, new ArrayList<>());
                        userTaskInfoMap.get(MMStudyTypeEnum.FILL_OUT).add(taskInfo);
                    }
                }
            }
        }
    }

    /**
     * Generates tasks for one study type and appends them to that type's list in order: review,
     * new word, then challenge. Any exception is logged by message and swallowed, so tasks
     * appended before the failure remain in the map and the caller is not told.
     */
    public void makeUserMMTask(MMStudyTypeEnum mmStudyType, int bookId, int wordNum, Realm realm) {
        try {
            // Must run first: the make* methods call get(type).add without a null check and rely
            // on all three keys existing.
            checkVipStudyType();

            // Per-user threshold passed to the extended review query, where it is compared against
            // ERROR_NUM.
            int perfectScoreReviewScore = SUserCacheDataManager.getInstance().getUserConfigInfo().getPerfectScoreReviewScore();

            // The three branches are identical apart from the word-data class and the
            // type-specific builders.
            if (MMStudyTypeEnum.SPELL == mmStudyType) {
                //获取用户陈旧复习词语数据
                RealmResults<UserSpellTypeWordData> reviewWordDataList = getReviewWordDataList(realm, wordNum, UserSpellTypeWordData.class);

                //获取用户完美掌握复习词语数据
                RealmResults<UserSpellTypeWordData> extReviewWordDataList = getExtReviewWordDataList(realm, perfectScoreReviewScore, wordNum, UserSpellTypeWordData.class);

                //获取用户全新词语数据
                RealmResults<UserSpellTypeWordData> newWordDataList = getNewWordDataList(realm, bookId, UserSpellTypeWordData.class);
                //生成陈旧复习任务
                makeReviewTaskSpellType(reviewWordDataList, extReviewWordDataList, bookId);
                //生成全新词语学习任务
                makeNewWordTaskSpellTypeProxy(newWordDataList, bookId, wordNum, realm);
                //生成挑战任务
                makeChallengeTask4SpellType(newWordDataList, reviewWordDataList, extReviewWordDataList, bookId, wordNum);

            } else if (MMStudyTypeEnum.SENTENCE == mmStudyType) {
                //获取用户陈旧复习词语数据
                RealmResults<UserSentenceTypeWordData> reviewWordDataList = getReviewWordDataList(realm, wordNum, UserSentenceTypeWordData.class);

                //获取用户完美掌握复习词语数据
                RealmResults<UserSentenceTypeWordData> extReviewWordDataList = getExtReviewWordDataList(realm, perfectScoreReviewScore, wordNum, UserSentenceTypeWordData.class);

                //获取用户全新词语数据
                RealmResults<UserSentenceTypeWordData> newWordDataList = getNewWordDataList(realm, bookId, UserSentenceTypeWordData.class);

                //生成陈旧复习任务
                makeReviewTaskSentenceType(reviewWordDataList, extReviewWordDataList, bookId);

                //生成全新词语学习任务
                makeNewWordTaskSentenceTypeProxy(newWordDataList, bookId, wordNum, realm);

                //生成挑战任务
                makeChallengeTask4SentenceType(newWordDataList, reviewWordDataList, extReviewWordDataList, bookId, wordNum);
            } else if (MMStudyTypeEnum.FILL_OUT == mmStudyType) {
                //获取用户陈旧复习词语数据
                RealmResults<UserFillOutTypeWordData> reviewWordDataList = getReviewWordDataList(realm, wordNum, UserFillOutTypeWordData.class);

                //获取用户完美掌握复习词语数据
                RealmResults<UserFillOutTypeWordData> extReviewWordDataList = getExtReviewWordDataList(realm, perfectScoreReviewScore, wordNum, UserFillOutTypeWordData.class);

                //获取到全新词语数据
                RealmResults<UserFillOutTypeWordData> newWordDataList = getNewWordDataList(realm, bookId, UserFillOutTypeWordData.class);

                //生成陈旧复习任务
                makeReviewTaskFillOutType(reviewWordDataList, extReviewWordDataList, bookId);

                //生成全新词语学习任务
                makeNewWordTaskFillOutTypeProxy(newWordDataList, bookId, wordNum, realm);

                //生成挑战任务
                makeChallengeTask4FilloutType(newWordDataList, reviewWordDataList, extReviewWordDataList, bookId, wordNum);
            }
        } catch (Exception e) {
            // Only the message is logged; the stack trace is not.
            TopLog.e(e.getMessage());
        }
    }

    /**
     * New words are rows of the given book with RIGHT_NUM, ERROR_NUM and SCORE all zero, i.e.
     * never answered. Results are live and unsorted, and later steps take the first wordNum of
     * them.
     */
    private <T extends RealmObject> RealmResults<T> getNewWordDataList(Realm realm, int bookId,
                                                                       Class<T> clazz) {
        RealmQuery<T> query = realm.where(clazz)
                .equalTo(RealmModelConst.BOOK_ID, bookId)
                .and().equalTo(RealmModelConst.RIGHT_NUM, 0)
                .and().equalTo(RealmModelConst.ERROR_NUM, 0)
                .and().equalTo(RealmModelConst.SCORE, 0);
        return query.findAll();
    }

    /**
     * Stale review words are rows from any book with SCORE below 10 that have at least one right
     * or wrong answer. Most-missed rows come first, and the count is capped at wordNum times
     * LESS_THAN_TEN_REVIEW_WORD_LIMIT. Example: with wordNum 10 and a limit constant of 3, at most
     * 30 rows return.
     */
    private <T extends RealmObject> RealmResults<T> getReviewWordDataList(Realm realm,
                                                                          int wordNum, Class<T> clazz) {
        RealmQuery<T> query = realm.where(clazz)
                .beginGroup()
                .lessThan(RealmModelConst.SCORE, 10)
                .and()
                .beginGroup()
                .greaterThan(RealmModelConst.RIGHT_NUM, 0)
                .or()
                .greaterThan(RealmModelConst.ERROR_NUM, 0)
                .endGroup()
                .endGroup()
                .sort(RealmModelConst.ERROR_NUM,
                        Sort.DESCENDING)
                .limit(wordNum * SUserTaskManager.LESS_THAN_TEN_REVIEW_WORD_LIMIT);
        return query.findAll();
    }

    /**
     * Extended review words match any one of four groups, each requiring ERROR_NUM at least
     * perfectScoreReviewScore. The groups are a SCORE listed in REVIEW_SCORE_VALUES, or SCORE 10,
     * 12 or 14 with MODIFY_TIME no later than the date GDateUtil returns for -4, -7 or -15
     * respectively. Results are sorted by ERROR_NUM descending and capped at limitNum, which the
     * caller passes as wordNum.
     */
    private <T extends RealmObject> RealmResults<T> getExtReviewWordDataList(Realm realm,
                                                                             int perfectScoreReviewScore, int limitNum, Class<T> clazz) {
        RealmQuery<T> query = realm.where(clazz)
                .beginGroup()
                .in(RealmModelConst.SCORE,
                        SUserTaskManager.REVIEW_SCORE_VALUES)
                .and()
                .greaterThanOrEqualTo(RealmModelConst.ERROR_NUM,
                        perfectScoreReviewScore)
                .endGroup()
                .or()
                .beginGroup()
                .equalTo(RealmModelConst.SCORE, 10)
                .and()
                .greaterThanOrEqualTo(RealmModelConst.ERROR_NUM,
                        perfectScoreReviewScore)
                .and()
                .lessThanOrEqualTo(RealmModelConst.MODIFY_TIME,
                        GDateUtil.getDateByDayIndex(-4))
                .endGroup()
                .or()
                .beginGroup()
                .equalTo(RealmModelConst.SCORE, 12)
                .and()
                .greaterThanOrEqualTo(RealmModelConst.ERROR_NUM,
                        perfectScoreReviewScore)
                .and()
                .lessThanOrEqualTo(RealmModelConst.MODIFY_TIME,
                        GDateUtil.getDateByDayIndex(-7))
                .endGroup()
                .or()
                .beginGroup()
                .equalTo(RealmModelConst.SCORE, 14)
                .and()
                .greaterThanOrEqualTo(RealmModelConst.ERROR_NUM,
                        perfectScoreReviewScore)
                .and()
                .lessThanOrEqualTo(RealmModelConst.MODIFY_TIME,
                        GDateUtil.getDateByDayIndex(-15))
                .endGroup()
                .sort(RealmModelConst.ERROR_NUM,
                        Sort.DESCENDING)
                .limit(limitNum);
        return query.findAll();
    }
    
    /**
     * 生成全新词语学习任务，分TopBook和Favourite两种情况
     *
     * @param newWordDataList
     * @param bookId
     */
    private void makeNewWordTaskSpellTypeProxy(RealmResults<UserSpellTypeWordData> newWordDataList,
                                               int bookId, int wordNum, Realm realm) {
        // bookId 9999 takes the favourites path, which ignores newWordDataList and builds its own
        // id list from favourite senses.
        if (bookId == 9999) {
            makeNewWordTask4Favourite(realm, wordNum, MMStudyTypeEnum.SPELL, bookId);
        } else {
            makeNewWordTaskSpellType(newWordDataList, bookId, wordNum);
        }
    }

    private void makeNewWordTaskFillOutTypeProxy(RealmResults<UserFillOutTypeWordData> newWordDataList, int bookId, int wordNum, Realm realm) {
        if (bookId == 9999) {
            makeNewWordTask4Favourite(realm, wordNum, MMStudyTypeEnum.FILL_OUT, bookId);
        } else {
            makeNewWordTaskFillOutType(newWordDataList, bookId, wordNum);
        }
    }

    private void makeNewWordTaskSentenceTypeProxy(RealmResults<UserSentenceTypeWordData> newWordDataList, int bookId, int wordNum, Realm realm) {
        if (bookId == 9999) {
            makeNewWordTask4Favourite(realm, wordNum, MMStudyTypeEnum.SENTENCE, bookId);
        } else {
            makeNewWordTaskSentenceType(newWordDataList, bookId, wordNum);
        }
    }

    /**
     * Builds one new-word task from the first wordNum new words; nothing is added when the list is
     * null or empty. The task is flagged as the last new-word task when no words remain beyond it.
     * Example: 15 new words with wordNum 20 gives 15 ids, flagged; 30 new words gives 20 ids, not
     * flagged.
     */
    private void makeNewWordTaskSpellType(RealmResults<UserSpellTypeWordData> newWordDataList,
                                          int bookId, int wordNum) {
        if (newWordDataList != null && newWordDataList.size() > 0) {
            List<Integer> senseIdList = new ArrayList<>();
            // Loop stops at wordNum, so the task never holds more ids than requested.
            for (int i = 0; i < newWordDataList.size(); i++) {
                if (i >= wordNum) {
                    break;
                }
                senseIdList.add(newWordDataList.get(i).getSenseId());
            }
            UserTaskInfo userTaskInfo =
                    SUserTaskManager.getInstance().createUserTaskInfo(senseIdList, bookId, MMStudyTypeEnum.SPELL,
                            MMTaskTypeEnum.NEW_WORD_TASK);
            // Equality counts as last: exactly wordNum words means this task consumes all of them.
            if (newWordDataList.size() <= wordNum) {
                userTaskInfo.setLastNewWordTask(true);
            }
            userTaskInfoMap.get(MMStudyTypeEnum.SPELL).add(userTaskInfo);
        }
    }

    /**
     * Same selection and last-task rule as the SPELL version, appending to the SENTENCE list.
     */
    private void makeNewWordTaskSentenceType(RealmResults<UserSentenceTypeWordData> newWordDataList,
                                             int bookId, int wordNum) {
        if (newWordDataList != null && newWordDataList.size() > 0) {
            List<Integer> senseIdList = new ArrayList<>();
            for (int i = 0; i < newWordDataList.size(); i++) {
                if (i >= wordNum) {
                    break;
                }
                senseIdList.add(newWordDataList.get(i).getSenseId());
            }
            UserTaskInfo userTaskInfo = SUserTaskManager.getInstance().createUserTaskInfo(senseIdList, bookId,
                    MMStudyTypeEnum.SENTENCE, MMTaskTypeEnum.NEW_WORD_TASK);
            if (newWordDataList.size() <= wordNum) {
                userTaskInfo.setLastNewWordTask(true);
            }
            userTaskInfoMap.get(MMStudyTypeEnum.SENTENCE).add(userTaskInfo);
        }
    }

    /**
     * Same selection and last-task rule as the SPELL version, appending to the FILL_OUT list.
     */
    private void makeNewWordTaskFillOutType(RealmResults<UserFillOutTypeWordData> newWordDataList, int bookId, int wordNum) {
        if (newWordDataList != null && newWordDataList.size() > 0) {
            List<Integer> senseIdList = new ArrayList<>();
            for (int i = 0; i < newWordDataList.size(); i++) {
                if (i >= wordNum) {
                    break;
                }
                senseIdList.add(newWordDataList.get(i).getSenseId());
            }
            UserTaskInfo userTaskInfo = SUserTaskManager.getInstance().createUserTaskInfo(senseIdList, bookId, MMStudyTypeEnum.FILL_OUT, MMTaskTypeEnum.NEW_WORD_TASK);
            if (newWordDataList.size() <= wordNum) {
                userTaskInfo.setLastNewWordTask(true);
            }
            userTaskInfoMap.get(MMStudyTypeEnum.FILL_OUT).add(userTaskInfo);
        }
    }

    /**
     * Builds a new-word task from favourite senses not yet present in this type's word-data table.
     * Unlike the book path, the task is created and added even when no ids remain. Example: 50
     * favourites with 35 already stored and a limit of 20 gives the remaining 15 ids, flagged as
     * last.
     */
    private void makeNewWordTask4Favourite(Realm realm, int wordNumLimit, MMStudyTypeEnum mmStudyType, int bookId) {
        List<Integer> favSenseIds = CommonUtil.getFavouriteSenseIds();
        // Further narrows the favourite list for this study type before studied ids are removed.
        SUserStudyPlanManager.getInstance().filterInvalidSenseId4VipStudyType4Fav(mmStudyType, favSenseIds);

        List<Integer> studyedSenseIds = new ArrayList<>();
        switch (mmStudyType) {
            case SPELL:
                studyedSenseIds = getSpellTypeStudyedSenseIds4Favourite(realm);
                break;
            case SENTENCE:
                studyedSenseIds = getSentenceTypeStudyedSenseIds4Favourite(realm);
                break;
            case FILL_OUT:
                studyedSenseIds = getFillOutTypeStudyedSenseIds4Favourite(realm);
                break;

        }
        // Any sense id with a row in the type's table counts as studied, whatever its scores.
        favSenseIds.removeAll(studyedSenseIds);

        // subList returns a view backed by favSenseIds, so the task receives at most wordNumLimit
        // ids in favourites order.
        List<Integer> taskSenseIds = favSenseIds.size() > wordNumLimit
                ? favSenseIds.subList(0, wordNumLimit) : favSenseIds;
        UserTaskInfo userTaskInfo =
                SUserTaskManager.getInstance()
                        .createUserTaskInfo(taskSenseIds, bookId, mmStudyType, MMTaskTypeEnum.NEW_WORD_TASK);
        // The flag uses the remaining favourites count, so it is set whenever this task takes them
        // all.
        if (favSenseIds.size() <= wordNumLimit) {
            userTaskInfo.setLastNewWordTask(true);
        }
        userTaskInfoMap.get(mmStudyType).add(userTaskInfo);
    }

    /**
     * Collects the sense id of every stored SPELL word-data row, with no filtering on score or
     * answer counts.
     */
    private List<Integer> getSpellTypeStudyedSenseIds4Favourite(Realm realm) {
        List<Integer> studyedSenseIds = new ArrayList<>();
        RealmResults<UserSpellTypeWordData> results = realm.where(UserSpellTypeWordData.class)
                .findAll();
        if (results != null && results.size() > 0) {
            for (UserSpellTypeWordData userSpellTypeWordData : results) {
                studyedSenseIds.add(userSpellTypeWordData.getSenseId());
            }
        }
        return studyedSenseIds;
    }

    /**
     * Collects the sense id of every stored FILL_OUT word-data row, with no filtering.
     */
    private List<Integer> getFillOutTypeStudyedSenseIds4Favourite(Realm realm) {
        List<Integer> studyedSenseIds = new ArrayList<>();
        RealmResults<UserFillOutTypeWordData> results = realm.where(UserFillOutTypeWordData.class).findAll();
        if (results != null && results.size() > 0) {
            for (UserFillOutTypeWordData userFillOutTypeWordData : results) {
                studyedSenseIds.add(userFillOutTypeWordData.getSenseId()
                );
            }
        }
        return studyedSenseIds;
    }

    /**
     * Collects the sense id of every stored SENTENCE word-data row, with no filtering.
     */
    private List<Integer> getSentenceTypeStudyedSenseIds4Favourite(Realm realm) {
        List<Integer> studyedSenseIds = new ArrayList<>();
        RealmResults<UserSentenceTypeWordData> results = realm.where(UserSentenceTypeWordData.class).findAll();
        if (results != null && results.size() > 0) {
            for (UserSentenceTypeWordData userSentenceTypeWordData : results) {
                studyedSenseIds.add(userSentenceTypeWordData.getSenseId());
            }
        }
        return studyedSenseIds;
    }

    /**
     * spell类型生成陈旧复习任务
     *
     * @param reviewWordDataList    陈旧复习词语数据
     * @param exReviewWordDataList  完美掌握复习词语数据
     * @param bookId
     */
    private void makeReviewTaskSpellType(RealmResults<UserSpellTypeWordData> reviewWordDataList,
                                         RealmResults<UserSpellTypeWordData> exReviewWordDataList, int bookId) {
        // Extended review ids go first, then stale review ids, so the task opens with the extended
        // set, each part keeping its query's descending ERROR_NUM order. No de-duplication is done
        // here.
        List<Integer> senseIds =
                new ArrayList<>();

        if (exReviewWordDataList != null && exReviewWordDataList.size() >
                0) {
            for (int i = 0; i < exReviewWordDataList.size(); i++) {
                senseIds.add(exReviewWordDataList.get(i).getSenseId());
            }
        }

        if (reviewWordDataList != null && reviewWordDataList.size() > 0) {
            for (int i = 0; i < reviewWordDataList.size(); i++) {
                senseIds.add(reviewWordDataList.get(i).getSenseId());
            }
        }

        // A review task is added only when at least one id was gathered.
        if (senseIds.size() > 0) {
            userTaskInfoMap.get(MMStudyTypeEnum.SPELL)
                    .add(SUserTaskManager.getInstance().
                            createUserTaskInfo(senseIds,
                                    bookId,
                                    MMStudyTypeEnum.SPELL,
                                    MMTaskTypeEnum.REVIEW_WORD_TASK));
        }
    }

    /**
     * sentence类型生成陈旧复习任务
     *
     * @param reviewWordDataList    陈旧复习词语数据
     * @param exReviewWordDataList  完美掌握复习词语数据
     * @param bookId
     */
    private void makeReviewTaskSentenceType(RealmResults<UserSentenceTypeWordData> reviewWordDataList,
                                            RealmResults<UserSentenceTypeWordData> exReviewWordDataList, int bookId) {
        // Same ordering and non-empty rule as the SPELL version, for SENTENCE.
        List<Integer> senseIdList = new ArrayList<>();
        if (exReviewWordDataList != null && exReviewWordDataList.size() > 0) {
            for (int i = 0; i < exReviewWordDataList.size(); i++) {
                senseIdList.add(exReviewWordDataList.get(i).getSenseId());
            }
        }

        if (reviewWordDataList != null && reviewWordDataList.size() > 0) {
            for (int i = 0; i < reviewWordDataList.size(); i++) {
                senseIdList.add(reviewWordDataList.get(i).getSenseId());
            }
        }

        if (senseIdList.size() > 0) {
            userTaskInfoMap.get(MMStudyTypeEnum.SENTENCE).add(SUserTaskManager.getInstance().createUserTaskInfo(senseIdList, bookId, MMStudyTypeEnum.SENTENCE, MMTaskTypeEnum.REVIEW_WORD_TASK));
        }
    }

    private void makeReviewTaskFillOutType(RealmResults<UserFillOutTypeWordData> reviewWordDataList, RealmResults<UserFillOutTypeWordData> exReviewWordDataList, int bookId) {
        // Same ordering and non-empty rule as the SPELL version, for FILL_OUT.
        List<Integer> senseIdList = new ArrayList<>();
        if (exReviewWordDataList != null && exReviewWordDataList.size() > 0) {
            for (int i = 0; i < exReviewWordDataList.size(); i++) {
                senseIdList.add(exReviewWordDataList.get(i).getSenseId());
            }
        }

        if (reviewWordDataList != null && reviewWordDataList.size() > 0) {
            for (int i = 0; i < reviewWordDataList.size(); i++) {
                senseIdList.add(reviewWordDataList.get(i).getSenseId());
            }
        }

        if (senseIdList.size() > 0) {
            userTaskInfoMap.get(MMStudyTypeEnum.FILL_OUT).add(SUserTaskManager.getInstance().createUserTaskInfo(senseIdList, bookId, MMStudyTypeEnum.FILL_OUT, MMTaskTypeEnum.REVIEW_WORD_TASK));
        }
    }

    /**
     * 一开始没有任何的数据，这边要先初始化一下
     */
    private void checkVipStudyType() {
        // Creates only missing keys, so existing lists and their tasks are kept untouched.
        if (!userTaskInfoMap.containsKey(MMStudyTypeEnum.SPELL))
            userTaskInfoMap.put(MMStudyTypeEnum.SPELL, new ArrayList<>());
        if (!userTaskInfoMap.containsKey(MMStudyTypeEnum.SENTENCE))
            userTaskInfoMap.put(MMStudyTypeEnum.SENTENCE, new ArrayList<>());
        if (!userTaskInfoMap.containsKey(MMStudyTypeEnum.FILL_OUT))
            userTaskInfoMap.put(MMStudyTypeEnum.FILL_OUT, new ArrayList<>());
    }

    /**
     * Builds one SPELL challenge task of up to CHALLENGE_WORD_NUM_SPELL distinct ids. It draws
     * first from the leading wordNum new words, then stale review words, then extended review
     * words. If the list is still short, it tops up with other answered words in random order.
     * Example: 5 new, 8 review and 3 extended with one overlap give 15 ids, and 5 shuffled extras
     * bring it to 20.
     */
    private void makeChallengeTask4SpellType(RealmResults<UserSpellTypeWordData> newWordDataList,
                                             RealmResults<UserSpellTypeWordData> reviewWordDataList,
                                             RealmResults<UserSpellTypeWordData> extReviewWordDataList, int bookId, int wordNum) {
        //取前wordNum个新词
        List<UserSpellTypeWordData> filterList = newWordDataList;
        List<Integer> senseIds = new ArrayList<>();
        // When fewer than wordNum new words exist, all of them are used.
        if (newWordDataList.size() >= wordNum)
            filterList = newWordDataList.subList(0, wordNum);
        // A default Realm instance is opened only to call copyFromRealm on the review results, and
        // the try-with-resources closes it afterwards.
        try (Realm realm = Realm.getDefaultInstance()) {
            fillSpellChallengeSenseIdList(filterList, senseIds);
            fillSpellChallengeSenseIdList(realm.copyFromRealm(reviewWordDataList), senseIds);
            fillSpellChallengeSenseIdList(realm.copyFromRealm(extReviewWordDataList), senseIds);
        }

        //如果没有输出任何词，那么就取这个词
        if (senseIds.size() == 0)
            senseIds.add(78188);

        //如果senseId的数量不到20个，取其他学过的词凑够20个
        if (senseIds.size() != CHALLENGE_WORD_NUM_SPELL) {
            // Runs whenever the list is below the cap, including the single fallback id case. The
            // query excludes ids already chosen and requires at least one right or wrong answer.
            // It also skips rows whose SCORE equals INVALID_SENSE_SCORE together with RIGHT_NUM 1.
            try (Realm realm = Realm.getDefaultInstance()) {
                //取出其他学过的词，随机排列
                List<UserSpellTypeWordData> shuffleList = realm.copyFromRealm(realm
                        .where(UserSpellTypeWordData.class)
                        .not()
                        .in(RealmModelConst.SENSE_ID, senseIds.toArray(new Integer[senseIds.size()]))
                        .and()
                        .beginGroup()
                        .greaterThan(RealmModelConst.ERROR_NUM, 0)
                        .or()
                        .greaterThan(RealmModelConst.RIGHT_NUM, 0)
                        .endGroup()
                        .not()
                        .beginGroup()
                        .equalTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE)
                        .and()
                        .equalTo(RealmModelConst.RIGHT_NUM, 1)
                        .endGroup()
                        .findAll());
                // Shuffling makes the top-up words differ between runs; if too few such rows
                // exist, the task simply stays below the cap.
                Collections.shuffle(shuffleList);
                fillSpellChallengeSenseIdList(shuffleList, senseIds);
            }
        }
        // The challenge task is always added, since the fallback guarantees at least one id.
        userTaskInfoMap.get(MMStudyTypeEnum.SPELL).add(SUserTaskManager.getInstance().createUserTaskInfo(senseIds, bookId, MMStudyTypeEnum.SPELL, MMTaskTypeEnum.CHALLENGE_TASK));
    }

    /**
     * Appends ids from list in order, skipping any already present, until the SPELL cap is
     * reached. The list is left unchanged if it is already full, and duplicates are found by a
     * linear contains.
     */
    private void fillSpellChallengeSenseIdList(List<UserSpellTypeWordData> list, List<Integer> senseIdList) {
        if (senseIdList.size() < CHALLENGE_WORD_NUM_SPELL) {
            for (UserSpellTypeWordData userSpellTypeWordData : list) {
                    if (!senseIdList.contains(userSpellTypeWordData.getSenseId())) {
                        senseIdList.add(userSpellTypeWordData.getSenseId());
                        // Checked right after each add, so the list never exceeds the cap.
                        if (senseIdList.size() >= CHALLENGE_WORD_NUM_SPELL)
                            break;
                    }
            }
        }
    }

    /**
     * Same three-source fill, fallback id and shuffled top-up as the SPELL version, capped at
     * CHALLENGE_WORD_NUM_NON_SPELL.
     */
    private void makeChallengeTask4SentenceType(RealmResults<UserSentenceTypeWordData> newWordDataList, RealmResults<UserSentenceTypeWordData> reviewWordDataList, RealmResults<UserSentenceTypeWordData> extReviewWordDataList, int bookId, int wordNum) {
        //取前wordNum个新词
        List<UserSentenceTypeWordData> filterList = newWordDataList;
        List<Integer> senseIds = new ArrayList<>();
        if (newWordDataList.size() >= wordNum)
            filterList = newWordDataList.subList(0, wordNum);
        try (Realm realm = Realm.getDefaultInstance()) {
            fillSentenceChallengeSenseIdList(filterList, senseIds);
            fillSentenceChallengeSenseIdList(realm.copyFromRealm(reviewWordDataList), senseIds);
            fillSentenceChallengeSenseIdList(realm.copyFromRealm(extReviewWordDataList), senseIds);
        }

        //如果没有输出任何词，那么就取这个词
        if (senseIds.size() == 0)
            senseIds.add(78188);

        //如果senseId的数量不到40个，取其他学过的词凑够40个
        if (senseIds.size() != CHALLENGE_WORD_NUM_NON_SPELL) {
            // Identical top-up query to the SPELL path, run against SENTENCE word data.
            try (Realm realm = Realm.getDefaultInstance()) {
                //取出其他学过的词，随机排列
                List<UserSentenceTypeWordData> shuffleList = realm.copyFromRealm(realm
                        .where(UserSentenceTypeWordData.class)
                        .not()
                        .in(RealmModelConst.SENSE_ID, senseIds.toArray(new Integer[senseIds.size()]))
                        .and()
                        .beginGroup()
                        .greaterThan(RealmModelConst.ERROR_NUM, 0)
                        .or()
                        .greaterThan(RealmModelConst.RIGHT_NUM, 0)
                        .endGroup()
                        .not()
                        .beginGroup()
                        .equalTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE)
                        .and()
                        .equalTo(RealmModelConst.RIGHT_NUM, 1)
                        .endGroup()
                        .findAll());
                Collections.shuffle(shuffleList);
                fillSentenceChallengeSenseIdList(shuffleList, senseIds);
            }
        }
        userTaskInfoMap.get(MMStudyTypeEnum.SENTENCE).add(SUserTaskManager.getInstance().createUserTaskInfo(senseIds, bookId, MMStudyTypeEnum.SENTENCE, MMTaskTypeEnum.CHALLENGE_TASK));
    }

    /**
     * De-duplicating append capped at CHALLENGE_WORD_NUM_NON_SPELL; otherwise the same as the
     * SPELL helper.
     */
    private void fillSentenceChallengeSenseIdList(List<UserSentenceTypeWordData> list, List<Integer> senseIdList) {
        if (senseIdList.size() < CHALLENGE_WORD_NUM_NON_SPELL) {
            for (UserSentenceTypeWordData userSentenceTypeWordData : list) {
                    if (!senseIdList.contains(userSentenceTypeWordData.getSenseId())) {
                        senseIdList.add(userSentenceTypeWordData.getSenseId());
                        if (senseIdList.size() >= CHALLENGE_WORD_NUM_NON_SPELL)
                            break;
                    }
            }
        }
    }

    /**
     * Same three-source fill, fallback id and shuffled top-up as the SPELL version, capped at
     * CHALLENGE_WORD_NUM_NON_SPELL, for FILL_OUT.
     */
    private void makeChallengeTask4FilloutType(RealmResults<UserFillOutTypeWordData> newWordDataList, RealmResults<UserFillOutTypeWordData> reviewWordDataList,
                                               RealmResults<UserFillOutTypeWordData> extReviewWordDataList, int bookId, int wordNum) {
        //取前wordNum个新词
        List<UserFillOutTypeWordData> filterList = newWordDataList;
        List<Integer> senseIds = new ArrayList<>();
        if (newWordDataList.size() >= wordNum)
            filterList = newWordDataList.subList(0, wordNum);
        try (Realm realm = Realm.getDefaultInstance()) {
            fillFilloutChallengeSenseIdList(filterList, senseIds);
            fillFilloutChallengeSenseIdList(realm.copyFromRealm(reviewWordDataList), senseIds);
            fillFilloutChallengeSenseIdList(realm.copyFromRealm(extReviewWordDataList), senseIds);
        }

        //如果没有输出任何词，那么就取这个词
        if (senseIds.size() == 0)
            senseIds.add(78188);

        //如果senseId的数量不到40个，取其他学过的词凑够40个
        if (senseIds.size() != CHALLENGE_WORD_NUM_NON_SPELL) {
            // Identical top-up query to the SPELL path, run against FILL_OUT word data.
            try (Realm realm = Realm.getDefaultInstance()) {
                //取出其他学过的词，随机排列
                List<UserFillOutTypeWordData> shuffleList = realm.copyFromRealm(realm
                        .where(UserFillOutTypeWordData.class)
                        .not()
                        .in(RealmModelConst.SENSE_ID, senseIds.toArray(new Integer[senseIds.size()]))
                        .and()
                        .beginGroup()
                        .greaterThan(RealmModelConst.ERROR_NUM, 0)
                        .or()
                        .greaterThan(RealmModelConst.RIGHT_NUM, 0)
                        .endGroup()
                        .not()
                        .beginGroup()
                        .equalTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE)
                        .and()
                        .equalTo(RealmModelConst.RIGHT_NUM, 1)
                        .endGroup()
                        .findAll());
                Collections.shuffle(shuffleList);
                fillFilloutChallengeSenseIdList(shuffleList, senseIds);
            }
        }
        userTaskInfoMap.get(MMStudyTypeEnum.FILL_OUT).add(SUserTaskManager.getInstance().createUserTaskInfo(senseIds, bookId, MMStudyTypeEnum.FILL_OUT, MMTaskTypeEnum.CHALLENGE_TASK));
    }

    /**
     * De-duplicating append capped at CHALLENGE_WORD_NUM_NON_SPELL; otherwise the same as the
     * SPELL helper.
     */
    private void fillFilloutChallengeSenseIdList(List<UserFillOutTypeWordData> list, List<Integer> senseIdList) {
        if (senseIdList.size() < CHALLENGE_WORD_NUM_NON_SPELL) {
            for (UserFillOutTypeWordData userFillOutTypeWordData : list) {
                    if (!senseIdList.contains(userFillOutTypeWordData.getSenseId())) {
                        senseIdList.add(userFillOutTypeWordData.getSenseId());
                        if (senseIdList.size() >= CHALLENGE_WORD_NUM_NON_SPELL)
                            break;
                    }
            }
        }
    }
}
