/*
 * Supplies the spelling-exercise side of PKStrategy, running the same queries against
 * UserSpellTypeWordData records. Each method opens the default Realm, filters by error count,
 * right count, score or modify time, and excludes sense ids found in the given list. It copies the
 * matches out and returns only their sense ids, closing the Realm in finally. Challenge ids are
 * kept separately in the spell field of today's cached user temp data.
 */
package com.brabevel.module.pk;

import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SenseBlackListManager;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.GDateUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SpellPkStrategy extends PKStrategy {

    @Override
    List<Integer> getRecentErroData(int day, List<Integer> list) {
        // An empty list, never null, is returned when nothing matches.
        List<Integer> recentErrorList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            // The cutoff is the date day days back from getDateByDayIndex(-day). A record
            // qualifies when it was modified on or after that date, has at least one error, and
            // has a sense id absent from list. For example, day = 3 gives errors from the last
            // three days.
            RealmResults<UserSpellTypeWordData> data = realm.where(UserSpellTypeWordData.class).greaterThanOrEqualTo(RealmModelConst.MODIFY_TIME, GDateUtil.getDateByDayIndex(-day)).greaterThan(RealmModelConst.ERROR_NUM, 0).not().in(RealmModelConst.SENSE_ID, list.toArray(new Integer[list.size()])).findAll();
            if (data != null && data.size() > 0) {
                // Copies the results out of Realm so the loop reads plain objects and keeps only
                // each sense id.
                List<UserSpellTypeWordData> wordDataList = realm.copyFromRealm(data);
                for (UserSpellTypeWordData wordData : wordDataList) {
                    recentErrorList.add(wordData.getSenseId());
                }
            }
        } finally {
            if (realm != null) {
                // Runs even if the query throws, so the Realm opened at the top of this call is
                // always closed.
                realm.close();
            }
        }
        return recentErrorList;
    }

    @Override
    List<Integer> getRecentErrorNumZeroData(List<Integer> list) {
        List<Integer> recentErrorZeroList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            // Fixed 30-day window; the record needs zero errors and a score that is positive and
            // not the invalid-sense marker. Ids in list are skipped.
            RealmResults<UserSpellTypeWordData> data = realm.where(UserSpellTypeWordData.class).greaterThanOrEqualTo(RealmModelConst.MODIFY_TIME, GDateUtil.getDateByDayIndex(-30)).equalTo(RealmModelConst.ERROR_NUM, 0).not().in(RealmModelConst.SENSE_ID, list.toArray(new Integer[list.size()])).beginGroup().notEqualTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE).greaterThan(RealmModelConst.SCORE, 0).endGroup().findAll();
            if (data != null && data.size() > 0) {
                List<UserSpellTypeWordData> wordDataList = realm.copyFromRealm(data);
                for (UserSpellTypeWordData wordData : wordDataList) {
                    recentErrorZeroList.add(wordData.getSenseId());
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return recentErrorZeroList;
    }

    @Override
    List<Integer> getStudyedData(List<Integer> list) {
        List<Integer> wordList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            // The grouped OR selects anything answered at least once, either wrong or right. The
            // record must also be outside list and not carry the invalid score. Age is ignored.
            RealmResults<UserSpellTypeWordData> data = realm.where(UserSpellTypeWordData.class).beginGroup().greaterThan(RealmModelConst.ERROR_NUM, 0).or().greaterThan(RealmModelConst.RIGHT_NUM, 0).endGroup().not().in(RealmModelConst.SENSE_ID, list.toArray(new Integer[list.size()])).and().notEqualTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE).findAll();
            if (data != null && data.size() > 0) {
                List<UserSpellTypeWordData> wordDataList = realm.copyFromRealm(data);
                for (UserSpellTypeWordData wData : wordDataList) {
                    wordList.add(wData.getSenseId());
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return wordList;
    }

    @Override
    List<Integer> getStudyedErroData(List<Integer> list) {
        List<Integer> wordList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            // Only the error count and list are checked here, so records with the invalid score
            // still appear.
            RealmResults<UserSpellTypeWordData> data = realm.where(UserSpellTypeWordData.class).greaterThan(RealmModelConst.ERROR_NUM, 0).not().in(RealmModelConst.SENSE_ID, list.toArray(new Integer[list.size()])).findAll();
            if (data != null && data.size() > 0) {
                List<UserSpellTypeWordData> wordDataList = realm.copyFromRealm(data);
                for (UserSpellTypeWordData wData : wordDataList) {
                    wordList.add(wData.getSenseId());
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return wordList;
    }

    @Override
    List<Integer> getStudyNoErrorData(List<Integer> list) {
        List<Integer> wordList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            // Needs at least one right answer and a valid score. Because errors are not checked, a
            // record with both rights and errors is included.
            RealmResults<UserSpellTypeWordData> data = realm.where(UserSpellTypeWordData.class).greaterThan(RealmModelConst.RIGHT_NUM, 0).notEqualTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE).not().in(RealmModelConst.SENSE_ID, list.toArray(new Integer[list.size()])).findAll();
            if (data != null && data.size() > 0) {
                List<UserSpellTypeWordData> wordDataList = realm.copyFromRealm(data);
                for (UserSpellTypeWordData wData : wordDataList) {
                    wordList.add(wData.getSenseId());
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return wordList;
    }

    @Override
    String getChallengeSenseIdsFromUserTempData() {
        // Returns the spell challenge id string exactly as last stored in today's temp data.
        return SUserCacheDataManager.getInstance().getUserTodayTempData().getSpellChallengeSenseIds();
    }

    @Override
    void setChallengeSenseIdsToTempData(String ids) {
        // Reads the cached object, changes only the spell ids, and saves the whole object back
        // through the cache manager.
        UserTodayTempData data = SUserCacheDataManager.getInstance().getUserTodayTempData();
        data.setSpellChallengeSenseIds(ids);
        SUserCacheDataManager.getInstance().saveUserTodayTempData(data);
    }

}
