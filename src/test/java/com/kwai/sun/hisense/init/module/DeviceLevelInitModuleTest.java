package com.kwai.sun.hisense.init.module;

import static org.junit.Assert.assertEquals;

import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs2.AppPreferences;
import app.util6.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class DeviceLevelInitModuleTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "test", 1, "", "");
        DeviceLevelManager.deviceLevel = -1;
    }

    @Test
    public void mainProcessTakesTheStoredDeviceLevel() {
        AppPreferences.getInstance().putInt("KEY_GENERAL_DEVICE_LEVEL", 30);

        new DeviceLevelInitModule().onCreateApp(RuntimeEnvironment.getApplication());

        // No fresh score is known, so the stored one stays in force.
        assertEquals(30, DeviceLevelManager.INSTANCE.getDeviceLevel2());
        assertEquals(30, AppPreferences.getInstance().getInt("KEY_GENERAL_DEVICE_LEVEL", -1));
    }
}
