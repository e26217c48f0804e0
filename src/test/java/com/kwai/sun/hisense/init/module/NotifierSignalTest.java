package com.kwai.sun.hisense.init.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;

/** An IM notifier signal reaches the task box's handler, which TaskNotifierManager takes from the FragmentHost. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class NotifierSignalTest {
    private ActivityController<Activity> top;

    @After
    public void dropApplication() throws Exception {
        if (top != null) {
            top.pause().stop().destroy();
        }
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void anOpenPageSignalOpensItsLinkOnTheTopActivity() throws Exception {
        ShadowLog.stream = System.out;
        top = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String signal = "{\"action\":\"open_page_event\",\"extraData\":{\"scheme\":\"imv://tab/feed\"}}";
        new IMSdkInitModule().signalListener.onSignalReceive("u1", IMSdkInitModule.notifierTopic,
                signal.getBytes(StandardCharsets.UTF_8));
        // The handler opens the link on the app's worker pool.
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("the notification opened nothing", started);
        assertEquals("com.kwai.sun.hisense.ui.launcher.AppLinkActivity", started.getComponent().getClassName());
        assertEquals(Uri.parse("imv://tab/feed"), started.getData());
    }
}
