/*
 * Lazily opens and caches the upgrade module's private SharedPreferences file.
 */
package upgrade;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 升级模块的SharedPreferences
 */
public class UpgradePrefs {

    public static final String PREFERENCE_FILE_NAME = "UPGRADE_PREFERENCE_FILE";

    public static SharedPreferences preferences;

    /**
     * Being synchronized makes concurrent first calls open the file only once;
     * UpgradeGlobals.setApplication must run first or the lookup fails on a null application.
     */
    public static synchronized SharedPreferences getPreferences() {
        Object applyResult = PatchProxy.apply(null, null, UpgradePrefs.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (SharedPreferences) applyResult;
        }
        if (preferences == null) {
            Application app = UpgradeGlobals.getApplication();
            // For a package named com.example.app, the file is named
            // com.example.app.UPGRADE_PREFERENCE_FILE.
            preferences = app.getSharedPreferences(app.getPackageName() + '.' + PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
