/*
 * Points Realm's default configuration at a per-user file named s<userId>.realm with schema
 * version 7. init keys the file by the last logged-in user, while reInit uses the given id.
 * migrationMap keeps one migration object per user id, and MultiStudyTypeRealmConfig also reads
 * and fills it.
 */
package com.brabevel.realm.config;

import android.text.TextUtils;

import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.realm.migration.MultiStudyTypeMigration;
import com.brabevel.realm.schema.MultiStudyTypeModule;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.Map;

public class TowordsRealmConfig {

    public static String LIBRARY_REALM_NAME = "towords_base.realm";

    private static final String DEFAULT_NAME = "Towords";
    static Map<String, MultiStudyTypeMigration> migrationMap = new HashMap<>();


    public static void init() {
        LoginUserInfo loginUserInfo = SUserCacheDataManager.getInstance().getLastLoginUserInfo();
        // With no saved login, nothing is set and the previous default configuration stays.
        if (loginUserInfo != null) {
            reInit(loginUserInfo.getUserId());
        }

    }

    public static void reInit(String userId) {
        // A null or empty id falls back to the file sTowords.realm.
        if (TextUtils.isEmpty(userId)) {
            userId = DEFAULT_NAME;
        }

        // 每个用户复用同一个迁移实例
        MultiStudyTypeMigration migration;
        if (migrationMap.get(userId) == null) {
            migrationMap.put(userId, new MultiStudyTypeMigration());
        }
        migration = migrationMap.get(userId);

        String realmName = String.format("s%s.realm", userId);
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name(realmName)
                .schemaVersion(7)
                .modules(new MultiStudyTypeModule())
                .migration(migration)
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
    }

}
