package com.velbeno.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import app.util6.AppContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilTest {

    @Before
    public void setUp() {
        AppContextHolder.instance = null;
    }

    @After
    public void tearDown() {
        AppContextHolder.instance = null;
    }

    @Test
    public void mainProcessAndApplicationAreFoundFromAnyContext() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(SystemUtil.s(app));
        assertEquals(app, SystemUtil.getApplication(app.getBaseContext()));
    }

    @Test
    public void freeStorageIsReadFromTheDataPartition() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 10);
        assertEquals(10L * ShadowStatFs.BLOCK_SIZE, SystemUtil.m());
    }

    @Test
    public void debugModeFollowsTheDebuggableFlagOnceTheAppIsKnown() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(SystemUtil.p());
        AppContextHolder.init(app, true, "", 0, "", "");
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(SystemUtil.p());
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertFalse(SystemUtil.p());
    }
}
