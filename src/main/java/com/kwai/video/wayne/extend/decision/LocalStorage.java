/*
 * Wraps one private SharedPreferences file for the CDN dispatcher with static string and long
 * accessors. init must run first, because every accessor dereferences the static preferences
 * field, which stays null until init sets it.
 */
package com.kwai.video.wayne.extend.decision;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class LocalStorage {
    public static final String PREFERENCE_FILE_NAME = "KSVodCDNDispatcher";
    public static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        if (!PatchProxy.applyVoidOneRefs(context, (Object) null, LocalStorage.class, "1")) {
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
            sharedPreferences = context.getSharedPreferences(PREFERENCE_FILE_NAME, 0);
        }
    }

    public static void saveString(String key, String value) {
        if (!PatchProxy.applyVoidTwoRefs(key, value, (Object) null, LocalStorage.class, "2")) {
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so a crash right afterwards may lose the value.
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    public static String getString(String key, String defaultValue) {
        Object result = PatchProxy.applyTwoRefs(key, defaultValue, (Object) null, LocalStorage.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void saveLong(String key, long value) {
        if (!PatchProxy.isSupport(LocalStorage.class) || !PatchProxy.applyVoidTwoRefs(key, Long.valueOf(value), (Object) null, LocalStorage.class, "4")) {
            sharedPreferences.edit().putLong(key, value).apply();
        }
    }

    public static long getLong(String key, long defaultValue) {
        if (PatchProxy.isSupport(LocalStorage.class)) {
            Object result = PatchProxy.applyTwoRefs(key, Long.valueOf(defaultValue), (Object) null, LocalStorage.class, "5");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        // Returns defaultValue when the key is absent.
        return sharedPreferences.getLong(key, defaultValue);
    }
}
