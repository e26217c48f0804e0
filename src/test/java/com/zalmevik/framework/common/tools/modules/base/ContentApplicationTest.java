package com.zalmevik.framework.common.tools.modules.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import app.util8.AppGlobals;
import app.version.AppVersionKeys;
import app.version.AppVersionStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentApplicationTest {
    private Application context;
    private PackageInfo installed;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppGlobals.init(context);
        AppVersionStore.prefs = null;
        installed = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName());
    }

    private ContentApplication startApp() {
        ContentApplication app = new ContentApplication() {
            {
                attachBaseContext(context);
            }
        };
        app.onCreate();
        return app;
    }

    @Test
    public void upgradeStoresInstalledVersionAndMovesPreviousToLast() {
        AppVersionStore.setVersionCode(3);
        AppVersionStore.setVersionName("1.0");
        installed.versionCode = 5;
        installed.versionName = "2.0";

        startApp();

        SharedPreferences prefs = AppVersionStore.getPrefs();
        assertEquals(5, AppVersionStore.getVersionCode(0));
        assertEquals("2.0", AppVersionStore.getVersionName());
        assertEquals(3, prefs.getInt(AppVersionKeys.KEY_LAST_APP_VERSION_CODE, -1));
        assertEquals("1.0", prefs.getString(AppVersionKeys.KEY_LAST_APP_VERSION_NAME, null));
    }

    @Test
    public void sameOrOlderInstalledVersionLeavesStoreAlone() {
        AppVersionStore.setVersionCode(5);
        AppVersionStore.setVersionName("2.0");
        installed.versionCode = 5;
        installed.versionName = "2.0-other";

        startApp();

        SharedPreferences prefs = AppVersionStore.getPrefs();
        assertEquals("2.0", AppVersionStore.getVersionName());
        assertEquals(-1, prefs.getInt(AppVersionKeys.KEY_LAST_APP_VERSION_CODE, -1));
    }
}
