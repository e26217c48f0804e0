/*
 * Runs the foreground media notification for background playback and turns its button taps back
 * into player commands. It listens to the global player: start and pause events record the current
 * item and rebuild the notification, and progress ticks push playback state to the media session
 * at most once a second. refreshCover shows the first notification, then loads the cover off the
 * main thread into the shared static coverBitmap and rebuilds if the same item is still current.
 * Each rebuild reuses one builder, replaces both custom layouts, updates session metadata and, on
 * API 30 and up, media actions, then calls startForeground. Taps on the five PendingIntents reach
 * onReceive once registerActionReceiver has run, and destroy removes the receiver and the
 * listener.
 */
package com.kwai.sun.hisense.component.miniplayer.notification;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.selnovel.image.utils.ImageFetcher;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager;
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.tools.modules.base.notification.NotificationConfig;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity;
import com.kwai.sun.hisense.ui.podcast.event.GlobalPlayerPauseEvent;
import image.ImageCompressor;
import com.velbeno.retrofit.utils.KwaiSchedulers;

import io.reactivex.Observable;

import app.util6.ClickThrottle;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;


import podcastlog.PodcastActions;


import com.velbeno.utility.ScreenUtil;
import playstat.BarrageStatLogger;

public class PlayNotificationManager extends BroadcastReceiver {
    /**
     * Used both as the request code of every PendingIntent below and as the notification id passed
     * to startForeground, so each rebuild replaces the same notification.
     */
    public static int REQUEST_CODE = 127680000;
    /**
     * Item id of the track the notification was last built for; refreshCover and updateCover
     * compare it with the player's current item to decide whether a rebuild is needed.
     */
    public String currentItemId;
    /**
     * Last playback source reported by the player listener; it is passed along when notification
     * taps are logged.
     */
    public String source;

    public interface NotificationBuilderCallback {
        void onBuilderReady(@NonNull NotificationCompat.Builder builder);
    }

    public BackgroundPlayService service;
    public RemoteViews smallViews;
    public RemoteViews largeViews;
    /**
     * Static and volatile because copyCoverBitmap writes coverBitmap on a background scheduler
     * while the main thread reads it; both are shared by every instance of this class.
     */
    public static volatile Bitmap defaultBitmap;
    public static volatile Bitmap coverBitmap;

    public NotificationCompat.Builder builder;
    public final PendingIntent togglePendingIntent;
    public final PendingIntent stopPendingIntent;
    public final PendingIntent resumePendingIntent;
    public final PendingIntent prevPendingIntent;
    public final PendingIntent nextPendingIntent;
    public final MediaSessionManager sessionController;
    /**
     * Set once by release so its body runs only on the first call, even when the stop action and
     * the player listener both trigger it.
     */
    public volatile boolean released = false;
    /**
     * Wall-clock time of the last session update from onProgressChanged, used to throttle those
     * updates to one per second.
     */
    public long lastUpdateTime = 0;

    @SuppressLint("UnspecifiedImmutableFlag")
    public PlayNotificationManager(BackgroundPlayService service, MediaSessionManager sessionController) {
        NotificationManager manage = (NotificationManager) service.getSystemService(
                Context.NOTIFICATION_SERVICE);
        this.service = service;
        this.sessionController = sessionController;
        // All five intents share REQUEST_CODE but carry different actions, so Android treats them
        // as distinct PendingIntents and FLAG_UPDATE_CURRENT cannot overwrite one with another.
        togglePendingIntent = PendingIntent.getBroadcast(service, REQUEST_CODE,
                new Intent("com.kwai.sun.hisense.toggle").setPackage(service.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        stopPendingIntent = PendingIntent.getBroadcast(service, REQUEST_CODE,
                new Intent("com.kwai.sun.hisense.stop").setPackage(service.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        resumePendingIntent = PendingIntent.getBroadcast(service, REQUEST_CODE,
                new Intent("com.kwai.sun.hisense.resume").setPackage(service.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        prevPendingIntent = PendingIntent.getBroadcast(service, REQUEST_CODE,
                new Intent("com.kwai.sun.hisense.prev").setPackage(service.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        nextPendingIntent = PendingIntent.getBroadcast(service, REQUEST_CODE,
                new Intent("com.kwai.sun.hisense.next").setPackage(service.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        // Fallback large icon, drawn once at 108dp square, used whenever coverBitmap is null or
        // recycled.
        defaultBitmap = ImageCompressor.drawableToBitmap((int) ScreenUtil.dpToPx(108f), (int) ScreenUtil.dpToPx(108f),
                ContextCompat.getDrawable(service, R.drawable.music_default));
        // The listener is added here and removed only in destroy, so an instance that is never
        // destroyed keeps getting player events.
        GlobalPlayerManager.Companion.getInstance().addStateListener(playerStateListener);
    }


    /**
     * Must run before the notification buttons work; the filter lists the same five actions as the
     * PendingIntents, and setPackage keeps those broadcasts inside this app.
     */
    public void registerActionReceiver() {
        IntentFilter audioFilter = new IntentFilter();
        audioFilter.addAction("com.kwai.sun.hisense.toggle");
        audioFilter.addAction("com.kwai.sun.hisense.stop");
        audioFilter.addAction("com.kwai.sun.hisense.resume");
        audioFilter.addAction("com.kwai.sun.hisense.prev");
        audioFilter.addAction("com.kwai.sun.hisense.next");
        try {
            service.registerReceiver(this, audioFilter);
        } catch (AssertionError e) {
            e.printStackTrace();
        }
    }

    /**
     * Three cases: no builder yet shows the first notification; a stop request, no current item or
     * a changed item rebuilds it; the same item just logs and returns without reloading the cover.
     * Only the first two go on to fetch the cover.
     */
    public void refreshCover(boolean stop) {
        BaseFeedInfo feedInfo = GlobalPlayerManager.Companion.getInstance().getCurrentFeedInfo();
        if (builder == null) {
            showInitialNotification();
        } else if (stop || feedInfo == null || !TextUtils.equals(currentItemId, feedInfo.getItemId())) {
            if (feedInfo != null) {
                logAction("ChangePlay:" + (GlobalPlayerManager.Companion.getInstance().isPlaying() ? "true" : "false") +
                        ":" + feedInfo.getMusicName());
            }
            updateNotification();
        } else {
            logAction("ReturnPlay:" + (GlobalPlayerManager.Companion.getInstance().isPlaying() ? "true" : "false") +
                    ":" + feedInfo.getMusicName());
            return;
        }
        // With no current item the fetch is asked for an empty URL at the same 108dp size as the
        // default bitmap.
        ImageFetcher.loadBitmap(feedInfo != null ? feedInfo.getCoverUrl() : "",
                (int) ScreenUtil.dpToPx(108f), (int) ScreenUtil.dpToPx(108f), new ImageFetcher.IBitmapLoadListener() {
            @Override
            public void onBitmapLoadFailed(String imgUrl) {
            }

            @SuppressLint("CheckResult")
            @Override
            public void onBitmapLoaded(String imgUrl, @Nullable Bitmap bitmap) {
                if (bitmap != null) {
                    // The bitmap is copied on the async scheduler and handled on the main thread;
                    // the empty error consumer drops any failure from that chain.
                    createCoverObservable(bitmap).subscribe(pair -> updateCover((Pair) pair), e -> {
                    });
                }
            }

            private void updateCover(Pair pair) throws Exception {
                BaseFeedInfo feedInfo = GlobalPlayerManager.Companion.getInstance().getCurrentFeedInfo();
                if (feedInfo != null) {
                    logAction("ChangeCover:" + (GlobalPlayerManager.Companion.getInstance().isPlaying() ? "true" : "false") +
                            ":" + feedInfo.getMusicName() + ":" + feedInfo.getItemId() + "--" + currentItemId);
                }
                // The cover may arrive after the track has changed, so the notification is rebuilt
                // only if the player's item still matches currentItemId.
                if (feedInfo != null && TextUtils.equals(feedInfo.getItemId(), currentItemId)) {
                    updateNotification();
                }
            }
        });
    }

    public final IGlobalPlayerManager.GlobalPlayerStateListener playerStateListener = new IGlobalPlayerManager.GlobalPlayerStateListener() {
        @Override
        public void onStartPlay(int playlistType, @NotNull String source, @NotNull FeedInfo feedInfo) {
            // The id is updated on every start, but the notification is rebuilt only after
            // refreshCover has created the builder.
            if (!TextUtils.equals(currentItemId, feedInfo.getItemId())) {
                currentItemId = feedInfo.getItemId();
            }
            PlayNotificationManager.this.source = source;
            if (builder != null) {
                logAction("StartPlay:" + (GlobalPlayerManager.Companion.getInstance().isPlaying() ? "true" : "false") +
                        ":" + feedInfo.getMusicName() + ":" + currentItemId);
                updateNotification();
            }
        }

        @Override
        public void onPausePlay(int playlistType, @NotNull String source, @NotNull FeedInfo feedInfo) {
            PlayNotificationManager.this.source = source;
            currentItemId = feedInfo.getItemId();
            if (builder != null) {
                // While the mini player is showing, a pause keeps the notification and redraws it
                // with the play icon; otherwise the pause is handled like a stop.
                if (GlobalPlayerManager.Companion.getInstance().isMiniPlayerShowing()) {
                    logAction("PausePlay:" + (GlobalPlayerManager.Companion.getInstance().isPlaying() ? "true" : "false") +
                            ":" + feedInfo.getMusicName());
                    updateNotification();
                } else {
                    onStopPlay();
                }
            }
        }

        @Override
        public void onStopPlay() {
            release();
        }

        @Override
        public void onProgressChanged(float sec) {
            // Session progress is updated only on API 30 and up and only after the first
            // notification exists.
            if (supportsMediaStyle() && builder != null && sessionController != null) {
                long nowTime = System.currentTimeMillis();
                // Throttles to one update per second: with updates sent at 0 ms, a tick at 400 ms
                // returns early and a tick at 1000 ms sends the next one and moves lastUpdateTime
                // forward.
                if (nowTime - lastUpdateTime < 1000) {
                    return;
                } else {
                    lastUpdateTime = nowTime;
                }
                sessionController.updatePlaybackState(
                        GlobalPlayerManager.Companion.getInstance().isPlaying()
                                ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                        GlobalPlayerManager.Companion.getInstance().getPlaybackPosition());

            }
        }
    };

    public void logAction(String message) {
        KwaiLog.info("PlayServiceTrack", message);
    }

    public void updateNotification() {
        // The rebuilt notification is always posted through startForeground.
        buildNotification(this::startForegroundWithBuilder);
    }

    /**
     * Builds the shared builder on the first call with the fixed settings, and on later calls only
     * swaps in new content views, so those settings stay as first set; the callback then gets that
     * same builder.
     */
    public void buildNotification(NotificationBuilderCallback callback) {
        if (builder == null) {
            builder = NotificationConfig.newBuilder()
                    .setContentIntent(resumePendingIntent)
                    .setDeleteIntent(stopPendingIntent)
                    .setSound(null)
                    .setSmallIcon(R.drawable.notification_icon_small)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setCustomBigContentView(buildLargeRemoteViews(coverBitmap))
                    .setCustomContentView(buildSmallRemoteViews(coverBitmap))
                    .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true);
            if (supportsMediaStyle()) {
                // Compact view indices 0, 1 and 2 point at the prev, play/pause and next actions
                // in the order they are added below.
                builder.setStyle(new MediaStyle()
                        .setMediaSession(sessionController.getMediaSession().getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2));
            }
        } else {
            builder.setCustomBigContentView(buildLargeRemoteViews(coverBitmap));
            builder.setCustomContentView(buildSmallRemoteViews(coverBitmap));
        }

        // Uses defaultBitmap when no usable cover has been loaded or the cover was recycled by
        // destroy.
        builder.setLargeIcon(coverBitmap == null || coverBitmap.isRecycled() ? defaultBitmap : coverBitmap);

        // add media actions
        if (supportsMediaStyle()) {
            // The builder is reused across rebuilds, so old actions must be cleared first or each
            // rebuild would add three more.
            builder.clearActions();
            // prev
            builder.addAction(R.drawable.icon_push_previous,
                    "上一首", prevPendingIntent);
            // play / pause
                builder.addAction(GlobalPlayerManager.Companion.getInstance().isPlaying() ? R.drawable.icon_push_stop
                        : R.drawable.icon_push_start,
                        "播放", togglePendingIntent);
            // next
            builder.addAction(R.drawable.icon_push_next,
                    "下一首", nextPendingIntent);
        }
        callback.onBuilderReady(builder);
    }

    @SuppressLint("CheckResult")
    public static Observable<Pair<Bitmap, Bitmap>> loadCoverPairAsync(Bitmap bitmap) {
        // The copy runs on the async scheduler and the result is delivered on the main thread,
        // where the notification is rebuilt.
        return Observable.fromCallable(() -> copyCoverBitmap(bitmap)).subscribeOn(KwaiSchedulers.ASYNC)
                .observeOn(KwaiSchedulers.MAIN);
    }

    /**
     * Writes the static coverBitmap as a side effect; if the input is null or recycled, the
     * previous cover (possibly null) is returned instead. Both halves of the pair are the same
     * bitmap.
     */
    public static Pair<Bitmap, Bitmap> copyCoverBitmap(Bitmap bitmap) throws Exception {
        if (bitmap != null && !bitmap.isRecycled()) {
            coverBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        return new Pair<>(coverBitmap, coverBitmap);
    }

    public static Observable createCoverObservable(Bitmap bitmap) {
        return loadCoverPairAsync(bitmap);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Broadcasts without an action are ignored.
        if (action == null) {
            return;
        }
        new StringBuilder().append("Received intent with action ").append(action);
        switch (action) {
            case "com.kwai.sun.hisense.toggle":
                boolean isPlaying = GlobalPlayerManager.Companion.getInstance().isPlaying();
                if (isPlaying) {
                    //暂停
                    PodcastActions.INSTANCE.logPlayClick(GlobalPlayerManager.Companion.getInstance()
                                    .getCurrentFeedInfo(), source, "background",
                            GlobalPlayerManager.Companion.getInstance().isForeground() ? "front" : "background", "pause");
                    // Pauses, then posts a pause event carrying the player's playlist type and
                    // current item so other listeners can react.
                    GlobalPlayerManager.Companion.getInstance().pausePlay(false);
                    EventBus.getDefault().post(new GlobalPlayerPauseEvent(GlobalPlayerManager.Companion.getInstance().getPlaylistType2(), GlobalPlayerManager.Companion.getInstance().getCurrentFeedInfo()));
                } else {//播放
                    PodcastActions.INSTANCE.logPlayClick(GlobalPlayerManager.Companion.getInstance()
                                    .getCurrentFeedInfo(), source, "background",
                            GlobalPlayerManager.Companion.getInstance().isForeground() ? "front" : "background", "play");
                    GlobalPlayerManager.Companion.getInstance().stop();
                }
                break;
            case "com.kwai.sun.hisense.stop":
                // Pauses the player first, then runs release.
                GlobalPlayerManager.Companion.getInstance().pausePlay(false);
                release();
                break;
            case "com.kwai.sun.hisense.resume":
                BarrageStatLogger.logResume();
                // Tapping the notification body opens the player page through the launcher
                // activity.
                openPlayerPage();
                break;
            case "com.kwai.sun.hisense.next":
                // Prev and next taps within the ClickThrottle window are dropped before anything
                // is logged or sent to the player.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                BarrageStatLogger.logSwitch("next");
                GlobalPlayerManager.Companion.getInstance().clearPlaylist();
                break;
            case "com.kwai.sun.hisense.prev":
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                BarrageStatLogger.logSwitch("previous");
                GlobalPlayerManager.Companion.getInstance().close();
                break;
            default:
                new StringBuilder().append("Unknown intent ignored. Action=").append(action);
        }
    }

    public final void release() {
        if (released) {
            return;
        }
        released = true;
        GlobalPlayerManager.Companion.getInstance().play();
    }

    /**
     * The receiver is unregistered before service is set to null because unregistering needs the
     * service. Once service is null, startForeground and openPlayerPage do nothing.
     */
    public void destroy() {
        unregisterActionReceiver();
        sessionController.updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, 0);
        GlobalPlayerManager.Companion.getInstance().removeStateListener(playerStateListener);
        service = null;
        // Recycles the static cover shared by all instances and clears it, so the next build falls
        // back to defaultBitmap.
        if (coverBitmap != null) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
    }

    /**
     * Shows the current track's name as the title, or fixed fallback text when the player has no
     * current item.
     */
    public RemoteViews buildSmallRemoteViews(Bitmap bitmap) {
        smallViews = new RemoteViews(service.getPackageName(),
                R.layout.notification_small);
        if (GlobalPlayerManager.Companion.getInstance().getCurrentFeedInfo() != null) {
            smallViews.setTextViewText(R.id.tv_title,
                    GlobalPlayerManager.Companion.getInstance().getCurrentFeedInfo().getMusicName());
        } else {
            smallViews.setTextViewText(R.id.tv_title, "回森");
        }
        bindRemoteViews(bitmap, smallViews);
        return smallViews;
    }

    /**
     * Besides building the layout, each call pushes title, author and duration to the media
     * session along with the current play state and position, so every rebuild also resyncs the
     * session.
     */
    public RemoteViews buildLargeRemoteViews(Bitmap bitmap) {
        largeViews = new RemoteViews(service.getPackageName(),
                R.layout.notification_large);
        BaseFeedInfo audioInfo = GlobalPlayerManager.Companion.getInstance().getCurrentFeedInfo();
        if (audioInfo != null) {
            largeViews.setTextViewText(R.id.tv_title, audioInfo.getMusicName());
            largeViews.setTextViewText(R.id.tv_podcaster, audioInfo.getAuthorInfo().getNickname());
            logAction("UpdateSession:" + (GlobalPlayerManager.Companion.getInstance().isPlaying() ? "true" : "false") +
                    ":" + audioInfo.getMusicName());
            sessionController.updateMetadata(audioInfo.getMusicName(), audioInfo.getAuthorInfo().getNickname(),
                    audioInfo.getVideoInfo().duration);
        } else {
            largeViews.setTextViewText(R.id.tv_title, "回森");

            largeViews.setTextViewText(R.id.tv_podcaster, "音乐不孤单");

            // With no current item the session gets the same fallback strings as the layout and a
            // duration of zero.
            sessionController.updateMetadata("回森", "音乐不孤单", 0);

        }
        sessionController.updatePlaybackState(
                GlobalPlayerManager.Companion.getInstance().isPlaying()
                        ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                GlobalPlayerManager.Companion.getInstance().getPlaybackPosition());
        bindRemoteViews(bitmap, largeViews);
        return largeViews;
    }

    /**
     * Shared by both layouts: wires the toggle, delete, prev and next buttons to their
     * PendingIntents and sets the cover and play-state icon.
     */
    public final void bindRemoteViews(Bitmap bitmap, RemoteViews remoteViews) {
        remoteViews.setOnClickPendingIntent(R.id.iv_status, togglePendingIntent);
        if (bitmap != null && !bitmap.isRecycled()) {
            // The RemoteViews gets its own copy of the bitmap, separate from coverBitmap, which
            // destroy can recycle.
            Bitmap copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            remoteViews.setImageViewBitmap(R.id.thumb, copyBitmap);
        } else {
            remoteViews.setImageViewResource(R.id.thumb, R.drawable.music_default);
        }

        // Shows the start icon while paused and the stop icon while playing.
        remoteViews.setImageViewResource(R.id.iv_status,
                (!GlobalPlayerManager.Companion.getInstance().isPlaying()) ? R.drawable.icon_push_start
                        : R.drawable.icon_push_stop);
        remoteViews.setViewVisibility(R.id.iv_status, View.VISIBLE);

        remoteViews.setOnClickPendingIntent(R.id.icon_delete, stopPendingIntent);

        remoteViews.setOnClickPendingIntent(R.id.icon_push_prev, prevPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.icon_push_next, nextPendingIntent);
    }


    /**
     * Used only for the first notification and posts it with the same id as later rebuilds.
     */
    private void startForegroundCompat(NotificationCompat.Builder builder) {
        if (service != null) {
            service.startForeground(REQUEST_CODE, builder.build());
        }
    }

    private void startForegroundWithBuilder(NotificationCompat.Builder builder) {
        if (service != null) {
            service.startForeground(REQUEST_CODE, builder.build());
        }
    }


    /**
     * Catches any Throwable, so calling it when the receiver is not registered is logged and
     * otherwise ignored.
     */
    public void unregisterActionReceiver() {
        try {
            service.unregisterReceiver(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



    public final void showInitialNotification() {
        buildNotification(this::startForegroundCompat);
    }

    /**
     * True on API level 30 (Android 11) and above; below that, no media style, no action buttons
     * and no progress updates are added.
     */
    public final boolean supportsMediaStyle() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R;
    }

    public void openPlayerPage() {
        if (service == null){
            return;
        }
        Intent intent = new Intent(service, AppLinkActivity.class);
        // NEW_TASK is needed because the activity is started from a service context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("imv://blank"));
        service.startActivity(intent);
    }
}
