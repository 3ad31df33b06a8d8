package com.brabevel.realm;

import com.brabevel.TowordsApp;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.realm.config.TowordsRealmConfig;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.realm.model.base.Sense;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The base word library opens from its asset when TowordsApp starts (initDB), the user's store opens with
 * TowordsRealmConfig, and a word's study data saved there twice under its primary key is found once by the query the
 * word-data cache runs (SUserWordDataManager.load), with the later values.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyDataRealmTest {

    @Test
    public void studyDataOfALibraryWordIsSavedOnceAndFoundAgain() {
        final int senseId;
        try (Realm realm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig())) {
            Sense sense = realm.where(Sense.class).equalTo(RealmModelConst.WORD, "abandon").findFirst();
            assertNotNull(sense);
            assertEquals("放弃；抛弃", sense.getTran());
            senseId = sense.getId();
        }

        TowordsRealmConfig.reInit("42");
        saveReadData(senseId, 1, 0);
        saveReadData(senseId, 1, 2);

        SUserWordDataManager words = SUserWordDataManager.getInstance();
        words.clear();
        words.load();
        Map<Integer, UserReadTypeWordData> learned = words.getReadTypeWordMap();
        assertEquals(1, learned.size());
        assertEquals(2, learned.get(senseId).getRightNum());
        assertEquals(1, learned.get(senseId).getErrorNum());
    }

    /** As SStudyProgressDataManager saves the read-mode data of a session. */
    private static void saveReadData(int senseId, int errorNum, int rightNum) {
        final UserReadTypeWordData data = new UserReadTypeWordData();
        data.setSenseId(senseId);
        data.setBookId(3);
        data.setErrorNum(errorNum);
        data.setRightNum(rightNum);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.insertOrUpdate(Collections.singletonList(data)));
        }
    }
}
