package com.kwai.hisense.live.component.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The live room's service: the ongoing room notification it keeps in the foreground, and that notification's tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class RoomServiceTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theServiceShowsTheRoomNotificationWhoseTapReopensTheRoomUntilItStops() throws Exception {
        ServiceController<IxreNixService> controller = Robolectric.buildService(IxreNixService.class).create();
        IxreNixService service = controller.get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals(RoomNotificationManager.REQUEST_CODE, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("当前正在歌房中", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.kwai.sun.hisense.ui.launcher.AppLinkActivity", started.getComponent().getClassName());
        assertEquals(Uri.parse("imv://blank"), started.getData());

        // Once the service is gone its receiver is too: a late tap opens nothing.
        controller.destroy();
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
