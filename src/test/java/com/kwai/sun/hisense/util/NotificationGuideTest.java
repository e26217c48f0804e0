package com.kwai.sun.hisense.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.common.utils.PreferenceUtils;
import com.kwai.module.component.common.utils.ResourceUtils;
import com.kwai.sun.hisense.R;

import app.util6.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationGuideTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GlobalData.initialize(app);
        ResourceUtils.sContext = app;
        AppContextHolder.init(app, false, "test", 1, "", "");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void confirmingTheAlertOpensThisAppsNotificationSettings() {
        NotificationGuide.showNotificationAlert(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView confirm = dialog.findViewById(R.id.tv_notification_alert_confirm);
        assertEquals(app.getString(R.string.notification_alert_go), confirm.getText().toString());

        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
        assertEquals(app.getPackageName(), opened.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void thePublishGuideShowsAtMostTwiceADayApart() {
        NotificationGuide.showNotificationGuide(activity, true);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals(1, PreferenceUtils.getDefaultInt(AppContextHolder.getContext(), "pub_notify_cnt", 0));

        first.dismiss();
        // Within 24 hours of the first prompt nothing more is shown or counted.
        NotificationGuide.showNotificationGuide(activity, true);
        assertEquals(first, ShadowDialog.getLatestDialog());
        assertEquals(1, PreferenceUtils.getDefaultInt(AppContextHolder.getContext(), "pub_notify_cnt", 0));
    }
}
