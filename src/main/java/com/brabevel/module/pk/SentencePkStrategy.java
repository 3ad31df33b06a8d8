/*
 * Supplies the sentence-exercise side of PKStrategy. Each query method opens the default Realm,
 * filters UserSentenceTypeWordData records by error count, right count, score or modify time, and
 * drops any sense id already in the passed list. It copies the matches out of Realm and returns
 * just their sense ids, closing the Realm in a finally block. The last two methods read and write
 * the sentence challenge id string kept in today's cached user temp data.
 */
package com.brabevel.module.pk;

import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SenseBlackListManager;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.GDateUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SentencePkStrategy extends PKStrategy {

    @Override
    List<Integer> getRecentErroData(int day, List<Integer> list) {
        // Starts empty, so a query with no matches returns an empty list rather than null.
        List<Integer> recentErrorList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            // Keeps records modified on or after the date day days back (getDateByDayIndex(-day))
            // that have at least one error and whose sense id is not in list. For example, day = 7
            // keeps errors touched within the last week. list must be non-null because toArray is
            // called on it.
            RealmResults<UserSentenceTypeWordData> data = realm.where(UserSentenceTypeWordData.class).greaterThanOrEqualTo(RealmModelConst.MODIFY_TIME, GDateUtil.getDateByDayIndex(-day)).greaterThan(RealmModelConst.ERROR_NUM, 0).not().in(RealmModelConst.SENSE_ID, list.toArray(new Integer[list.size()])).findAll();
            if (data != null && data.size() > 0) {
                // copyFromRealm turns the results into standalone objects before the loop pulls
                // out the sense ids.
                List<UserSentenceTypeWordData> wordDataList = realm.copyFromRealm(data);
                for (UserSentenceTypeWordData wordData : wordDataList) {
                    recentErrorList.add(wordData.getSenseId());
                }
            }
        } finally {
            if (realm != null) {
                // Each method opens its own Realm instance, so closing it in finally releases it
                // even when the query throws.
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
            // Uses a fixed 30-day window and keeps only records with zero errors. The score must
            // be both different from the invalid-sense marker and above zero, and ids in list are
            // excluded.
            RealmResults<UserSentenceTypeWordData> data = realm.where(UserSentenceTypeWordData.class).greaterThanOrEqualTo(RealmModelConst.MODIFY_TIME, GDateUtil.getDateByDayIndex(-30)).equalTo(RealmModelConst.ERROR_NUM, 0).not().in(RealmModelConst.SENSE_ID, list.toArray(new Integer[list.size()])).beginGroup().notEqualTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE).greaterThan(RealmModelConst.SCORE, 0).endGroup().findAll();
            if (data != null && data.size() > 0) {
                List<UserSentenceTypeWordData> wordDataList = realm.copyFromRealm(data);
                for (UserSentenceTypeWordData wordData : wordDataList) {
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
            // Matches records studied at least once, meaning errors or rights above zero. The
            // group keeps this OR from binding to the later conditions. Ids in list and
            // invalid-scored records are excluded, and no time window applies.
            RealmResults<UserSentenceTypeWordData> data = realm.where(UserSentenceTypeWordData.class).beginGroup().greaterThan(RealmModelConst.ERROR_NUM, 0).or().greaterThan(RealmModelConst.RIGHT_NUM, 0).endGroup().not().in(RealmModelConst.SENSE_ID, list.toArray(new Integer[list.size()])).and().notEqualTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE).findAll();
            if (data != null && data.size() > 0) {
                List<UserSentenceTypeWordData> wordDataList = realm.copyFromRealm(data);
                for (UserSentenceTypeWordData wData : wordDataList) {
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
            // Matches every record with an error, whatever its age or score, except ids in list.
            // The invalid-score marker is not filtered out here.
            RealmResults<UserSentenceTypeWordData> data = realm.where(UserSentenceTypeWordData.class).greaterThan(RealmModelConst.ERROR_NUM, 0).not().in(RealmModelConst.SENSE_ID, list.toArray(new Integer[list.size()])).findAll();
            if (data != null && data.size() > 0) {
                List<UserSentenceTypeWordData> wordDataList = realm.copyFromRealm(data);
                for (UserSentenceTypeWordData wData : wordDataList) {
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
            // Matches records answered right at least once and not marked invalid, excluding list.
            // The error count is not checked, so records with both errors and rights also match.
            RealmResults<UserSentenceTypeWordData> data = realm.where(UserSentenceTypeWordData.class).greaterThan(RealmModelConst.RIGHT_NUM, 0).notEqualTo(RealmModelConst.SCORE, SenseBlackListManager.INVALID_SENSE_SCORE).not().in(RealmModelConst.SENSE_ID, list.toArray(new Integer[list.size()])).findAll();
            if (data != null && data.size() > 0) {
                List<UserSentenceTypeWordData> wordDataList = realm.copyFromRealm(data);
                for (UserSentenceTypeWordData wData : wordDataList) {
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
        // Returns the stored sentence id string as is; its format is whatever
        // setChallengeSenseIdsToTempData last saved.
        return SUserCacheDataManager.getInstance().getUserTodayTempData().getSentenceChallengeSenseIds();
    }

    @Override
    void setChallengeSenseIdsToTempData(String ids) {
        // Read-modify-save: fetch today's data, replace only the sentence ids, then persist the
        // whole object through the cache manager.
        UserTodayTempData data = SUserCacheDataManager.getInstance().getUserTodayTempData();
        data.setSentenceChallengeSenseIds(ids);
        SUserCacheDataManager.getInstance().saveUserTodayTempData(data);
    }

}
