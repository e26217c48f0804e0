package com.kwai.sun.hisense.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kwai.sun.hisense.ui.base.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * AppGlobals is the one app-wide holder that the screens reach (the callers of its second name,
 * AppRuntime, point at it): the first screen to start measures the display into it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppGlobalsTest {

    @Test
    public void theFirstScreenMeasuresTheDisplay() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the first init counts and the metrics are taken once per process, so earlier tests
        // may have set both: start from unmeasured.
        AppGlobals.init(app, false);
        AppGlobals.density = 0;
        AppGlobals.screenSize = "";

        Robolectric.buildActivity(BaseActivity.class).setup();

        assertTrue(AppGlobals.density > 0);
        assertTrue(AppGlobals.shortSide > 0 && AppGlobals.shortSide <= AppGlobals.longSide);
        assertEquals(AppGlobals.shortSide * AppGlobals.longSide, AppGlobals.screenArea);
        assertTrue(AppGlobals.screenSize.contains("*"));
    }
}
