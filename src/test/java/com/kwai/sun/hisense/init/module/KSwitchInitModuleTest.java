package com.kwai.sun.hisense.init.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.switchconfig.SwitchConfigManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class KSwitchInitModuleTest {

    @Test
    public void switchesAreKeptInTheAppsPreferencesOnceCreated() {
        Application app = RuntimeEnvironment.getApplication();
        new KSwitchInitModule().onCreateApp(app);

        JsonObject config = new JsonObject();
        config.addProperty("enable_feature", true);
        SwitchConfigManagerImpl.getInstance().getSource("kswitch-test").fetchByCallback(config, null);

        assertEquals("true", app.getSharedPreferences("switch_config_kswitch-test", 0)
                .getString("enable_feature", null));
    }

    @Test
    public void updateUserOpensTheUsersSource() {
        new KSwitchInitModule().onCreateApp(RuntimeEnvironment.getApplication());

        SwitchConfigManagerImpl.getInstance().clearSource("user-7");
        KSwitchInitModule.Companion.updateUser("user-7");

        assertEquals("user-7", KSwitchInitModule.Companion.getCurrentUserId());
        assertTrue(SwitchConfigManagerImpl.getInstance().getSourceNames().contains("user-7"));
    }
}
