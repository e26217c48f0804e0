/*
 * Persists the app's current and previous version code and name in one shared-preferences file,
 * reached through a lazily cached static handle. Every reader and writer goes through getPrefs, so
 * the first call needs AppContextHolder to already hold a context. Name setters ignore empty
 * input, while code setters store any int.
 */
package app.version;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util8.AppContextHolder;

// Each method first gives an installed hot patch the chance to take over the call.
public class AppVersionStore implements AppVersionKeys {

    /**
     * File name passed to getSharedPreferences; changing it would leave already stored versions
     * behind in the old file.
     */
    public static final String PREFS_NAME = "base_common_config";

    /**
     * Filled on the first getPrefs call and reused after that; it is public, so any code can
     * replace or clear it.
     */
    public static SharedPreferences prefs;

    /**
     * Returns defaultValue when no code has been stored, for example getVersionCode(-1) before any
     * setVersionCode call yields -1.
     */
    public static int getVersionCode(int defaultValue) {
        if (PatchProxy.isSupport(AppVersionStore.class)) {
            Object result = PatchProxy.applyOneRefs(Integer.valueOf(defaultValue), null, AppVersionStore.class, "5");
            if (result != PatchProxyResult.class) {
                return ((Number)result).intValue();
            }
        }
        return getPrefs().getInt(KEY_APP_VERSION_CODE, defaultValue);
    }

    public static String getVersionName() {
        Object result = PatchProxy.apply((Object)null, (Object)null, AppVersionStore.class, "9");
        if (result != PatchProxyResult.class) {
            return (String)result;
        }
        return getPrefs().getString(KEY_APP_VERSION_NAME, "");
    }

    public static SharedPreferences getPrefs() {
        Object result = PatchProxy.apply((Object)null, (Object)null, AppVersionStore.class, "1");
        if (result != PatchProxyResult.class) {
            return (SharedPreferences)result;
        }
        Context context = AppContextHolder.getContext();
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        }
        return prefs;
    }

    public static void setVersionCode(int versionCode) {
        if (PatchProxy.isSupport(AppVersionStore.class) && PatchProxy.applyVoidOneRefs(versionCode, (Object)null, AppVersionStore.class, "3")) {
            return;
        }
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // later getVersionCode already sees the new code.
        getPrefs().edit().putInt(KEY_APP_VERSION_CODE, versionCode).apply();
    }

    public static void setVersionName(String versionName) {
        if (PatchProxy.applyVoidOneRefs(versionName, (Object)null, AppVersionStore.class, "7")) {
            return;
        }
        // Null or empty names are dropped here, and whatever name was stored before is kept.
        if (TextUtils.isEmpty(versionName)) {
            return;
        }
        getPrefs().edit().putString(KEY_APP_VERSION_NAME, versionName).apply();
    }

    public static void setLastVersionCode(int versionCode) {
        if (PatchProxy.isSupport(AppVersionStore.class) && PatchProxy.applyVoidOneRefs(versionCode, (Object)null, AppVersionStore.class, "4")) {
            return;
        }
        getPrefs().edit().putInt(KEY_LAST_APP_VERSION_CODE, versionCode).apply();
    }

    public static void setLastVersionName(String versionName) {
        if (PatchProxy.applyVoidOneRefs(versionName, (Object)null, AppVersionStore.class, "8")) {
            return;
        }
        if (TextUtils.isEmpty(versionName)) {
            return;
        }
        getPrefs().edit().putString(KEY_LAST_APP_VERSION_NAME, versionName).apply();
    }
}
