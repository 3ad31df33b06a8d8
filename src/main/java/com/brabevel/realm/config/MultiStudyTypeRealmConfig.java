package com.brabevel.realm.config;

import com.brabevel.realm.migration.MultiStudyTypeMigration;
import com.brabevel.realm.schema.MultiStudyTypeModule;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MultiStudyTypeRealmConfig {

    /**
     * Names the file "s<userId>.realm", e.g. userId "42" gives "s42.realm". Schema version 7 must
     * match TowordsRealmConfig.
     */
    public static void initUserRealmDb(String userId) {
        String realmName = String.format("s%s.realm", userId);
        // The user's migration from TowordsRealmConfig is reused, so this configuration equals the
        // one it makes for the same file. Realm rejects opening one file with a differing one.
        if (TowordsRealmConfig.migrationMap.get(userId) == null) {
            TowordsRealmConfig.migrationMap.put(userId, new MultiStudyTypeMigration());
        }
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name(realmName)
                .schemaVersion(7)
                .modules(new MultiStudyTypeModule())
                .migration(TowordsRealmConfig.migrationMap.get(userId))
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
    }

    /**
     * Realm.deleteRealm throws while any instance of the file is open. This only closes the
     * reference just obtained.
     */
    public static void deleteOldUserRealmDb() {
        Realm.getDefaultInstance().close();
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

}
