package com.zalmevik.framework.common.tools.modules.base.notification;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util8.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class NotificationConfigTest {

    @Before
    public void setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void buildersPostToTheChannelOfTheirImportance() {
        NotificationManager manager =
                RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

        Notification low = NotificationConfig.getNotificationForAppLowImportance().build();
        Notification normal = NotificationConfig.getNotificationForAppNormalImportance().build();
        Notification high = NotificationConfig.newBuilder().build();

        assertEquals(NotificationManager.IMPORTANCE_LOW,
                manager.getNotificationChannel(low.getChannelId()).getImportance());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
                manager.getNotificationChannel(normal.getChannelId()).getImportance());
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                manager.getNotificationChannel(high.getChannelId()).getImportance());
    }
}
