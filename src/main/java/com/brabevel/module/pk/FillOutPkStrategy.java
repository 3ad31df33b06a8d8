/*
 * Implements the PKStrategy hooks for the fill-out mode, reading UserFillOutTypeWordData records
 * from the default Realm. Every query method removes the caller's challenge sense IDs from its
 * results and collects the sense IDs of the remaining matches into a new list. That list is empty
 * rather than null when nothing qualifies, and it repeats an ID if several records share it. The
 * two remaining methods move the fill-out challenge IDs string in and out of today's data held by
 * SUserCacheDataManager.
 */
package com.brabevel.module.pk;

import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SenseBlackListManager;
import com.brabevel.realm.model.UserFillOutTypeWordData;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.GDateUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class FillOutPkStrategy extends PKStrategy {

    /**
     * Selects fill-out records with at least one error and a MODIFY_TIME no earlier than
     * GDateUtil.getDateByDayIndex(-pkRecentDay). For example, pkRecentDay 3 yields index -3, and a
     * record with ERROR_NUM 0 never qualifies.
     */
    @Override
    List<Integer> getRecentErroData(int pkRecentDay, List<Integer> challengeSenseIdList) {
        List<Integer> senseIdList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            // The not() applies to the single in() after it, which removes sense IDs already
            // present in challengeSenseIdList from the result.
            RealmResults<UserFillOutTypeWordData> userFillOutTypeWordDatas =
                realm.where(UserFillOutTypeWordData.class)
                    .greaterThanOrEqualTo(RealmModelConst.MODIFY_TIME, GDateUtil.getDateByDayIndex(-pkRecentDay))
                    .greaterThan(RealmModelConst.ERROR_NUM, 0)
                    .not()
                    .in(RealmModelConst.SENSE_ID, challengeSenseIdList.toArray(new Integer[challengeSenseIdList.size()]))
                    .findAll();

            if (userFillOutTypeWordDatas != null && userFillOutTypeWordDatas.size() > 0) {
                // Detaches the matches as unmanaged copies, which are read into senseIdList while
                // the instance is still open.
                List<UserFillOutTypeWordData> temp = realm.copyFromRealm(userFillOutTypeWordDatas);
                for (UserFillOutTypeWordData wordData : temp) {
                    senseIdList.add(wordData.getSenseId());
                }
            }

        } finally {
            // Closing in finally releases the instance opened by getDefaultInstance on both normal
            // return and exception.
            if (realm != null) {
                realm.close();
            }
        }
        return senseIdList;
    }

    /**
     * The day window is fixed at 30 rather than taken from a parameter. Records need ERROR_NUM
     * equal to 0, and inside the group both conditions must hold: SCORE not equal to
     * INVALID_SENSE_SCORE and SCORE above 0. A record with SCORE 0 fails.
     */
    @Override
    List<Integer> getRecentErrorNumZeroData(List<Integer> challengeSenseIdList) {
        List<Integer> senseIdList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<UserFillOutTypeWordData> userFillOutTypeWordDatas =
                realm.where(UserFillOutTypeWordData.class)
                    .greaterThanOrEqualTo(RealmModelConst.MODIFY_TIME, GDateUtil.getDateByDayIndex(-30))
                    .equalTo(RealmModelConst.ERROR_NUM, 0)
                    .not()
                    .in(RealmModelConst.SENSE_ID, challengeSenseIdList.toArray(new Integer[challengeSenseIdList.size()]))
                    .beginGroup()
                        .notEqualTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE)
                        .greaterThan(RealmModelConst.SCORE, 0)
                    .endGroup()
                    .findAll();

            if (userFillOutTypeWordDatas != null && userFillOutTypeWordDatas.size() > 0) {
                List<UserFillOutTypeWordData> temp = realm.copyFromRealm(userFillOutTypeWordDatas);
                for (UserFillOutTypeWordData wordData : temp) {
                    senseIdList.add(wordData.getSenseId());
                }
            }

        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return senseIdList;
    }


    /**
     * Counts a record as studied if ERROR_NUM or RIGHT_NUM is above 0, then ANDs on the challenge
     * exclusion and the invalid-score check. For example, 1 error and 0 right answers is enough,
     * and no time limit applies.
     */
    @Override
    List<Integer> getStudyedData(List<Integer> challengeSenseIdList) {
        List<Integer> senseIdList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<UserFillOutTypeWordData> userFillOutTypeWordDatas =
                realm.where(UserFillOutTypeWordData.class)
                    .beginGroup()
                    .greaterThan(RealmModelConst.ERROR_NUM, 0)
                    .or()
                    .greaterThan(RealmModelConst.RIGHT_NUM, 0)
                    .endGroup()
                    .not()
                    .in(RealmModelConst.SENSE_ID, challengeSenseIdList.toArray(new Integer[challengeSenseIdList.size()]))
                    .and()
                    .notEqualTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE)
                    .findAll();

            if (userFillOutTypeWordDatas != null && userFillOutTypeWordDatas.size() > 0) {
                List<UserFillOutTypeWordData> temp = realm.copyFromRealm(userFillOutTypeWordDatas);
                for (UserFillOutTypeWordData wordData : temp) {
                    senseIdList.add(wordData.getSenseId());
                }
            }

        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return senseIdList;
    }

    /**
     * Only requires ERROR_NUM above 0 outside the challenge list; neither time nor score is
     * checked.
     */
    @Override
    List<Integer> getStudyedErroData(List<Integer> challengeSenseIdList) {
        List<Integer> senseIdList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<UserFillOutTypeWordData> userFillOutTypeWordDatas =
                realm.where(UserFillOutTypeWordData.class)
                    .greaterThan(RealmModelConst.ERROR_NUM, 0)
                    .not()
                    .in(RealmModelConst.SENSE_ID, challengeSenseIdList.toArray(new Integer[challengeSenseIdList.size()]))
                    .findAll();

            if (userFillOutTypeWordDatas != null && userFillOutTypeWordDatas.size() > 0) {
                List<UserFillOutTypeWordData> temp = realm.copyFromRealm(userFillOutTypeWordDatas);
                for (UserFillOutTypeWordData wordData : temp) {
                    senseIdList.add(wordData.getSenseId());
                }
            }

        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return senseIdList;
    }

    /**
     * Filters on RIGHT_NUM above 0 and a score other than INVALID_SENSE_SCORE, with no condition
     * on ERROR_NUM. A record with 4 errors and 2 right answers still qualifies.
     */
    @Override
    List<Integer> getStudyNoErrorData(List<Integer> challengeSenseIdList) {
        List<Integer> senseIdList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<UserFillOutTypeWordData> userFillOutTypeWordDatas =
                realm.where(UserFillOutTypeWordData.class)
                    .greaterThan(RealmModelConst.RIGHT_NUM, 0)
                    .notEqualTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE)
                    .not()
                    .in(RealmModelConst.SENSE_ID, challengeSenseIdList.toArray(new Integer[challengeSenseIdList.size()]))
                    .findAll();

            if (userFillOutTypeWordDatas != null && userFillOutTypeWordDatas.size() > 0) {
                List<UserFillOutTypeWordData> temp = realm.copyFromRealm(userFillOutTypeWordDatas);
                for (UserFillOutTypeWordData wordData : temp) {
                    senseIdList.add(wordData.getSenseId());
                }
            }

        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return senseIdList;
    }

    /**
     * Gives back the fill-out challenge IDs string exactly as stored in today's cached data.
     */
    @Override
    String getChallengeSenseIdsFromUserTempData() {
        return SUserCacheDataManager.getInstance()
                .getUserTodayTempData().getFillOutChallengeSenseIds();
    }

    /**
     * Updates just the fill-out field on today's cached data and then passes that object to
     * saveUserTodayTempData. The setter must run first for the new value to be part of what is
     * saved.
     */
    @Override
    void setChallengeSenseIdsToTempData(String challengeSenseIds) {
        UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance()
                .getUserTodayTempData();
        userTodayTempData.setFillOutChallengeSenseIds(challengeSenseIds);
        SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
    }
}
