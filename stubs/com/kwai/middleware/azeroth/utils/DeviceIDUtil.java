/*
 * Stand-in for the maker's middleware device-id helper (com.kwai.middleware.azeroth.utils.DeviceIDUtil),
 * which is not in src/main/java and no registry serves. It takes the device's ANDROID_ID unless that id
 * is empty or listed in BLACK_ANDROID_ID_LIST; otherwise it makes a random id once and keeps it in the
 * app's preferences. Only the members that the project calls are here.
 */
package com.kwai.middleware.azeroth.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DeviceIDUtil {

    /** Android ids that many devices share, and so name no one device. Callers may replace it. */
    public static List<String> BLACK_ANDROID_ID_LIST = new ArrayList<>();

    private static final String PREFS = "azeroth_device_id";
    private static final String KEY_RANDOM_ID = "random_id";

    static {
        BLACK_ANDROID_ID_LIST.add("9774d56d682e549c");
    }

    public static String getDeviceId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
            // No id from the system: fall back to a random one.
        }
        if (!TextUtils.isEmpty(androidId) && !BLACK_ANDROID_ID_LIST.contains(androidId.toLowerCase())) {
            return "ANDROID_" + androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String randomId = prefs.getString(KEY_RANDOM_ID, null);
        if (TextUtils.isEmpty(randomId)) {
            randomId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString(KEY_RANDOM_ID, randomId).apply();
        }
        return "ANDROID_" + randomId;
    }
}
