/*
 * Keeps the app-wide audio playlist in a lazily created singleton that shares the player from
 * ProgressTracker. The playlist arrives through setPlaylist or as a PlaybackInfo event on the main
 * thread; both paths ignore null, so only clearPlaylist empties it. A MessageEvent whose message
 * matches the current item's id pauses the player.
 */
package com.kwai.sun.hisense.ui.main.audio;

import android.text.TextUtils;
import android.util.Log;

import com.kwai.sun.hisense.ui.detail.event.MessageEvent;
import com.kwai.sun.hisense.ui.detail.model.PlaybackInfo;
import com.kwai.sun.hisense.ui.detail.player.ProgressTracker;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.velbeno.plugin.media.player.MediaPlayerWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GlobalAudioPlayerManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile GlobalAudioPlayerManager instance;
    private String logTag = "GlobalAudioPlayerManager@dev@test";

    private io.reactivex.disposables.a_2 disposables = new io.reactivex.disposables.a_2();

    private PlaybackInfo playlist;

    private MediaPlayerWrapper player;

    private GlobalAudioPlayerManager() {
        player = ProgressTracker.getInstance().getPlayer();
    }

    public void setPlaylist(PlaybackInfo playlist) {
        if (playlist != null) {
            this.playlist = playlist;
        }
    }

    public PlaybackInfo getPlaylist() {
        return playlist;
    }

    public void clearPlaylist() {
        playlist = null;
    }

    public static GlobalAudioPlayerManager getInstance() {
        if (instance == null) {
            synchronized (GlobalAudioPlayerManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                if (instance == null) {
                    instance = new GlobalAudioPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * EventBus handlers fire only after this instance is registered, and no code here registers
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvent(PlaybackInfo event) {
        Log.e(logTag, "OnPlayAudioEvent");
        if (event != null) {
            this.playlist = event;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(MessageEvent event) {
        Log.e(logTag, "onDelete");
        if (playlist != null && event != null &&
                !TextUtils.isEmpty(event.message) && playlist.feedItems != null
                && playlist.feedItems.list != null) {
            // Finds the current item by playlist.index; on a match the player is paused, while the
            // playlist is left in place.
            FeedInfo feedInfo = playlist.feedItems.list
                    .get(playlist.index);
            if (!TextUtils.isEmpty(feedInfo.getItemId()) && feedInfo.getItemId().equals(event.message)) {
                player.pause();
            }
        }
    }
}
