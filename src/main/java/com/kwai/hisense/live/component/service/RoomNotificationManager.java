/*
 * Lazily builds one ongoing notification and posts it through startForeground on the
 * IxreNixService, using REQUEST_CODE as the notification id so later posts replace it. Tapping it
 * sends a package-restricted RESUME_ACTION broadcast, which this same object receives once
 * registerResumeReceiver has run, and onReceive then opens the room page through ServiceLocator.
 * Callers show or refresh the notification, register the receiver, and finally call release, which
 * unregisters the receiver and drops the service reference. Every public method first lets
 * PatchProxy handle the call and returns early when it reports true.
 */
package com.kwai.hisense.live.component.service;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import app.util6.AppContextHolder;

import com.zalmevik.framework.common.tools.modules.base.notification.NotificationConfig;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import service.ServiceLocator;

/**
 * Owns the ongoing room notification that keeps IxreNixService in the foreground, and also
 * receives the tap on that notification to reopen the room.
 */
public class RoomNotificationManager extends BroadcastReceiver {

    /**
     * The PendingIntent, the IntentFilter and onReceive all use this value, so the tap-to-reopen
     * path needs it unchanged in all three.
     */
    public static final String RESUME_ACTION = "com.kwai.hisense.room.resume";

    /**
     * Serves as both the PendingIntent request code and the startForeground notification id, so
     * each post replaces the same notification.
     */
    public static int REQUEST_CODE = 127680001;

    /**
     * Stays null until configureNotification first builds it. refreshNotification treats null as
     * not yet shown.
     */
    public NotificationCompat.Builder builder;
    public volatile boolean registered;
    /**
     * Cleared by release, after which the posting helpers and openRoomPage do nothing.
     */
    public IxreNixService service;
    public RemoteViews smallView;
    public final NotificationManager notificationManager;
    public RemoteViews largeView;
    public final PendingIntent resumeIntent;

    /**
     * Needs a non-null service, because getSystemService and PendingIntent.getBroadcast use it at
     * once.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public RoomNotificationManager(IxreNixService service) {
        this.notificationManager =
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        this.service = service;

        String packageName = AppContextHolder.token;
        // FLAG_IMMUTABLE stops holders of the PendingIntent from filling in the intent, and
        // Android 12 and later require the mutability to be declared. FLAG_UPDATE_CURRENT reuses a
        // matching PendingIntent while replacing its extras. setPackage limits delivery to the
        // package named by AppContextHolder.token.
        resumeIntent = PendingIntent.getBroadcast(service, REQUEST_CODE,
                new Intent(RESUME_ACTION).setPackage(packageName),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Moves the service to the foreground with the built notification, and is skipped once release
     * has cleared service.
     */
    private void showForeground(NotificationCompat.Builder builder) {
        if (service != null) {
            service.startForeground(REQUEST_CODE, builder.build());
        }
    }

    private void updateForeground(NotificationCompat.Builder builder) {
        if (service != null) {
            service.startForeground(REQUEST_CODE, builder.build());
        }
    }

    public void configureNotification(NotificationBuilderAction notificationBuilderAction) {
        if (PatchProxy.applyVoidOneRefs(notificationBuilderAction, this, RoomNotificationManager.class, "9")) {
            return;
        }

        // Built only on the first call. Later calls reuse this builder, so anything set earlier
        // carries over to later posts.
        if (builder == null) {
            builder = NotificationConfig.getNotificationForAppHighImportance();
            // The null sound and setOnlyAlertOnce keep re-posts from alerting again. Ongoing with
            // auto-cancel off keeps a swipe or tap from dismissing it.
            builder.setContentIntent(resumeIntent)
                    .setContentTitle("回森")
                    .setContentText("当前正在歌房中")
                    .setSound(null)
                    .setSmallIcon(R.drawable.notification_icon_small)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    // No setForegroundServiceBehavior(FOREGROUND_SERVICE_IMMEDIATE): androidx.core 1.6, which the
                    // build pins, lacks it, so Android 12 and later may show the notification up to 10 s late.
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true);
        }
        // Runs only once the builder exists, so the action never gets null.
        notificationBuilderAction.apply(builder);
    }

    public final void showNotification() {
        if (PatchProxy.applyVoid(null, this, RoomNotificationManager.class, "7")) {
            return;
        }
        configureNotification(this::showForeground);
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this, RoomNotificationManager.class, "10")) {
            return;
        }
        // Must come before clearing service, because unregistering goes through service. Reversed,
        // the null call is swallowed and the receiver stays registered.
        unregisterResumeReceiver();
        service = null;
    }

    public void openRoomPage() {
        if (PatchProxy.applyVoid(null, this, RoomNotificationManager.class, "3")) {
            return;
        }
        // Returns once release has run. FLAG_ACTIVITY_NEW_TASK is passed because navigation starts
        // from a Service context, which cannot launch an activity without a new task.
        if (service == null) {
            return;
        }
        //打开歌房页面的逻辑
        ServiceLocator.INSTANCE.build("hisense://app/link")
                .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("router_request_build_uri", "imv://blank")
                .navigate(service);
    }

    public void registerResumeReceiver() {
        if (PatchProxy.applyVoid(null, this, RoomNotificationManager.class, "4")) {
            return;
        }
        // Uses service, so call this before release.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RESUME_ACTION);
        // Only AssertionError is caught, and any other exception from registerReceiver reaches the
        // caller.
        try {
            service.registerReceiver(this, intentFilter);
        } catch (AssertionError error) {
            error.printStackTrace();
        }
    }

    public void refreshNotification(boolean isForeground) {
        if (PatchProxy.isSupport(RoomNotificationManager.class) && PatchProxy.applyVoidOneRefs(isForeground, this, RoomNotificationManager.class, "6")) {
            return;
        }

        // For example, the first call builds and posts, and the second re-posts the same builder.
        if (builder == null) {
            showNotification();
        } else {
            updateNotification();
        }
    }

    public void unregisterResumeReceiver() {
        if (PatchProxy.applyVoid(null, this, RoomNotificationManager.class, "5")) {
            return;
        }
        // Catching Throwable lets this run when the receiver was never registered, and the
        // resulting exception is printed and ignored.
        try {
            service.unregisterReceiver(this);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    public void updateNotification() {
        if (PatchProxy.applyVoid(null, this, RoomNotificationManager.class, "8")) {
            return;
        }
        configureNotification(this::updateForeground);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.applyVoidTwoRefs(context, intent, this, RoomNotificationManager.class, "2")) {
            return;
        }
        String action = intent.getAction();
        // An intent without an action is ignored.
        if (action == null) {
            return;
        }
        if (action.equals(RESUME_ACTION)) {
            openRoomPage();
        }
    }

    /**
     * Receives the shared builder after configureNotification has created or reused it.
     */
    public interface NotificationBuilderAction {
        void apply(@NonNull NotificationCompat.Builder builder);
    }
}
