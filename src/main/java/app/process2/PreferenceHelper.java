/*
 * Provides static typed wrappers around the default SharedPreferences of the given context. Each
 * getter returns the stored value, or defValue when the key is absent, and each writer edits and
 * commits a single key. Every method first offers the call to PatchProxy; the boolean, int, float
 * and long methods ask PatchProxy.isSupport before doing so. A result other than the
 * PatchProxyResult.class sentinel replaces the normal body.
 */
package app.process2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.PreferenceManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * ApplySharedPref is suppressed because writes use commit(), which blocks the calling thread until
 * the disk write finishes; the success flag it returns is discarded here.
 */
@SuppressLint({"ApplySharedPref"})
public abstract class PreferenceHelper {

    public static String getString(Context context, String key, String defValue) {
        Object result = PatchProxy.applyThreeRefs(context, key, defValue, null, PreferenceHelper.class, "1");
        if  (result != PatchProxyResult.class) {
            return (String)result;
        }
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // rather than returning defValue; the same holds for every typed getter below.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        if (PatchProxy.applyVoidThreeRefs(context, key, value, null, PreferenceHelper.class, "2")) {
            return;
        }
        // Passing a null value makes SharedPreferences remove the key instead of storing anything.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (PatchProxy.isSupport(PreferenceHelper.class)) {
            // The primitive defValue is boxed for PatchProxy and the replacement result is unboxed
            // back; getInt, getFloat and getLong unbox through Number, so they accept any numeric
            // box type.
            Object result = PatchProxy.applyThreeRefs(context, key, defValue, null, PreferenceHelper.class, "3");
            if  (result != PatchProxyResult.class) {
                return (Boolean)result;
            }
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean defValue) {
        // Despite its name, defValue is the value written here, not a fallback.
        if (PatchProxy.isSupport(PreferenceHelper.class) && PatchProxy.applyVoidThreeRefs(context, key, defValue, null, PreferenceHelper.class, "4")) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, defValue).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        if (PatchProxy.isSupport(PreferenceHelper.class)) {
            Object result = PatchProxy.applyThreeRefs(context, key, defValue, null, PreferenceHelper.class, "6");
            if  (result != PatchProxyResult.class) {
                // Number.intValue truncates a patched fractional result, e.g. 3.9 becomes 3.
                return ((Number)result).intValue();
            }
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int defValue) {
        if (PatchProxy.isSupport(PreferenceHelper.class) && PatchProxy.applyVoidThreeRefs(context, key, defValue, null, PreferenceHelper.class, "5")) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, defValue).commit();
    }

    public static float getFloat(Context context, String key, float defValue) {
        if (PatchProxy.isSupport(PreferenceHelper.class)) {
            Object result = PatchProxy.applyThreeRefs(context, key, defValue, null, PreferenceHelper.class, "8");
            if  (result != PatchProxyResult.class) {
                return ((Number)result).floatValue();
            }
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, defValue);
    }

    public static void putFloat(Context context, String key, float defValue) {
        if (PatchProxy.isSupport(PreferenceHelper.class) && PatchProxy.applyVoidThreeRefs(context, key, defValue, null, PreferenceHelper.class, "7")) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key, defValue).commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        if (PatchProxy.isSupport(PreferenceHelper.class)) {
            Object result = PatchProxy.applyThreeRefs(context, key, defValue, null, PreferenceHelper.class, "10");
            if (result != PatchProxyResult.class) {
                return ((Number)result).longValue();
            }
        }
        // A key that holds an int, not a long, still throws ClassCastException here, because
        // stored types are not converted.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long defValue) {
        if (PatchProxy.isSupport(PreferenceHelper.class) && PatchProxy.applyVoidThreeRefs(context, key, defValue, null, PreferenceHelper.class, "9")) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, defValue).commit();
    }

    public static boolean contains(Context context, String key) {
        Object result = PatchProxy.applyTwoRefs(context, key, null, PreferenceHelper.class, "11");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        }
        // Reports presence regardless of the stored type, so this can return true even when a
        // typed getter for the key would throw.
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
    }

    public static void remove(Context context, String key) {
        if (PatchProxy.applyVoidTwoRefs(context, key, null, PreferenceHelper.class, "12")) {
            return;
        }
        // Removing an absent key still performs a commit and leaves the stored values unchanged.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).commit();
    }
}
