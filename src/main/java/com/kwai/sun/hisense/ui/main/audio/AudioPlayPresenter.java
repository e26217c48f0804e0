/*
 * Drives quick-control audio playback on the shared player taken from ProgressTracker. It toggles,
 * pauses and stops that player, and when playback completes it advances through the playlist held
 * by GlobalAudioPlayerManager. The view is held only weakly, so every later call that touches it
 * first checks isViewAttached. playNext starts a VideoSession for the next playable item, then
 * fetches that item's detail and hands the result to the view together with the playlist. The
 * completion listener reaches the player only through addCompletionListener, and callers pair it
 * with removeCompletionListener.
 */
package com.kwai.sun.hisense.ui.main.audio;

import com.kwai.sun.hisense.ui.detail.model.PlaybackInfo;
import com.kwai.sun.hisense.ui.detail.player.ProgressTracker;
import com.kwai.sun.hisense.ui.detail.player.VideoSession;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.velbeno.plugin.media.player.MediaPlayerWrapper;
import com.velbeno.utility.StringUtils;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AudioPlayPresenter {

    /**
     * Includes hashCode so that log lines from separate presenter instances can be told apart;
     * PlaybackCompletionListener reads this field directly.
     */
    String logTag;

    /**
     * Held weakly so the presenter does not keep a destroyed view alive.
     */
    private WeakReference<QuickControlView> viewRef;

    private MediaPlayerWrapper player;

    private IMediaPlayer.OnCompletionListener completionListener;

    private io.reactivex.disposables.a_2 disposables = new io.reactivex.disposables.a_2();

    public AudioPlayPresenter(QuickControlView view) {
        logTag = "AudioPlayPresenter@dev@test" + hashCode();
        viewRef = new WeakReference<>(view);
        player = ProgressTracker.getInstance().getPlayer();
        completionListener = new PlaybackCompletionListener(this);
        // Syncs the view with the player's current state right away; this line dereferences the
        // view without a check, so the constructor needs a non-null view.
        viewRef.get().updatePlayingStatus(player.isPlaying());
    }

    private boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * Flips the player's state and mirrors the new state into the view; it does nothing when there
     * is no player or the view is gone.
     */
    public void togglePlayback() {
        if (player == null || !isViewAttached()) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            viewRef.get().updatePlayingStatus(false);
        } else {
            player.start();
            viewRef.get().updatePlayingStatus(true);
        }
    }

    public void pause() {
        if (player != null && player.isActuallyPlaying()) {
            player.pause();
        }
    }

    /**
     * Only pauses; nothing is released, so a later togglePlayback can resume the same player.
     */
    public void stop() {
        if (player != null) {
            player.pause();
        }
    }

    public void playNext() {
        PlaybackInfo playlist = GlobalAudioPlayerManager.getInstance().getPlaylist();
        if (playlist != null && playlist.hasValidItem()) {
            FeedInfo feedInfo = null;
            int size = playlist.feedItems.list
                    .size();
            // Picks the item after the current one and wraps to the start: with 3 items and index
            // 2, (2 + 1) % 3 gives 0.
            int currentIndex = (playlist.index + 1) % size;
            feedInfo = playlist.feedItems.list
                    .get(currentIndex);
            // Drop items without an item id until a playable one is found
            while (feedInfo != null) {
                // Items with an empty id are removed from the shared list in place; the same
                // index, reduced modulo the new size, then points at the item that moved into its
                // slot, for example removing index 2 of 3 gives size 2 and index 0.
                if (StringUtils.isEmpty(feedInfo.getItemId())) {
                    playlist.feedItems.list.remove(feedInfo);
                    if (playlist.feedItems.list.size() == 0) {
                        // If every item was removed, it returns without touching the index or the
                        // view.
                        return;
                    }
                    size = playlist.feedItems.list
                            .size();
                    currentIndex = currentIndex % size;
                    feedInfo = playlist.feedItems.list.get(currentIndex);
                    continue;
                }
                break;
            }
            if (feedInfo != null) {
                // The index is stored before playback so the next completion advances from this
                // item.
                playlist.index = currentIndex;
                // Reuses a session already registered for this id when there is one; the prepared
                // listener starts its inner player once it is ready.
                VideoSession player = VideoSession.removeSession(feedInfo.getItemId());
                FeedInfo finalFeedInfo = feedInfo;
                if (player == null) {
                    player = new VideoSession(finalFeedInfo, true, 0);
                }
                player.setPreparedListener(new AudioPreparedListener(this, player));
                player.start(false);
                FeedInfo finalFeedInfo2 = feedInfo;
                disposables.a(ApiClient.getInstance().service.getFeedDetail(
                        finalFeedInfo.getItemId()).subscribeOn(io.reactivex.f.a_2.b())
                        .observeOn(io.reactivex.a.b.a_2.a())
                        .subscribe(detailResponse -> {
                            // Both the success and error paths store the playlist back and update
                            // the view only while it is still attached; on error, the locally held
                            // item is shown instead of the fetched detail.
                            if (isViewAttached()) {
                                GlobalAudioPlayerManager.getInstance().setPlaylist(playlist);
                                viewRef.get().updateFeed(detailResponse.feedInfo,
                                        playlist);
                            }
                        }, throwable -> {
                            //fail 可以不处理 走默认逻辑
                            if (isViewAttached()) {
                                GlobalAudioPlayerManager.getInstance().setPlaylist(playlist);
                                viewRef.get().updateFeed(finalFeedInfo2, playlist);
                            }
                        }));
            }
        }
    }

    public void addCompletionListener() {
        if (player != null) {
            player.addCompletionListener(completionListener);
        }
    }

    public void removeCompletionListener() {
        if (player != null) {
            player.removeCompletionListener(completionListener);
        }
    }


}
