package com.kwai.sun.hisense.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.ToggleButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The import screens' permission page: it opens with one toggle a permission, all off until granted, and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class GrantPermissionTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void importScreensOpenThePageWithEveryToggleOffUntilGranted() {
        ShadowLog.stream = System.out;
        Activity importScreen = Robolectric.buildActivity(Activity.class).setup().get();
        GrantPermissionActivity.start(importScreen);
        Intent started = shadowOf(importScreen).getNextStartedActivity();
        assertEquals(GrantPermissionActivity.class.getName(), started.getComponent().getClassName());

        GrantPermissionActivity page = Robolectric.buildActivity(GrantPermissionActivity.class, started).setup().get();
        // The import screens need the camera too, so its row shows; nothing is granted yet.
        assertEquals(View.VISIBLE, page.findViewById(R.id.camera_tb).getVisibility());
        assertFalse(((ToggleButton) page.findViewById(R.id.camera_tb)).isToggleOn());
        assertFalse(((ToggleButton) page.findViewById(R.id.microphone_tb)).isToggleOn());
        assertFalse(((ToggleButton) page.findViewById(R.id.album_tb)).isToggleOn());
        assertFalse(page.isFinishing());

        page.findViewById(R.id.close_iv).performClick();
        assertTrue(page.isFinishing());
        // ButterKnife's click guard turns itself back on from the main looper; let it, for the tests after this one.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
