package com.kwai.performance.fluency.startup.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.kwai.performance.fluency.startup.monitor.tracker.PremainTracker;
import com.kwai.performance.monitor.base.CommonConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupTrackerTest {

    private PremainTracker tracker;

    @Before
    public void setUp() {
        CommonConfig common = new CommonConfig.Builder().c(RuntimeEnvironment.getApplication()).b();
        StartupMonitorConfig config = new StartupMonitorConfig.Builder()
                .setHomeActivityInvoker(activity -> false)
                .build();
        tracker = new PremainTracker();
        tracker.init(common, config);
    }

    @Test
    public void aRecordedEventKeepsItsFirstValueUnlessOverridden() {
        assertTrue(tracker.trackEvent("STARTUP_SOURCE", "LAUNCHER", null, false));
        assertFalse(tracker.trackEvent("STARTUP_SOURCE", "PUSH", null, false));
        assertEquals("LAUNCHER", tracker.getEvent("STARTUP_SOURCE"));

        assertTrue(tracker.trackEvent("STARTUP_SOURCE", "PUSH", null, true));
        assertEquals("PUSH", tracker.getEvent("STARTUP_SOURCE"));
    }

    @Test
    public void premainMarkIsTheProcessStartTime() {
        tracker.onApplicationPreAttachContext();
        assertEquals(Long.valueOf(Process.getStartElapsedRealtime()), tracker.<Long>getEvent("PREMAIN"));
    }
}
