package com.zalmevik.framework.common.tools.hisense.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import app.util8.AppGlobals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HisenseActivityManagerTest {
    private final List<Boolean> foregroundStates = new ArrayList<>();
    private final List<Activity[]> topChanges = new ArrayList<>();
    private final HisenseActivityManager.ForegroundStateChangeListener foregroundListener =
            foregroundStates::add;
    private final HisenseActivityManager.OnTopActivityChangeListener topListener =
            (current, previous) -> topChanges.add(new Activity[]{current, previous});

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        AppGlobals.init(application);
        app.util6.AppContextHolder.init(application, true, "test", 1, "", "");
        HisenseActivityManager.INSTANCE.setTopActivityRef$hisense(null);
        HisenseActivityManager.INSTANCE.setForeground$hisense(false);
        HisenseActivityManager.INSTANCE.register(application);
        HisenseActivityManager.INSTANCE.addForegroundStateListener(foregroundListener);
        HisenseActivityManager.INSTANCE.addOnTopActivityChangeListener(topListener);
    }

    @After
    public void tearDown() {
        HisenseActivityManager.INSTANCE.removeForegroundStateListener(foregroundListener);
        HisenseActivityManager.INSTANCE.removeOnTopActivityChangeListener(topListener);
    }

    @Test
    public void resumedActivitiesBecomeTopAndForegroundIsReportedOnce() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();

        HisenseActivityManager manager = HisenseActivityManager.INSTANCE;
        assertSame(second.get(), manager.getTopActivity());
        assertTrue(manager.isTopActivity(second.get()));
        assertFalse(manager.isTopActivity(first));
        assertEquals(1, foregroundStates.size());
        assertTrue(foregroundStates.get(0));
        assertEquals(2, topChanges.size());
        assertNull(topChanges.get(0)[1]);
        assertSame(second.get(), topChanges.get(1)[0]);
        assertSame(first, topChanges.get(1)[1]);

        // Resuming the same activity again notifies nobody.
        second.pause().resume();
        assertEquals(2, topChanges.size());
        assertEquals(1, foregroundStates.size());
    }
}
