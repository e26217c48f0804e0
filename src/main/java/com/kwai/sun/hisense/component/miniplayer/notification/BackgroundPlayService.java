/*
 * Runs a media session and a playback notification inside a Service. onCreate initialises
 * MediaSessionManager before building PlayNotificationManager on it, then attaches
 * ServiceLifecycleHelper and shows the notification; onDestroy tears these down. Each start
 * command refreshes the notification and hands the intent to the media session, and LocalBinder
 * gives bound clients the service instance.
 */
package com.kwai.sun.hisense.component.miniplayer.notification;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.media.session.MediaButtonReceiver;

import com.kwai.logger.KwaiLog;

import service.ServiceLifecycleHelper;

public class BackgroundPlayService extends Service {
    public final MediaSessionManager mediaSessionManager = new MediaSessionManager();
    public PlayNotificationManager notificationManager;
    public ServiceLifecycleHelper serviceHelper;
    public final LocalBinder binder = new BackgroundPlayService.LocalBinder();

    public void refreshNotification() {
        updateNotification(false);
    }

    /**
     * forceUpdate goes to refreshCover; the null check covers calls made before onCreate has built
     * the manager.
     */
    public void updateNotification(boolean forceUpdate) {
        if (notificationManager != null) {
            notificationManager.refreshCover(forceUpdate);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaSessionManager.init(this);
        notificationManager = new PlayNotificationManager(this, mediaSessionManager);
        notificationManager.registerActionReceiver();
        serviceHelper = new ServiceLifecycleHelper();
        serviceHelper.attach(this);
        refreshNotification();
    }

    @Override
    public void onDestroy() {
        // Fields set in onCreate are null-checked; stopForeground(true) also removes the
        // foreground notification.
        if (serviceHelper != null) {
            serviceHelper.detach(this);
        }
        if (notificationManager != null) {
            notificationManager.destroy();
        }
        mediaSessionManager.release();
        stopForeground(true);
        super.onDestroy();
        KwaiLog.info("PlayServiceTrack", "ServiceDestroy:" + hashCode());
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        refreshNotification();
        // handleIntent forwards any media button key event in the intent to the session;
        // START_NOT_STICKY keeps the system from recreating the service after killing it.
        MediaButtonReceiver.handleIntent(mediaSessionManager.getMediaSession(), intent);
        return START_NOT_STICKY;
    }

    public class LocalBinder extends Binder {
        public BackgroundPlayService getService() {
            return BackgroundPlayService.this;
        }
    }
}
