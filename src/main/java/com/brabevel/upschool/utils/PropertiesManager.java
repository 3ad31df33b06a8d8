package com.brabevel.upschool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brabevel.TowordsApp;

/**
 * Two kept property sets of the upschool screens: the system's (e.g. the guide version shown)
 * and the signed-in user's (e.g. the kept credentials).
 */
public class PropertiesManager {

    public static Properties getSystem() {
        return new Properties("upschool_system");
    }

    public static Properties getUser() {
        return new Properties("upschool_user");
    }

    /** String properties kept in one SharedPreferences file. */
    public static class Properties {
        private final String mName;

        Properties(String name) {
            mName = name;
        }

        public String get(String key, String defaultValue) {
            return prefs().getString(key, defaultValue);
        }

        public void put(String key, String value) {
            prefs().edit().putString(key, value).apply();
        }

        public void clear() {
            prefs().edit().clear().apply();
        }

        private SharedPreferences prefs() {
            return TowordsApp.getInstance().appContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
        }
    }
}
