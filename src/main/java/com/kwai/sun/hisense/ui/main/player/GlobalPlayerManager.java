/*
 * Wraps the player obtained from DetailPlaybackManager in a lazily created singleton that keeps a
 * playlist, moves through it and reports watch time. play prepares an item and sets
 * autoPlayPending; the onPrepared callback then starts playback and clears the flag, so starting
 * is split across two steps. Buffering, stop, error and non-looping completion each call
 * reportPlayStat. Bus events pause playback when the item at the playlist's index is deleted, or
 * when the headset turns OFF while playing.
 */
package com.kwai.sun.hisense.ui.main.player;

import android.text.TextUtils;
import android.util.Log;

import com.kwai.sun.hisense.receiver.HeadsetBroadcastReceiver;
import com.kwai.sun.hisense.ui.detail.event.DeleteEvent;
import com.kwai.sun.hisense.ui.detail.model.AudioInfo2;
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.ui.record.event.HeadSetChangeEvent;
import com.kwai.sun.hisense.util.log.server.ShareLogger;
import com.kwai.sun.hisense.util.player.listener.PlayerEventListener;
import com.velbeno.plugin.media.player.VideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GlobalPlayerManager {

    private AudioInfo2 playlist;

    private static volatile GlobalPlayerManager instance;

    private final VideoPlayer player;

    /**
     * Starts at -1 so the constructor's setMode(1) counts as a change and turns looping on.
     */
    private int mode = -1;

    /**
     * Set in play and cleared in onPrepared. A prepare not made through play finds it false and is
     * not auto-started by this listener.
     */
    private boolean autoPlayPending = false;

    private GlobalPlayerManager() {
        this.player = DetailPlaybackManager.getInstance().getPlayer();
        setMode(1);
        if (player != null) {
            player.addPlayerListener(new PlayerEventListener() {
                @Override
                public void onPrepared(String src) {
                    if (autoPlayPending) {
                        autoPlayPending = false;
                        player.start();
                    }
                }

                @Override
                public void onFirstFrame(String src) {
                    DetailPlaybackManager.getInstance().onPlayStarted();
                }

                @Override
                public void onBuffering(String src) {
                    reportPlayStat();
                }

                @Override
                public void onStopped(String src) {
                    reportPlayStat();
                }

                @Override
                public void onCompleted(String src) {
                    // loop 播放时不会有completed
                    if (!player.isLooping()) {
                        reportPlayStat();
                    }
                }

                @Override
                public void onError(String src, int errorCode, String errorMessage) {
                    reportPlayStat();
                }
            });
        }

        EventBus.getDefault().register(this);
    }

    public void setPlaylist(AudioInfo2 audioInfo) {
        this.playlist = audioInfo;
    }

    public AudioInfo2 getPlaylist() {
        return this.playlist;
    }

    /**
     * Only a real change touches the player: mode 1 loops the current item, and any other value
     * turns looping off.
     */
    public void setMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            player.setLooping(mode == 1);
        }
    }
    public int getMode() {
        return mode;
    }

    /**
     * Reports only when there is a playlist, a current feed and a positive played time. The total
     * comes from the feed's video info, falls back to the player's duration when that is zero or
     * less, and stays -1 without video info. Played time is cast to int.
     */
    public void reportPlayStat() {
        if (getPlaylist() == null) return;

        FeedInfo videoItem = getPlaylist().getCurrentFeed();

        if (videoItem == null) return;
        long duration = DetailPlaybackManager.getInstance().getPlayedTime();

        if (duration <= 0) return;

        long totalDuration = -1;

        if (videoItem.getVideoInfo() != null) {
            totalDuration = videoItem.getVideoInfo().duration;
            if (totalDuration <= 0) {
                totalDuration = player.getDuration();
            }
        }
        ShareLogger.logPlayDuration(videoItem, (int)duration, totalDuration);
    }

    /**
     * Double-checked locking on a volatile field, so concurrent first calls still build one
     * instance.
     */
    public static GlobalPlayerManager getInstance() {
        if (instance == null) {//懒汉式
            synchronized (GlobalPlayerManager.class) {
                if (instance == null) {
                    instance = new GlobalPlayerManager();
                }
            }
        }
        return instance;
    }

    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    public void playNext() {
        if (playlist == null || !playlist.isValid())  return;
        int size = playlist.videoItems.list.size();
        // Wraps past the end: with 3 items and index 2, next is (2 + 1) % 3 = 0.
        int index = (playlist.index + 1) % size;
        FeedInfo videoItem = playlist.videoItems.list.get(index);

        if (videoItem == null)  return;

        Log.w("GlobalPlayerManager", "playLast index" + index + " videoItem=" + videoItem.toJson());

        // The index moves only after a non-null item is found, so a null slot leaves the position
        // unchanged.
        playlist.index = index;
        play(videoItem);
    }

    public void playPrevious() {
        if (playlist == null || !playlist.isValid())  return;
        int size = playlist.videoItems.list.size();
        // Adding size before subtracting keeps the result non-negative: index 0 of 3 gives (0 + 3
        // - 1) % 3 = 2.
        int index = (playlist.index + size - 1) % size;

        FeedInfo videoItem = playlist.videoItems.list.get(index);

        if (videoItem == null)  return;

        Log.w("GlobalPlayerManager", "playLast index=" + index + " videoItem=" + videoItem.toJson());

        playlist.index = index;
        play(videoItem);
    }

    /**
     * Items without video info are ignored and leave autoPlayPending untouched. Otherwise playback
     * begins only when the player reports it is prepared.
     */
    public void play(FeedInfo videoItem) {
        if (videoItem.getVideoInfo() != null) {
            autoPlayPending = true;
            player.prepare(videoItem.getItemId(), videoItem.getVideoInfo().getUrl());
        }
    }

    /**
     * Pauses only if the deleted id matches the item at playlist.index; other deletions leave
     * playback running.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onDelete(DeleteEvent event) {
        Log.e("GlobalPlayerManager", "onDelete");
        if (playlist != null && event != null) {
            if (!TextUtils.isEmpty(event.videoId)) {
                if (playlist.videoItems != null && playlist.videoItems.list != null) {
                    FeedInfo videoItem = playlist.videoItems.list.get(playlist.index);

                    if (!TextUtils.isEmpty(videoItem.getItemId()) && videoItem.getItemId().equals(event.videoId)) {
                        player.pause();
                    }
                }
            }

        }
    }

    /**
     * Only the OFF state is handled here, pausing if something is playing; other headset states do
     * nothing in this method.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(HeadSetChangeEvent event) {
        if (event.headsetState == HeadsetBroadcastReceiver.HeadsetState.OFF && player.isPlaying()) {
            player.pause();
        }
    }
}
