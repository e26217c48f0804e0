package com.zalmevik.framework.common.tools.modules.base.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.kwai.sun.hisense.R;

import app.util8.AppContextHolder;

/**
 * The app's notification channels (high, normal and low importance) and the builders that post to
 * them. newBuilder posts to the high-importance channel.
 */
public class NotificationConfig {

    public static final String CHANNEL_HIGH = "hisense_notify_high";
    public static final String CHANNEL_NORMAL = "hisense_notify_normal";
    public static final String CHANNEL_LOW = "hisense_notify_low";

    /**
     * Creates the three channels (Android 8 and later drop a notification whose channel does not
     * exist). Creating a channel again with the same id keeps the existing one.
     */
    public static void initChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_HIGH,
                context.getString(R.string.notification_channel_high),
                NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_NORMAL,
                context.getString(R.string.notification_channel_normal),
                NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_LOW,
                context.getString(R.string.notification_channel_low),
                NotificationManager.IMPORTANCE_LOW));
    }

    public static NotificationCompat.Builder newBuilder() {
        return getNotificationForAppHighImportance();
    }

    public static NotificationCompat.Builder getNotificationForAppHighImportance() {
        return builder(CHANNEL_HIGH);
    }

    public static NotificationCompat.Builder getNotificationForAppNormalImportance() {
        return builder(CHANNEL_NORMAL);
    }

    public static NotificationCompat.Builder getNotificationForAppLowImportance() {
        return builder(CHANNEL_LOW);
    }

    private static NotificationCompat.Builder builder(String channelId) {
        Context context = AppContextHolder.getAppContext();
        initChannel(context);
        return new NotificationCompat.Builder(context, channelId);
    }
}
