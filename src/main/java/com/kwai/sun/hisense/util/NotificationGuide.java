/*
 * Asks the user to enable notifications when they are off, at most twice for each trigger kind,
 * and opens the system settings if the user confirms. showNotificationGuide keeps a separate count
 * and last-shown time for publish events and for message events. These are loaded lazily from
 * default preferences on the first call and written back after each prompt. Publish prompts need
 * 24 hours since the previous one and message prompts need 48. showNotificationAlert builds the
 * dialog, and its confirm action reaches openNotificationSettings, which chooses the intent by API
 * level.
 */
package com.kwai.sun.hisense.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.util6.AppContextHolder;

import androidx.core.app.NotificationManagerCompat;

import com.kwai.module.component.common.utils.PreferenceUtils;
import com.kwai.module.component.common.utils.ResourceUtils;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor_mv.NotificationAlertDialog;

public class NotificationGuide {

    /**
     * Null until the first guide call; all four fields are loaded together under the
     * pubNotifyCount check, so they are either all null or all loaded.
     */
    private static Integer pubNotifyCount = null;
    private static Integer msgNotifyCount = null;
    private static Long pubNotifyTime = null;
    private static Long msgNotifyTime = null;

    public static void showNotificationGuide(Activity activity, boolean isPublish) {
        if (isNotificationEnabled()) {
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (pubNotifyCount == null) {
            pubNotifyCount = PreferenceUtils.getDefaultInt(AppContextHolder.getContext(), "pub_notify_cnt", 0);
            msgNotifyCount = PreferenceUtils.getDefaultInt(AppContextHolder.getContext(), "msg_notify_cnt", 0);
            pubNotifyTime = PreferenceUtils.getDefaultLong(AppContextHolder.getContext(), "pub_notify_time", 0L);
            msgNotifyTime = PreferenceUtils.getDefaultLong(AppContextHolder.getContext(), "msg_notify_time", 0L);
        }

        long curTime = System.currentTimeMillis();
        if (isPublish) {
            // Example: with nothing stored, count 0 and time 0 pass the 86,400,000 ms check, so
            // the dialog shows and count becomes 1. A second publish an hour later is skipped; one
            // a day later shows and makes count 2, and no publish prompt appears after that. The
            // count rises when the dialog is shown, whatever the user then picks.
            if (pubNotifyCount < 2 && curTime - pubNotifyTime > 24 * 60 * 60 * 1000) {
                //show
                showNotificationAlert(activity);
                pubNotifyCount++;
                pubNotifyTime = curTime;
                PreferenceUtils.setDefaultInt(AppContextHolder.getContext(), "pub_notify_cnt", pubNotifyCount);
                PreferenceUtils.setDefaultLong(AppContextHolder.getContext(), "pub_notify_time", pubNotifyTime);
            }
        } else {
            // 2 * 24 * 60 * 60 * 1000 is 172,800,000 ms, which still fits in int arithmetic.
            if (msgNotifyCount < 2 && curTime - msgNotifyTime > 2 * 24 * 60 * 60 * 1000) {
                //show
                showNotificationAlert(activity);
                msgNotifyCount++;
                msgNotifyTime = curTime;
                PreferenceUtils.setDefaultInt(AppContextHolder.getContext(), "msg_notify_cnt", msgNotifyCount);
                PreferenceUtils.setDefaultLong(AppContextHolder.getContext(), "msg_notify_time", msgNotifyTime);
            }
        }
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppContextHolder.getContext()).areNotificationsEnabled();
    }

    private static void openNotificationSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            // Android O and later use the public action with EXTRA_APP_PACKAGE; Lollipop through
            // Nougat use the raw action string with "app_package" and "app_uid" extras; older
            // versions open the app details page through a package: URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppContextHolder.getContext().getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", AppContextHolder.getContext().getPackageName());
                intent.putExtra("app_uid", applicationInfo.uid);
            } else {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", AppContextHolder.getContext().getPackageName(), null));
            }
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no activity handles the chosen intent, this falls back to the general
            // manage-applications screen.
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        } catch (PackageManager.NameNotFoundException e) {
            // Only the Lollipop-to-Nougat branch calls getApplicationInfo; that failure is logged
            // and no screen opens.
            e.printStackTrace();
        }
    }

    /**
     * Only null is checked here; showNotificationGuide checks for finishing or destroyed
     * activities before it calls this.
     */
    public static void showNotificationAlert(Activity activity) {
        if (activity == null) {
            return;
        }

        NotificationAlertDialog dialog = new NotificationAlertDialog(activity);
        dialog.setMessage(ResourceUtils.getString(R.string.notification_alert_msg))
                .setConfirmText(ResourceUtils.getString(R.string.notification_alert_go))
                .setConfirmTextColor(R.color.purple)
                .setCancelText(ResourceUtils.getString(R.string.cancel))
                .setOnConfirmListener(() -> openSettingsFromAlert(activity));
        dialog.show();
    }

    private static void openSettingsFromAlert(Activity activity) {
        openNotificationSettings(activity);
    }
}
