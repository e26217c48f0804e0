/*
 * Drives the mini audio player: it keeps the manager's avatar, title, author, play icon and
 * progress views in step with the shared play queue and the global media player, and moves to the
 * next queue item when playback ends. The queue and views live on the manager, so the presenter
 * reads and writes them there. initViews must run before playNext, because it creates the
 * disposables that playNext adds its request to. start fetches the player and attaches the
 * completion and progress listeners. It also registers for the VideoDetailHolder events that
 * playNext posts when a detail request returns.
 */
package com.kwai.sun.hisense.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.detail.model.PlayQueue;
import com.kwai.sun.hisense.ui.detail.model.VideoDetailHolder;
import com.kwai.sun.hisense.ui.detail.model.VideoInfo;
import com.kwai.sun.hisense.ui.detail.model.VideoInfoDetail;
import com.kwai.sun.hisense.ui.detail.playback.PlayerManager;
import com.kwai.sun.hisense.ui.detail.playback.ProgressListener;
import com.kwai.sun.hisense.ui.detail.playback.VideoPlayer;
import com.kwai.sun.hisense.ui.feed.model.VideoItem;
import com.kwai.sun.hisense.util.AppConfig;
import app.account.AccountHolder;
import com.kwai.sun.hisense.util.image.ImageLoader;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.velbeno.plugin.player.cache.CachedMediaPlayer;
import com.velbeno.utility.TimeFormatter;
import com.velbeno.utility.UiThreadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AudioPlayerPresenter {
    /**
     * Set to true at the end of start; nothing here sets it back to false.
     */
    public boolean attached;
    final GlobalAudioPlayerManager manager;

    /**
     * Built once in the constructor and registered with PlayerManager on every start call.
     */
    private ProgressListener progressListener;
    /**
     * Taken from PlayerManager in start and null before that; each use here checks for null first.
     */
    private CachedMediaPlayer player;
    IMediaPlayer.OnCompletionListener completionListener;
    /**
     * Detail of the item playNext moved to: first built from the list item, then replaced by the
     * fetched detail.
     */
    VideoInfoDetail detail;
    private io.reactivex.disposables.a_2 disposables;

    /**
     * Guards updateInfoViews, which reads manager.playQueue without checking it.
     */
    private void refreshIfReady() {
        if (manager.playQueue != null) {
            updateInfoViews();
        }
    }

    /**
     * Reads the item at playQueue.index, so the queue, its detail and list must be non-null and
     * the index must be in range.
     */
    private void updateInfoViews() {
        VideoItem video = manager.playQueue.detail.list.get(manager.playQueue.index);
        ImageLoader.loadAvatar(AppConfig.getContext(), manager.mAvatarView, video.authorHeadUrl);
        // fall back to the title when there is no introduction
        if (!TimeFormatter.isEmpty(video.introduction)) {
            manager.mTitle.setText(video.introduction);
        } else {
            manager.mTitle.setText(video.title);
        }
        manager.mAuthorName.setText(video.authorName);
    }


    /**
     * Registers the manager's activity, not this presenter, only when it is not yet registered,
     * because EventBus throws on a second registration.
     */
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(manager.activity)) {
            EventBus.getDefault().register(manager.activity);
        }
        disposables = new io.reactivex.disposables.a_2();
        ButterKnife.bind(this, manager.miniPlayerView);
    }

    /**
     * Stores the queue, shows the bar and fills the info views. Resumes playback only when the
     * queue asks for autoPlay and the player is not already ready and playing. The icon is
     * refreshed last so it reflects that change.
     */
    public void bindVideo(PlayQueue playQueue) {
        manager.playQueue = playQueue;
        manager.miniPlayerView.setVisibility(View.VISIBLE);
        refreshIfReady();
        if (player != null && playQueue.autoPlay
                && !player.isReadyAndPlaying()) {
            player.start();
        }
        refreshPlayIcon();
    }

    /**
     * Must run before togglePlay can act, because it is where the shared media player is fetched.
     */
    protected void start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshIfReady();
        player = PlayerManager.getInstance().getMediaPlayer();
        if (player != null) {
            completionListener = new PlaybackCompletionListener(this);
            player.addCompletionListener(completionListener);
        }
        PlayerManager.getInstance().addProgressListener(progressListener);
        refreshPlayIcon();
        attached = true;
    }

    /**
     * Does nothing until start has set player; the icon is refreshed in both branches.
     */
    public void togglePlay() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                refreshPlayIcon();
            } else {
                player.start();
                refreshPlayIcon();
            }
        }
    }

    public void refreshPlayIcon() {
        // delayed so the player state has settled before the icon is chosen
        UiThreadUtils.postDelayed(() -> {
            // No icon is drawn while the status image is not bound.
            if (manager.mStatusImage != null) {
                if (player != null && player.isPlaying()) {
                    manager.mStatusImage.setImageResource(R.drawable.icon_widget_pause);
                } else {
                    manager.mStatusImage.setImageResource(R.drawable.icon_widget_play);
                }
            }
        }, 100L);
    }

    /**
     * Pauses only a player that is ready and playing. INVISIBLE hides the bar but keeps its layout
     * space. The manager is then told the bar sits at hiddenOffsetY, with false as the flag.
     */
    public void hidePlayer() {
        if (player != null && player.isReadyAndPlaying()) {
            player.pause();
        }
        manager.miniPlayerView.setVisibility(View.INVISIBLE);
        GlobalAudioPlayerManager.getInstance().onPositionChanged(GlobalAudioPlayerManager.hiddenOffsetY, false);
    }

    public void playNext() {
        if (manager.playQueue == null || manager.playQueue.detail == null
                || manager.playQueue.detail.list == null) {
            return;
        }

        // Example: size 5 and index 4 give nextIndex (4 + 1) % 5 = 0, the first item; index 2
        // gives 3.
        int size = manager.playQueue.detail.list.size();
        // wraps around to the first item after the last one
        int nextIndex = (manager.playQueue.index + 1) % size;
        VideoItem nextVideo = manager.playQueue.detail.list.get(nextIndex);
        // A null entry leaves the index unchanged, and nothing new is played.
        if (nextVideo == null) {
            return;
        }
        manager.playQueue.index = nextIndex;

        // The player is built from this local detail; the fetched detail replaces it later.
        detail = new VideoInfoDetail(nextVideo);
        // Reuses a player held for this videoId when take returns one; otherwise it builds a new
        // one from detail with true and 0.
        VideoPlayer videoPlayer = com.kwai.sun.hisense.ui.detail.playback.VideoPlayer.take(nextVideo.videoId);
        if (videoPlayer == null) {
            videoPlayer = new VideoPlayer(detail, true, 0);
        }
        // The prepared listener starts the underlying media player once preparation ends.
        videoPlayer.setPreparedListener(new VideoPreparedListener(this, videoPlayer));
        videoPlayer.start(false);
        // The result is observed on the main thread. On success it replaces detail and is posted
        // as a VideoDetailHolder, which onMessageEvent uses to update the list item. Errors are
        // dropped silently.
        disposables.a(ApiClient.getInstance().api.getVideoDetail(nextVideo.videoId
                , AccountHolder.getUserId()).subscribeOn(io.reactivex.f.a_2.b()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(item -> {
                    detail = item;
                    EventBus.getDefault().post(
                            new VideoDetailHolder(detail));
                }
                , throwable -> {
                }));
    }

    /**
     * Applies the detail only when its videoId matches the current queue item, so a late reply for
     * an item already skipped is ignored. It copies title, introduction and author fields into the
     * list item, then redraws the info views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoDetailHolder event) {
        if (event == null || event.detail == null) {
            return;
        }

        VideoInfo videoInfo = event.detail.videoInfo;
        VideoItem video = manager.playQueue.detail.list.get(manager.playQueue.index);
        if (videoInfo == null || video == null || !TimeFormatter.equals(videoInfo.videoId, video.videoId)) {
            return;
        }
        video.title = videoInfo.title;
        video.introduction = videoInfo.introduction;
        video.authorName = videoInfo.authorName;
        video.authorHeadUrl = videoInfo.authorHeadUrl;
        video.authorId = videoInfo.authorId;
        updateInfoViews();
    }

    /**
     * The progress listener is created here so that start can register it.
     */
    public AudioPlayerPresenter(GlobalAudioPlayerManager audioPlayerManager) {
        manager = audioPlayerManager;
        progressListener = new PlayProgressListener(this);
    }
}
