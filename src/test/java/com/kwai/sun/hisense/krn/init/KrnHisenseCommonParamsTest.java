package com.kwai.sun.hisense.krn.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.build.BuildInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KrnHisenseCommonParamsTest {

    @After
    public void tearDown() {
        BuildInfo.debug = false;
        BuildInfo.versionName = "";
    }

    @Test
    public void debugBuildsAreNotOnlineAndTheAgentNamesTheVersion() {
        Application app = RuntimeEnvironment.getApplication();
        BuildInfo.versionName = "1.2.0";
        BuildInfo.debug = true;
        KrnHisenseCommonParams params = new KrnHisenseCommonParams(app);

        assertTrue(params.isDebugMode());
        assertFalse(params.isOnlineEnv());
        assertEquals(" imv/1.2.0", params.getUserAgent());
        assertEquals("1.2.0", params.getAppVersion());

        BuildInfo.debug = false;
        assertTrue(params.isOnlineEnv());
    }
}
