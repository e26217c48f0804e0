/*
 * Stores the current and previous app version code and name in a private SharedPreferences file,
 * so later launches can compare them. Every accessor goes through one preferences instance that is
 * opened lazily and then cached. Writes use apply(), which updates memory at once and saves to
 * disk in the background.
 */
package com.kwai.modules.base.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwai.modules.base.BaseApplication;

public class AppVersionStore {

    private static SharedPreferences prefs;

    /**
     * Opens the file on first use and reuses it after that, so the application context must
     * already be available on the first call.
     */
    private static SharedPreferences getPrefs() {
        Context appContext = BaseApplication.getAppContext();
        if (prefs == null) {
            prefs = appContext.getSharedPreferences("base_common_config", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void setAppVersionCode(int code) {
        getPrefs().edit().putInt("app_version_code", code).apply();
    }

    public static void setLastAppVersionCode(int code) {
        getPrefs().edit().putInt("last_app_version_code", code).apply();
    }

    public static int getAppVersionCode(int defaultCode) {
        return getPrefs().getInt("app_version_code", defaultCode);
    }

    public static void setAppVersionName(String versionName) {
        // Null or empty names are dropped, so a name stored earlier survives such a call.
        if (TextUtils.isEmpty(versionName)) {
            return;
        }

        getPrefs().edit().putString("app_version_name", versionName).apply();
    }

    public static void setLastAppVersionName(String versionName) {
        if (TextUtils.isEmpty(versionName)) {
            return;
        }

        getPrefs().edit().putString("last_app_version_name", versionName).apply();
    }

    public static String getAppVersionName() {
        // Returns an empty string if no name has ever been stored.
        return getPrefs().getString("app_version_name", "");
    }

}
