/*
 * A feed row for a picture-and-text post that may carry an audio track. Binding copies the post's
 * audio URL and duration into a new VideoInfo, so the feed player can handle the audio the way it
 * handles video, and shows the play control only when an audio URL exists. Tapping the control
 * either stops this item or starts playback through the base class, after the login flow when the
 * login service supplies one. Player callbacks carry an item id, are filtered through isSameItem,
 * and end in setPlayState, which sets the control's look, the progress bar and the barrage.
 * onBindExtra sets hasAudio, and onPlayStateChange reads it, so binding has to run before play
 * requests arrive.
 */
package com.kwai.sun.hisense.ui.feed.picfeed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import c00.PlayerManager;

import com.selnovel.image.KwaiImageView;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.hisense.framework.model.feed.AudioUrl;
import com.kwai.hisense.framework.model.feed.VideoInfo;
import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.logger.KwaiLog;
import com.kwai.module.component.common.utils.ResourceUtils;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.trending.viewmodel.AudioPlayerViewModel;
import com.kwai.sun.hisense.ui.view.music.MusicPlayView;

import app.room.api2.ServiceRegistry;

import f80.PlayerConfig;

import kotlin.Unit;

import com.velbeno.utility.ScreenUtil;

import java.util.ArrayList;
import java.util.Objects;

import na.LoginAction;
import na.LoginService;

import org.jetbrains.annotations.NotNull;

import p80.ClipboardUtil;
import p80.PopupMenuHelper;

import q10.DescHelper;

import v70.BarrageStatLogger;

import xg.FeedItemListener;

public class ItemPicTextAudioHolder extends ItemHolder {

    @BindView(R.id.view_play_audio)
    public MusicPlayView sbvFeedOperateProgress;
    @BindView(R.id.iv_cover)
    public KwaiImageView ivCover;

    /**
     * Set in onBindExtra. When it is false, onPlayStateChange stops the global player instead of
     * starting this item.
     */
    public boolean hasAudio = false;

    /**
     * The cover URL last handed to ivCover, so rebinding the same post does not reload the image.
     */
    public String lastCoverUrl = null;

    /**
     * Listeners are attached once per holder and read feedInfo only when clicked, so they follow
     * each rebind.
     */
    public ItemPicTextAudioHolder(Activity activity, boolean enableImmersive, View view,
                                  String pageName, BarrageView barrageView) {
        super(activity, enableImmersive, view, pageName, barrageView);
        ivCover.setOnClickListener(this::onCoverClick);
        sbvFeedOperateProgress.setPlayClickListener(view1 -> onProgressClick(activity, view1));
        tvDesc.setOnLongClickListener(this::onDescLongClick);
    }

    private void onCoverClick(View view) {
        itemClickListener.onPhotoClick(feedInfo);
    }

    /**
     * Passed to the login action as its continuation, so playback starts only when the login flow
     * calls it back.
     */
    private Unit playAfterLogin() {
        super.onPlayClick(false);
        return null;
    }

    /**
     * The play control works as a toggle. If this item is current and actually playing, it stops
     * and rewinds; otherwise playback starts.
     */
    private void onProgressClick(final Activity activity, View view) {
        // isCurrentPlaying alone is not enough, because the current item may be paused, and then a
        // tap should start playback rather than stop it.
        if (isCurrentPlaying() && PlayerManager.getInstance().getPlayer().isPlaying()) {
            sbvFeedOperateProgress.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
            // Rewinding to 0 and then calling onResetExtra puts the progress bar back at its start
            // with the full duration.
            seekTo2(0);
            onResetExtra();
        } else {
            LoginAction action = ServiceRegistry.INSTANCE.getService(LoginService.class)
                .getLoginAction();
            // When no login action is available, playback starts directly without a login step.
            if (action != null) {
                action.launch(activity, () -> playAfterLogin());
            } else {
                super.onPlayClick(false);
            }
        }
    }

    private void copyDesc(View v) {
        ClipboardUtil.copyText(tvDesc.getText().toString());
    }

    /**
     * Shows a popup with one entry that copies the description text. Returning true consumes the
     * long press, so no click fires after it.
     */
    private boolean onDescLongClick(final View v) {
        ArrayList<PopupMenuHelper.MenuItem> actions = new ArrayList<>();
        actions.add(new PopupMenuHelper.MenuItem(ResourceUtils.getString(R.string.menu_copy),
            view -> copyDesc(view)));
        PopupMenuHelper.show(tvDesc, actions);
        return true;
    }

    /**
     * requireNonNull turns a missing audio URL object into an exception, so each missing link ends
     * at the empty-string return. getUrl can still hand back null, so callers check with
     * TextUtils.isEmpty, which covers both cases.
     */
    public final String getAudioUrl() {
        try {
            return Objects.requireNonNull(feedInfo.getAudioInfo().getAudioUrl()).getUrl();
        } catch (Exception e) {
            // missing audio info yields an empty url
        }
        return "";
    }

    /**
     * Shows the preparing state before the helper is asked to start this feed. The helper receives
     * only feedInfo; url is used just for logging.
     */
    public final void playAudio(String url) {
        setPlayState(1);
        boolean play = playerHelper.playFeed(feedInfo, null, null);
        KwaiLog.t(logTag, "playVideo videoUrl=" + url + " play=" + play);
        if (play) {
            releasePlayerResource();
        }
    }

    // 0: stopped, 1: preparing, 2: paused, 3: playing
    public final void setPlayState(int updater) {
        // Preparing (1) uses the same stopped look as 0. Paused (2) resets the bar to 0 with the
        // full duration left. Only playing (3) shows the barrage.
        switch (updater) {
            case 0:
            case 1:
                sbvFeedOperateProgress.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
                break;
            case 3:
                sbvFeedOperateProgress.updatePlayState(AudioPlayerViewModel.AudioPlayState.PLAYING);
                setBarrageVisible(true);
                break;
            case 2:
                // When feedInfo or its VideoInfo is null, the paused case changes nothing and the
                // control keeps its previous state.
                if (sbvFeedOperateProgress != null && feedInfo != null
                    && feedInfo.getVideoInfo() != null) {
                    sbvFeedOperateProgress
                        .updateProgress(0, feedInfo.getVideoInfo().duration);
                    sbvFeedOperateProgress.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void bindTopReply() {
        super.bindTopReply();
        // Runs after the base binding, so the bottom button stays hidden whatever the base set.
        feed_bottom_button.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the audio as a VideoInfo on every bind and then syncs the control with the player.
     * If this row is the current item at this adapter position, it mirrors the preparing, playing
     * or paused state; otherwise it shows stopped. With the seek-player experiment on, the current
     * row can also switch the player's source or refresh its feed.
     */
    @Override
    public void onBindExtra(final int position, boolean experimentUseSeekPlayer) {
        DescHelper.bindDesc(tvDesc, feedInfo);
        try {
            if (!TextUtils
                .isEmpty(feedInfo.getAudioInfo().getAudioUrl().getUrl())) {
                // The single audio host and URL become a one-entry CDN list, and the audio
                // duration becomes the video duration. setPlayState and onResetExtra later read
                // that duration from feedInfo.
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.duration = feedInfo.getAudioInfo().getDuration();
                ArrayList<CDNUrl> cdnUrls = new ArrayList<>();
                AudioUrl audioUrl = feedInfo.getAudioInfo().getAudioUrl();
                CDNUrl cdnUrl = new CDNUrl(audioUrl.getHost(), audioUrl.getUrl());
                cdnUrls.add(cdnUrl);
                videoInfo.videoUrls = cdnUrls;
                feedInfo.setVideoInfo(videoInfo);
                hasAudio = true;
                sbvFeedOperateProgress.setVisibility(View.VISIBLE);
                // A row that is currently playing keeps its live progress instead of being reset
                // to 0.
                if (!isCurrentPlaying()) {
                    sbvFeedOperateProgress.updateProgress(0, videoInfo.duration);
                }
            } else {
                hasAudio = false;
                sbvFeedOperateProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any null in the audio chain ends here and hides the control, the same as an empty
            // URL.
            hasAudio = false;
            sbvFeedOperateProgress.setVisibility(View.GONE);
        }
        if (!hasAudio) {
            return;
        }
        if (isCurrentPlaying() && (position == getAdapterPosition())) {
            if (PlayerManager.getInstance().getPlayer().isPreparing()) {
                setPlayState(1);
            } else if (PlayerManager.getInstance().getPlayer().isPlaying()) {
                setPlayState(3);
            } else {
                setPlayState(2);
            }
        } else {
            setPlayState(0);
        }

        String itemId = feedInfo.getItemId();
        String url = getAudioUrl();
        if (experimentUseSeekPlayer) {
            if (isCurrentPlaying() && (position == getAdapterPosition())) {
                if (playerHelper.shouldSwitch()) {
                    playerHelper.setSource(itemId, url, null);
                }
                if (playerHelper.isNeedRefresh()) {
                    playerHelper.refreshFeed(feedInfo);
                }
            }
        }
    }

    /**
     * Resets the bar to 0 with the full duration. If this item is current and the helper reports
     * that a refresh is needed, it also rewinds, pauses and logs a barrage exposure event with the
     * flag false.
     */
    @Override
    public void onResetExtra() {
        super.onResetExtra();
        if (sbvFeedOperateProgress != null && feedInfo != null
            && feedInfo.getVideoInfo() != null) {
            sbvFeedOperateProgress.updateProgress(0, feedInfo.getVideoInfo().duration);
        }

        if (isCurrentPlaying() && playerHelper.isNeedRefresh()) {
            seekTo2(0);
            pausePlayback();
            BarrageStatLogger
                .logBarrageExposure(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid,
                    false, pageName);
        }
    }

    @Override
    public void onSingleTap() {
        openFeedDetail();
    }

    @Override
    public boolean isPlayable() {
        return super.isPlayable();
    }

    @Override
    public boolean hasAudioUrl() {
        // Checks the same chain as getAudioUrl but with explicit null tests instead of an
        // exception; it is true only for a non-empty URL.
        return feedInfo != null && feedInfo.getAudioInfo() != null
            && feedInfo.getAudioInfo().getAudioUrl() != null
            && !TextUtils.isEmpty(feedInfo.getAudioInfo().getAudioUrl().getUrl());
    }

    /**
     * A request is handled only when isPlaying is false or the user is not logged in; a play
     * request from a logged-in user does nothing here. A play request while the global mini player
     * runs goes to background playback. A paused current item resumes, switching source first if
     * needed. A current item that is neither paused nor preparing, or any other item, starts with
     * playAudio.
     */
    @Override
    public void onPlayStateChange(boolean isPlaying) {
        if (!hasAudio) {
            // A row without audio never plays, so a request here stops whatever the shared player
            // holds.
            PlayerManager.getInstance().getPlayer().stopPlayback();
            return;
        }
        if (feedInfo == null) {
            KwaiLog.t(logTag, "feed null return");
            return;
        }
        String itemId = feedInfo.getItemId();
        String url = getAudioUrl();
        if (TextUtils.isEmpty(url)) {
            KwaiLog.t(logTag, "playVideo url null return");
            return;
        }
        KwaiLog.t(logTag, "playVideo videoUrl=" + url);
        if (!isPlaying || !ServiceRegistry.INSTANCE.getService(LoginService.class).isLoggedIn()) {
            if (isPlaying && GlobalPlayerManager.Companion.getInstance().isPlaying()) {
                playerHelper.playInBackground(feedInfo, null);
            } else if (isCurrentPlaying()) {
                if (PlayerManager.getInstance().getPlayer().isPaused()) {
                    if (playerHelper.shouldSwitch()) {
                        playerHelper.setSource(itemId, url, null);
                    }
                    playerHelper.refreshFeed(feedInfo);
                    KwaiLog.t(logTag, "playVideo videoUrl=" + url + " resume");
                    releasePlayerResource();
                    // The player is read after the refresh, so the control shows whether resuming
                    // actually started.
                    sbvFeedOperateProgress.updatePlayState(
                        PlayerManager.getInstance().getPlayer().isPlaying() ? AudioPlayerViewModel.AudioPlayState.PLAYING
                            : AudioPlayerViewModel.AudioPlayState.STOPPED);
                } else if (!PlayerManager.getInstance().getPlayer().isPreparing()) {
                    playAudio(url);
                }
            } else {
                playAudio(url);
            }
        }
    }

    @Override
    public void onPreparing(String itemId) {
        // The result is unused, so the preparing event changes nothing in this row.
        isSameItem(itemId);
    }

    @Override
    public void onPause(String itemId) {
        if (isSameItem(itemId)) {
            setPlayState(2);
        }
    }

    /**
     * A play event for another item puts this row in the stopped look.
     */
    @Override
    public void onPlay(String itemId) {
        if (isSameItem(itemId)) {
            setPlayState(3);
            tvMusicName.startScroll();
            barrageView.startBarrage(itemId);
            setBarrageVisible(true);
            sbvFeedOperateProgress.updatePlayState(AudioPlayerViewModel.AudioPlayState.PLAYING);
        } else {
            setPlayState(0);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBuffering(String itemId, int what) {
        isSameItem(itemId);
    }

    /**
     * Only a matching stop hides the barrage and clears extraItem, because setPlayState(0) alone
     * leaves the barrage visible.
     */
    @Override
    public void onStop(String itemId) {
        if (isSameItem(itemId)) {
            setPlayState(0);
            setBarrageVisible(false);
            extraItem.clear();
        }
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        // Starts at position 0 with end position -1 and repeat count -1; these values go to
        // PlayerConfig as they are.
        return new PlayerConfig.Builder().setStartPosition(0)
            .setEndPosition(-1)
            .setRepeatCount(-1)
            .build();
    }

    @Override
    public ViewGroup getPlayContainer() {
        return null;
    }

    @Override
    public void onFeedChanged(@NotNull FeedInfo feedInfo) {

    }

    @Override
    public void onProgress(String itemId, long position, long duration) {
        // The first value is a percentage and the second is the time left. For example, position
        // 15000 of duration 60000 gives 25 and 45000.
        if (isSameItem(itemId)) {
            sbvFeedOperateProgress
                .updateProgress((int) ((float) position / duration * 100), duration - position);
        }
    }

    /**
     * The base bind runs first, so this.feedInfo is already the new feed. The cover is hidden when
     * there is no cover URL. It is reloaded only when the URL differs from lastCoverUrl, using an
     * 8 dp value converted to pixels and a drawable resource.
     */
    @Override
    public void bindFeed(FeedInfo feedInfo, int position, int lastShowPosition, boolean focus,
                         FeedItemListener listener) {
        super.bindFeed(feedInfo, position, lastShowPosition, focus, listener);
        String imageUrl = this.feedInfo.getCoverUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            ivCover.setVisibility(View.GONE);
        } else {
            ivCover.setVisibility(View.VISIBLE);
            if (!imageUrl.equals(lastCoverUrl)) {
                ivCover.bindUrl(
                    imageUrl, ScreenUtil.dpToPx(8.0F),
                    R.drawable.bg_f4f4fc_corner_8dp);
                lastCoverUrl = imageUrl;
            }
        }
    }
}
