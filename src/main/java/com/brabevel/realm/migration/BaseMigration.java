/*
 * Realm migration that logs the old and new schema versions and changes nothing: every branch of
 * its version check is empty, so any stored schema stays as it is.
 */
package com.brabevel.realm.migration;

import com.brabevel.util.log.TopLog;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * @Description 基础版数据库迁移
 */
public class BaseMigration implements RealmMigration {

    public static final int VERSION = 1;

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        TopLog.i("BaseMigration oldVersion" + oldVersion + " newVersion" + newVersion);
        // 目前各版本分支均无需迁移操作
        if (oldVersion == -1) {
        } else if (oldVersion == 0) {
        } else {
        }
    }
}
