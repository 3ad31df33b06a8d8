package com.brabevel.realm;

import android.app.Application;

import com.brabevel.realm.migration.BaseMigration;
import com.brabevel.realm.migration.MultiStudyTypeMigration;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.base.PhvbInfo;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.realm.model.base.Sense;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.annotations.RealmModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The base word library opens from its asset and a word's study data is saved in the user's store and found again
 * by the query the word-data cache (SUserWordDataManager.load) runs. Until TowordsApp, TowordsRealmConfig and
 * BaseRealmModule compile (they need the core classes), the two configurations are built here as TowordsApp and
 * TowordsRealmConfig build them, from the app's models and migrations; WordInfo is left out of the base module
 * for the same reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StudyDataRealmTest {

    @RealmModule(classes = {Sense.class, PhvbInfo.class})
    static class BaseLibrary {
    }

    @RealmModule(classes = {UserReadTypeWordData.class})
    static class UserStudyData {
    }

    @Test
    public void studyDataOfALibraryWordIsSavedOnceAndFoundAgain() {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfiguration library = new RealmConfiguration.Builder().assetFile("towords_base.realm")
                .name("towords_base.realm").modules(new BaseLibrary()).schemaVersion(1L).migration(new BaseMigration())
                .build();
        final int senseId;
        try (Realm realm = Realm.getInstance(library)) {
            Sense sense = realm.where(Sense.class).equalTo(RealmModelConst.WORD, "abandon").findFirst();
            assertNotNull(sense);
            assertEquals("放弃；抛弃", sense.getTran());
            senseId = sense.getId();
        }

        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("s42.realm").schemaVersion(7)
                .modules(new UserStudyData()).migration(new MultiStudyTypeMigration()).build());
        saveReadData(senseId, 1, 0);
        saveReadData(senseId, 1, 2);

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<UserReadTypeWordData> learned = realm.where(UserReadTypeWordData.class)
                    .greaterThan(RealmModelConst.ERROR_NUM, 0)
                    .or().greaterThan(RealmModelConst.RIGHT_NUM, 0)
                    .findAll();
            assertEquals(1, learned.size());
            assertEquals(senseId, learned.first().getSenseId());
            assertEquals(2, learned.first().getRightNum());
        }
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
