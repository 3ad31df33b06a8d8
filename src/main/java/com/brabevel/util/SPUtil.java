/*
 * Wraps the app's private SharedPreferences file named TOWORDS in a lazily created singleton and
 * scopes keys per user. A key that starts with U_ is prefixed with the current login user's id
 * before each read or write, so the same key holds a separate value for each account, and those
 * calls need a cached login user. Puts go through commit, which blocks until the data is saved,
 * while clear uses apply and returns before the disk write.
 */
package com.brabevel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brabevel.TowordsApp;
import com.brabevel.module.SUserCacheDataManager;

public class SPUtil {

    private SharedPreferences prefs;

    private SPUtil() {
        prefs = TowordsApp.getInstance().getSharedPreferences("TOWORDS", Context.MODE_PRIVATE);
    }

    /**
     * The holder class is initialised on the first call, which creates the single instance exactly
     * once under the JVM's class-initialisation lock.
     */
    public static SPUtil getInstance() {
        return PreferencesLoader.instance;
    }

    // 清空键值对
    public void clear() {
        // Removes every key in the file, including the user-prefixed keys of all accounts.
        prefs.edit().clear().apply();
    }

    public String getString(String key) {
        // If getUserId returns 42, the key U_theme becomes 42U_theme; other keys pass through
        // unchanged. A null key throws NullPointerException at startsWith.
        key = key.startsWith("U_") ? SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + key : key;
        return prefs.getString(key, "");
    }

    public String getString(String key, String defValue) {
        key = key.startsWith("U_") ? SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + key : key;
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // An empty or null key is dropped silently here and in putBoolean. The other methods call
        // startsWith directly, so a null key makes them throw.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        key = key.startsWith("U_") ? SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + key : key;
        prefs.edit().putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        key = key.startsWith("U_") ? SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + key : key;
        // Unlike putString, an empty key is not rejected and is stored as it is.
        prefs.edit().putInt(key, value).commit();
    }

    public void putBoolean(String key, boolean bool) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        key = key.startsWith("U_") ? SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + key : key;
        prefs.edit().putBoolean(key, bool).commit();
    }

    public boolean getBoolean(String key) {
        key = key.startsWith("U_") ? SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + key : key;
        // A missing key reads as false here; the other one-argument getters return an empty
        // string, 0 or 0L.
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        key = key.startsWith("U_") ? SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + key : key;
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key) {
        key = key.startsWith("U_") ? SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + key : key;
        return prefs.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        key = key.startsWith("U_") ? SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + key : key;
        return prefs.getInt(key, defValue);
    }

    public float getFloat(String key) {
        key = key.startsWith("U_") ? SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + key : key;
        return prefs.getFloat(key, 0);
    }

    public float getFloat(String key, float defValue) {
        key = key.startsWith("U_") ? SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + key : key;
        return prefs.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        key = key.startsWith("U_") ? SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + key : key;
        prefs.edit().putFloat(key, value).commit();
    }

    public long getLong(String key) {
        key = key.startsWith("U_") ? SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + key : key;
        return prefs.getLong(key, 0);
    }

    public long getLong(String key, long defValue) {
        key = key.startsWith("U_") ? SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + key : key;
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        key = key.startsWith("U_") ? SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + key : key;
        prefs.edit().putLong(key, value).commit();
    }

    /**
     * Keeping the instance in a nested class means the constructor, which needs
     * TowordsApp.getInstance(), runs only on first use.
     */
    private static class PreferencesLoader {
        public static final SPUtil instance = new SPUtil();
    }

}
