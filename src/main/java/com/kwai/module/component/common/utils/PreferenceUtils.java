package com.kwai.module.component.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes values in the app's default preferences file.
 */
public class PreferenceUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getDefaultInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static long getDefaultLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void setDefaultInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setDefaultLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getDefaultString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void removeDefaultPreference(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void setDefaultString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static float getDefaultFloat(Context context, String key, float defValue) {
        return prefs(context).getFloat(key, defValue);
    }

    public static void setDefaultFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static boolean getDefaultBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setDefaultBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
