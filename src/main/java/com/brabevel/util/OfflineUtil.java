package com.brabevel.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * The v1 screens' local "cookies": string values kept in one SharedPreferences file.
 */
public class OfflineUtil {

    private static final String PREFS_NAME = "towords_offline_cookie";
    private static final Random RANDOM = new Random();

    /** The stored value, or "" when none is stored. */
    public static String getCookie(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setCookie(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * A question type for an offline word: 1 spelling to meaning, 2 sound to meaning, 3 meaning
     * to spelling. Type 2 is drawn only while sound is on.
     */
    public static long getRandomSkillType(boolean soundOpen) {
        if (soundOpen) {
            return 1 + RANDOM.nextInt(3);
        }
        return RANDOM.nextBoolean() ? 1 : 3;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
