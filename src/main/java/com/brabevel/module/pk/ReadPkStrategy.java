/*
 * Supplies the reading-mode queries and storage for the challenge picker. Each query method opens
 * the default Realm and filters UserReadTypeWordData records by error count, right count, score,
 * modify time and an exclusion list of sense ids. It then copies the matches out, collects their
 * sense ids and closes the Realm in a finally block. An empty list is returned when nothing
 * matches. The stored challenge list lives in the read-challenge field of today's user temp data,
 * which is read and written through the SUserCacheDataManager singleton.
 */
package com.brabevel.module.pk;

import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SenseBlackListManager;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.GDateUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReadPkStrategy extends PKStrategy {

    @Override
    List<Integer> getRecentErroData(int days, List<Integer> excludeList) {
        List<Integer> recentErroDataList = new ArrayList<>();
        // Each call gets its own Realm instance and closes it before returning, so the returned
        // list holds only plain Integers and no live Realm data.
        Realm realm = Realm.getDefaultInstance();
        try {
            // Records count only if their modify time is on or after the date GDateUtil gives for
            // day index -days, and only if they have at least one error.
            Date compareDate = GDateUtil.getDateByDayIndex(-days);
            RealmResults<UserReadTypeWordData> realmUserWordDataList = realm.where(UserReadTypeWordData.class)
                    .greaterThanOrEqualTo(RealmModelConst.MODIFY_TIME, compareDate)
                    .greaterThan(RealmModelConst.ERROR_NUM, 0)
                    .not().in(RealmModelConst.SENSE_ID, excludeList.toArray(new Integer[excludeList.size()]))
                    .findAll();
            // With no match the list stays empty; copyFromRealm turns the live results into
            // standalone objects before their ids are read.
            if (null != realmUserWordDataList && realmUserWordDataList.size() > 0) {
                List<UserReadTypeWordData> userReadTypeWordData = realm.copyFromRealm(realmUserWordDataList);
                for (UserReadTypeWordData wordData:userReadTypeWordData) {
                    recentErroDataList.add(wordData.getSenseId());
                }
            }
        } finally {
            // Closing in finally releases the instance even when the query throws.
            if (realm != null) {
                realm.close();
            }
        }
        return recentErroDataList;
    }

    @Override
    List<Integer> getRecentErrorNumZeroData(List<Integer> excludeList) {
        List<Integer> recentNoErrorDataList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            // The window is fixed at 30 days here and is not taken as a parameter.
            int days = 30;
            Date compareDate = GDateUtil.getDateByDayIndex(-days);
            // Keeps records in the window that have zero errors and a score that is both different
            // from the blacklist's invalid score and above zero.
            RealmResults<UserReadTypeWordData> realmUserWordDataList = realm.where(UserReadTypeWordData.class)
                    .greaterThanOrEqualTo(RealmModelConst.MODIFY_TIME, compareDate)
                    .equalTo(RealmModelConst.ERROR_NUM, 0)
                    .not().in(RealmModelConst.SENSE_ID, excludeList.toArray(new Integer[excludeList.size()]))
                    .beginGroup()
                    .notEqualTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE)
                    .greaterThan(RealmModelConst.SCORE, 0)
                    .endGroup()
                    .findAll();
            if (null != realmUserWordDataList && realmUserWordDataList.size() > 0) {
                List<UserReadTypeWordData> userReadTypeWordData = realm.copyFromRealm(realmUserWordDataList);
                for (UserReadTypeWordData wordData:userReadTypeWordData) {
                    recentNoErrorDataList.add(wordData.getSenseId());
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return recentNoErrorDataList;
    }

    @Override
    List<Integer> getStudyedData(List<Integer> excludeList) {
        List<Integer> studyedDataList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            // The group makes the OR apply only to the two counts, so a record counts as studied
            // when it has any error or any right answer; it must then also be outside excludeList
            // and not carry the invalid score.
            RealmResults<UserReadTypeWordData> realmUserWordDataList = realm.where(UserReadTypeWordData.class)
                    .beginGroup()
                    .greaterThan(RealmModelConst.ERROR_NUM, 0)
                    .or().greaterThan(RealmModelConst.RIGHT_NUM, 0)
                    .endGroup()
                    .not().in(RealmModelConst.SENSE_ID, excludeList.toArray(new Integer[excludeList.size()]))
                    .and().notEqualTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE)
                    .findAll();
            if (null != realmUserWordDataList && realmUserWordDataList.size() > 0) {
                List<UserReadTypeWordData> userReadTypeWordData = realm.copyFromRealm(realmUserWordDataList);
                for (UserReadTypeWordData wordData:userReadTypeWordData) {
                    studyedDataList.add(wordData.getSenseId());
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return studyedDataList;
    }

    @Override
    List<Integer> getStudyedErroData(List<Integer> excludeList) {
        List<Integer> studyedErroDataList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            // Unlike the recent-error query, there is no date or score filter: any record with an
            // error count above zero qualifies.
            RealmResults<UserReadTypeWordData> realmUserWordDataList = realm.where(UserReadTypeWordData.class)
                    .greaterThan(RealmModelConst.ERROR_NUM, 0)
                    .not().in(RealmModelConst.SENSE_ID, excludeList.toArray(new Integer[excludeList.size()]))
                    .findAll();
            if (null != realmUserWordDataList && realmUserWordDataList.size() > 0) {
                List<UserReadTypeWordData> userReadTypeWordData = realm.copyFromRealm(realmUserWordDataList);
                for (UserReadTypeWordData wordData:userReadTypeWordData) {
                    studyedErroDataList.add(wordData.getSenseId());
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return studyedErroDataList;
    }

    @Override
    List<Integer> getStudyNoErrorData(List<Integer> excludeList) {
        List<Integer> studyedNoErrorDataList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            // A record with both errors and right answers matches here and in the error query; the
            // caller's exclusion list keeps it from being picked twice.
            RealmResults<UserReadTypeWordData> realmUserWordDataList = realm.where(UserReadTypeWordData.class)
                    .greaterThan(RealmModelConst.RIGHT_NUM, 0)
                    .notEqualTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE)
                    .not().in(RealmModelConst.SENSE_ID, excludeList.toArray(new Integer[excludeList.size()]))
                    .findAll();
            if (null != realmUserWordDataList && realmUserWordDataList.size() > 0) {
                List<UserReadTypeWordData> userReadTypeWordData = realm.copyFromRealm(realmUserWordDataList);
                for (UserReadTypeWordData wordData:userReadTypeWordData) {
                    studyedNoErrorDataList.add(wordData.getSenseId());
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return studyedNoErrorDataList;
    }

    @Override
    String getChallengeSenseIdsFromUserTempData() {
        // Returns whatever string is stored for reading today; the caller treats a blank value as
        // meaning no list has been generated yet.
        return SUserCacheDataManager.getInstance().getUserTodayTempData().getReadChallengeSenseIds();
    }

    @Override
    void setChallengeSenseIdsToTempData(String senseIdsStr) {
        UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
        userTodayTempData.setReadChallengeSenseIds(senseIdsStr);
        // The object is saved back through the manager after the field is set, so later reads
        // through getUserTodayTempData can return the stored list.
        SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
    }


}
