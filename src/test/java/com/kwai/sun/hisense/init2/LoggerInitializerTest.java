package com.kwai.sun.hisense.init2;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.kwai.module.component.logbridge.LogPrinter;
import com.kwai.module.component.logbridge.Logger;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's start installs the log bridge: LogPrinter and Logger calls of the camera and record code reach AppLog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class LoggerInitializerTest {

    @After
    public void dropApplication() throws Exception {
        Logger.setDelegateLogger(null);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void startHandsBothLogFacadesToAppLog() {
        assertTrue(LogPrinter.sDelegate instanceof LoggerInitializer.LoggerDelegate);
        assertSame(LogPrinter.sDelegate, Logger.sDelegate);
    }
}
