/*
 * Reads and writes string, int and long values in the private SharedPreferences file named by
 * PREFS_NAME, clears it, and prefixes keys with an optional instance name. Every method first
 * hands its arguments to PatchProxy. Getters return its answer unless it is the
 * PatchProxyResult.class sentinel, while setters and clearAll stop early when it reports true.
 * Writes go through apply(), which updates the in-memory values at once and writes to disk later.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class PrefsHelper {

    public static final String PREFS_NAME = "imbase_kvt";
    public static final int MODE_PRIVATE = Context.MODE_PRIVATE;


    public static SharedPreferences getPrefs(Context context, String name, int mode) {
        // Here, as in putInt2, getInt2, putLong2 and getLong2, PatchProxy is consulted only when
        // isSupport reports true.
        if (PatchProxy.isSupport(PrefsHelper.class)) {
            Object result = PatchProxy
                    .applyThreeRefs(context, name, mode, null, PrefsHelper.class, "1");
            if (result != PatchProxyResult.class) {
                return (SharedPreferences) result;
            }
        }
        // This is the only method that opens a file and mode chosen by the caller rather than
        // PREFS_NAME.
        return context.getSharedPreferences(name, mode);
    }

    public static void putString2(Context context, String key, String value) {
        if (PatchProxy.applyVoidThreeRefs(context, key, value, null, PrefsHelper.class, "3")) {
            return;
        }
        // apply() returns before the disk write happens and reports no write failure to the
        // caller.
        context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString4(Context context, String key, String defaultValue) {
        Object result = PatchProxy
                .applyThreeRefs(context, key, defaultValue, null, PrefsHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // When the key is absent, defaultValue comes back; if the key holds a value of another
        // type, getString throws ClassCastException.
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getString(key, defaultValue);
    }


    public static void putInt2(Context context, String key, int value) {
        if (PatchProxy.isSupport(PrefsHelper.class) && (PatchProxy
                .applyVoidThreeRefs(context, key, value, null, PrefsHelper.class, "5"))) {
            return;
        }
        context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInt2(Context context, String key, int defaultValue) {
        if (PatchProxy.isSupport(PrefsHelper.class)) {
            Object result = PatchProxy
                    .applyThreeRefs(context, key, defaultValue, null, PrefsHelper.class, "4");
            if (result != PatchProxyResult.class) {
                // The answer is cast through Number because the int comes back boxed.
                return ((Number) result).intValue();
            }
        }
        // Reading a key that was stored by putLong2 or putString2 throws ClassCastException
        // instead of returning defaultValue.
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putLong2(Context context, String key, long value) {
        if (PatchProxy.isSupport(PrefsHelper.class) && (PatchProxy
                .applyVoidThreeRefs(context, key, value, null, PrefsHelper.class, "7"))) {
            return;
        }
        context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static long getLong2(Context context, String key, long defaultValue) {
        if (PatchProxy.isSupport(PrefsHelper.class)) {
            Object result = PatchProxy
                    .applyThreeRefs(context, key, defaultValue, null, PrefsHelper.class, "6");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getLong(key, defaultValue);
    }


    public static void clearAll(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, null, PrefsHelper.class, "10")) {
            return;
        }
        // Removes every key in the file, including keys written under any instance prefix from
        // buildKey.
        context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().clear().apply();
    }

    public static String buildKey(String instanceName, @NonNull String key) {
        Object result = PatchProxy.applyTwoRefs(instanceName, key, null, PrefsHelper.class, "11");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A null instance gives the bare key; instance "chat" with key "uid" gives "chat_uid".
        if (instanceName == null) {
            return key;
        } else {
            return instanceName + "_" + key;
        }
    }
}
