/*
 * Detects, once per process, whether the app is freshly installed or upgraded. It compares the
 * version code stored in the hisense_config preferences with AppGlobals.versionCode. The lazily
 * built singleton runs this check in its constructor and then stores the current code, so the next
 * launch compares against it.
 */
package com.kwai.sun.hisense.util.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.sun.hisense.util.AppGlobals;

/**
 * 存放在 SharedPreferences - hisense_config
 */
public class VersionManager {
    private SharedPreferences preferences = app.util8.AppContextHolder.getContext()
        .getSharedPreferences("hisense_config", Context.MODE_PRIVATE);
    private boolean freshInstall;
    private boolean updated;
    private static volatile VersionManager instance;
    private boolean updateInstall;

    private VersionManager() {
        checkVersion();
    }

    /**
     * Double-checked locking on the volatile instance lets only one thread construct the manager
     * and run checkVersion.
     */
    public static VersionManager getInstance() {
        if (instance == null) {
            synchronized (VersionManager.class) {
                if (instance == null) {
                    instance = new VersionManager();
                }
            }
        }
        return instance;
    }

    private void checkVersion() {
        int oldVersionCode = getVersionCode();
        int curVersionCode = AppGlobals.versionCode;
        // A stored 0 is the default for a missing key, so it counts as no earlier run. For
        // example, stored 100 with current 120 takes the else branch and marks an update. A lower
        // current code sets neither flag but still overwrites the stored code.
        if (oldVersionCode == 0) {
            freshInstall = true;
            setInitialVersionCode(curVersionCode);
        } else {
            if (curVersionCode > oldVersionCode) {
                updated = true;
                setUpdateInstall(updated);
            }
        }
        // Only setUpdateInstall writes this key, so once an upgrade sets it to true it stays true
        // on later launches.
        updateInstall = preferences.getBoolean("is_update_install", false);
        setVersionCode(curVersionCode);
    }

    public boolean isFirstOrUpdated() {
        return freshInstall || updated;
    }

    public void setUpdateInstall(boolean updateInstall) {
        preferences.edit().putBoolean("is_update_install", updateInstall).apply();
    }

    public int getVersionCode() {
        return preferences.getInt("version_code", 0);
    }

    private void setVersionCode(int versionCode) {
        preferences.edit().putInt("version_code", versionCode).apply();
    }

    public void setInitialVersionCode(int versionCode) {
        preferences.edit().putInt("initial_version_code", versionCode).apply();
    }
}
