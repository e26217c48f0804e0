package com.velbeno.drabelia.log.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.velbeno.drabelia.log.FeedActionHandler;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;

import device.ScreenCaptureManager;
import logconfig.LogConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartScreenshotActivityTest {

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        app.util6.AppContextHolder.init(application, true, "test", 1, "", "");
        HisenseActivityManager.INSTANCE.setForeground$hisense(false);
        HisenseActivityManager.INSTANCE.register(application);
    }

    @After
    public void tearDown() {
        FeedActionHandler.logConfiguration = null;
        HisenseActivityManager.INSTANCE.setForeground$hisense(false);
    }

    @Test
    public void enabledLogSettingsOpenTheConsentScreenAndADeclinedConsentCapturesNothing() {
        LogConfiguration configuration = new LogConfiguration();
        configuration.enabled = true;
        FeedActionHandler.logConfiguration = configuration;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        StartScreenshotActivity.launchIfSupported(host);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(StartScreenshotActivity.class.getName(), started.getComponent().getClassName());
        StartScreenshotActivity screen = Robolectric.buildActivity(StartScreenshotActivity.class, started).setup().get();
        ShadowActivity.IntentForResult consent = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(consent);
        assertEquals(0, consent.requestCode);

        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);

        assertTrue(screen.isFinishing());
        assertFalse(ScreenCaptureManager.getInstance().isCapturing());
    }

    @Test
    public void nothingOpensWithoutEnabledLogSettings() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StartScreenshotActivity.launchIfSupported(host);
        assertNull(shadowOf(host).getNextStartedActivity());

        FeedActionHandler.logConfiguration = new LogConfiguration();
        StartScreenshotActivity.launchIfSupported(host);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
