/*
 * Shows one video item in a feed and keeps its cover, error text, seek bar and barrage overlay in
 * step with a player shared by all holders (PlayerManager). onBindExtra sizes the cover, picks the
 * starting UI state from the shared player and reattaches it when preloading the current item;
 * onPlayStateChange then decides whether to resume, prepare or start playback. Player callbacks
 * (prepared, pause, stop, error, release, progress) are filtered by isSameItem and routed through
 * applyPlayStateWithNotify, the single place that maps a state code to view visibility. The shared
 * barrageView is moved into this holder's container when playback is prepared here and stopped and
 * hidden on release.
 */
package com.kwai.sun.hisense.ui.feed.picfeed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import player.CoverLayoutHelper;
import player.PlayerManager;

import com.selnovel.image.KwaiImageView;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.barrage.module.home.feed.ui.SeekBarView;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager;
import com.kwai.sun.hisense.ui.chains.widget.SingChainsHeadView;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.view.funheadview.FunHeadListLayout;

import service.ServiceLocator;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import detail.DetailListener;

import feature.FeatureSwitch;

import chains.ChainsLogoHelper;

import playback.PlaybackService;

import org.jetbrains.annotations.NotNull;

import share.ShareTextHelper;

import feedtext.FeedTextHelper;

import playerlayout.PlayerLayoutConfig;

import stat.BarrageStatLogger;

public class ItemVideoHolder extends ItemHolder {

    /**
     * Doubles as the play/pause control: its listeners are installed in the constructor and it is
     * reset or synced by every play-state change.
     */
    @BindView(R.id.sbv_feed_operate_progress)
    public SeekBarView sbvFeedOperateProgress;
    @BindView(R.id.video_container)
    public ViewGroup videoContainer;
    @BindView(R.id.sing_chains_container)
    public ViewGroup singChainsContainer;
    @BindView(R.id.shift_container)
    public ViewGroup shiftContainer;
    @BindView(R.id.layout_barrage_container)
    public FrameLayout mBarrageContainerView;
    @BindView(R.id.video_cover)
    public KwaiImageView videoCover;
    @BindView(R.id.tv_error)
    public TextView vwError;

    @BindView(R.id.cl_barrage_off_notification)
    public ConstraintLayout clBarrageOffNotification;
    @BindView(R.id.view_sing_chains)
    public SingChainsHeadView mSingChainsHeadView;

    @BindView(R.id.image_sing_chains_finish)
    public ImageView mSingChainsFinishLogo;

    /**
     * Null until the first notification animation; kept so a new run is skipped while the previous
     * one is still running.
     */
    public AnimatorSet notificationAnimatorSet;
    /**
     * Reused across binds and refreshed in onBindExtra; its dimensionRatio, aspectRatio and
     * playSource feed cover sizing, play and switchSource.
     */
    public final CoverLayoutHelper coverLayoutHelper = new CoverLayoutHelper();

    /**
     * Handed to mSingChainsHeadView on each bind, so a listener set after binding takes effect
     * only on the next bind.
     */
    public FunHeadListLayout.OnItemClickListener itemClickListener2;
    /**
     * May stay null; only onPlayRelease notifies it.
     */
    public DetailListener detailListener;

    /**
     * Links the seek bar to the shared barrageView for the current item; needs feedInfo to be set.
     */
    public void updateProgressBarrage() {
        sbvFeedOperateProgress.bindBarrage(barrageView, feedInfo.getItemId());
    }

    public void setItemClickListener(FunHeadListLayout.OnItemClickListener itemClickListener) {
        this.itemClickListener2 = itemClickListener;
    }

    public void setDetailListener(DetailListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * sbvFeedOperateProgress is used right after super returns, so the view fields must already be
     * bound by then.
     */
    public ItemVideoHolder(Activity activity, boolean isAttachedInBottomSheet, View itemView,
                           String pageName, BarrageView barrageView) {
        super(activity, isAttachedInBottomSheet, itemView, pageName, barrageView);

        sbvFeedOperateProgress.setMPageName(getDefaultLogType());
        sbvFeedOperateProgress.setMOperateListener(new SeekBarView.OnOperateStateListener() {
            @Override
            public void onPlayClick() {
                // Pauses only when this item owns the shared player and it is actually playing;
                // otherwise starts playback and hides the bar.
                if (isCurrentPlaying() && PlayerManager.getInstance().getPlayer().isPlaying()) {
                    onResetExtra();
                    sbvFeedOperateProgress.setPlayStatus(false);
                    sbvFeedOperateProgress.show(0L);
                } else {
                    // Calls ItemHolder's onPlayClick from inside the anonymous listener, skipping
                    // any override in this class.
                    ItemVideoHolder.super.onPlayClick(false);
                    sbvFeedOperateProgress.setPlayStatus(true);
                    sbvFeedOperateProgress.hide();
                }
            }

            @Override
            public void onShowStateChanged(boolean isShow) {

            }
        });
        sbvFeedOperateProgress.setMOnSeekFinishListener(new SeekBarView.OnSeekFinishListener() {

            @Override
            public void onStartSeek() {

            }

            @Override
            public void seekTo(int time) {
                // Seeks first, then logs the seek with the item id, llsid and cid.
                seekTo2(time);
                BarrageStatLogger.logSeek(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid);
            }
        });
    }

    /**
     * Always notifies, so entering the playing state also fades out the cover through onStartPlay.
     */
    public final void applyPlayState(int playState) {
        applyPlayStateWithNotify(playState, true);
    }

    /**
     * With notify false the playing state skips onStartPlay and its cover fade; onPlayPrepared
     * relies on this. Unknown codes change nothing.
     */
    public final void applyPlayStateWithNotify(int playState, boolean notify) {
        switch (playState) {
            // Idle fully resets the seek bar to progress 0 and shows the cover.
            case 0: // idle
                videoCover.setVisibility(View.VISIBLE);
                vwError.setVisibility(View.GONE);
                sbvFeedOperateProgress.setPlayStatus(false);
                sbvFeedOperateProgress.hide();
                sbvFeedOperateProgress.setProgress(0);
                sbvFeedOperateProgress.reset();
                break;

            case 1: // preparing
                videoCover.setVisibility(View.VISIBLE);
                vwError.setVisibility(View.GONE);
                break;

            // Leaves cover visibility alone; the bar's pending hide is scheduled only if it is
            // already visible.
            case 3: // playing
                vwError.setVisibility(View.GONE);
                sbvFeedOperateProgress.setPlayStatus(true);
                if (sbvFeedOperateProgress.getMIsShow()) {
                    sbvFeedOperateProgress.scheduleHide();
                }
                if (notify) {
                    onStartPlay(feedInfo.getItemId());
                }
                setBarrageVisible(true);
                break;

            case 2: // paused
                vwError.setVisibility(View.GONE);
                sbvFeedOperateProgress.setPlayStatus(false);
                break;

            // Shows the error text only; the caller sets that text first.
            case 4: // error
                vwError.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onBindExtra(int position, boolean isPreLoad) {
        FeedTextHelper.bindDesc(tvDesc, feedInfo);
        coverLayoutHelper.update(feedInfo);
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) videoCover.getLayoutParams();
        // Compares ratios so requestLayout runs only when the ratio actually changed between
        // binds.
        if (!TextUtils.equals(lp.dimensionRatio, coverLayoutHelper.dimensionRatio)) {
            lp.dimensionRatio = coverLayoutHelper.dimensionRatio;
            videoCover.requestLayout();
        }
        // Cover request size follows screen width; e.g. width 1080 and aspectRatio 1.25 give
        // height 1350, passed as height then width.
        int videoCoverWidth = DisplayUtils.getScreenWidth();
        int videoCoverHeight = (int) (videoCoverWidth * coverLayoutHelper.aspectRatio);
        videoCover.bindUrl(feedInfo.getCoverUrl(), videoCoverHeight, videoCoverWidth);

        // A position that no longer matches the adapter position means a stale bind, so the item
        // is treated as idle even if it owns the player.
        if (!isCurrentPlaying() || position != getAdapterPosition()) {
            applyPlayState(0);
        } else if (PlayerManager.getInstance().getPlayer().isPreparing()) {
            applyPlayState(1);
        } else if (PlayerManager.getInstance().getPlayer().isPlaying()) {
            applyPlayState(3);
        } else {
            applyPlayState(2);
        }

        shiftContainer.getLayoutParams().width = DisplayUtils.getScreenWidth();
        // Scale is (W − 80dp) / W; e.g. W = 1080px and 80dp = 240px give 840 / 1080 ≈ 0.78,
        // shrinking toward the top-left corner because both pivots are 0.
        float mFinalScale = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(80f)) * 1.0f / DisplayUtils.getScreenWidth();
        shiftContainer.setPivotX(0f);
        shiftContainer.setPivotY(0f);
        shiftContainer.setScaleX(mFinalScale);
        shiftContainer.setScaleY(mFinalScale);
        ChainsLogoHelper.INSTANCE.bindLogo(feedInfo, mSingChainsFinishLogo, -DisplayUtils.dpToPx(20f));

        videoContainer.setVisibility(View.VISIBLE);
        String itemId = feedInfo.getItemId();
        String videoUrl = getVideoUrl();
        // Only a preload of the current item touches the player: the source is switched if needed,
        // and the player is reattached if it is playing.
        if (isPreLoad && isCurrentPlaying() && position == getAdapterPosition()) {
            if (playerHelper.needSwitchSource()) {
                playerHelper.switchSource(itemId, videoUrl, coverLayoutHelper.playSource);
            }
            if (playerHelper.isPlaying()) {
                playerHelper.attach(feedInfo);
            }
        }

        mSingChainsHeadView.setOnItemClickListener(itemClickListener2);
        mSingChainsHeadView.bindFeed(feedInfo);

        sbvFeedOperateProgress.refresh();
        // The barrage is bound to the seek bar for every danmuStyle except 1.
        if (feedInfo.danmuStyle != 1) {
            updateProgressBarrage();
        }
    }


    @Override
    public void onResetExtra() {
        super.onResetExtra();
        if (isCurrentPlaying() && playerHelper.isPlaying()) {
            pausePlayback();
            BarrageStatLogger.logPause(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid, false, pageName);
        }
    }

    @Override
    public void onSingleTap() {
        // Single taps only toggle the seek bar; they never change playback.
        sbvFeedOperateProgress.toggle(feedInfo);
    }

    @Override
    public void onPlayStateChange(boolean autoPlay) {
        if (null == feedInfo) {
            KwaiLog.t(logTag, "feed null return");
            return;
        }
        String itemId = feedInfo.getItemId();
        String videoUrl = getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            KwaiLog.t(logTag, "playVideo url null return");
            return;
        }

        KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl);

        if (autoPlay && ServiceLocator.INSTANCE.getService(PlaybackService.class).isPlaying()) {
            sbvFeedOperateProgress.setPlayStatus(false);
            sbvFeedOperateProgress.show(0L);
        } else if (autoPlay && GlobalPlayerManager.Companion.getInstance().isPlaying()) {
            playerHelper.prepare(feedInfo, null);
        } else if (isCurrentPlaying()) {
            if (PlayerManager.getInstance().getPlayer().isPrepared()) {
                if (playerHelper.needSwitchSource()) {
                    playerHelper.switchSource(itemId, videoUrl, coverLayoutHelper.playSource);
                }
                playerHelper.attach(feedInfo);
                KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl + " resume");
                // Resources are released only after the player is attached here, matching
                // playVideoUrl, which releases only after a successful play.
                releasePlayerResource();

                // Syncs the bar to the player's real position before hiding the cover, since no
                // prepared callback follows a resume.
                sbvFeedOperateProgress.updatePlayState(PlayerManager.getInstance().getPlayer().getCurrentPosition(),
                        PlayerManager.getInstance().getPlayer().isPlaying());
                videoCover.setVisibility(View.INVISIBLE);
            } else if (!PlayerManager.getInstance().getPlayer().isPreparing()) {
                playVideoUrl(videoUrl);
            }
        } else {
            playVideoUrl(videoUrl);
        }
    }

    /**
     * 播放
     */
    public final void playVideoUrl(String videoUrl) {
        applyPlayState(1);
        boolean playLatest = playerHelper.play(feedInfo, coverLayoutHelper.playSource, null);
        KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl + " play=" + playLatest);
        if (playLatest) {
            releasePlayerResource();
        }
    }

    @Override
    public void onPlayStop(String itemId) {
        // Player callbacks reach every holder, so each handler acts only for its own item id.
        if (isSameItem(itemId)) {
            applyPlayState(0);
        }
    }

    @Override
    public void onStartPlay(String itemId) {
        if (isSameItem(itemId)) {
            // Fades the cover over 300 ms, then restores alpha 1 while invisible, so the next time
            // it is shown it is not transparent.
            videoCover.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    videoCover.setAlpha(1f);
                    videoCover.setVisibility(View.INVISIBLE);
                }
            }).start();
        }
    }

    @Override
    public void onPlayPause(String itemId) {
        if (isSameItem(itemId)) {
            applyPlayState(2);
        }
    }

    @Override
    public void onPlayPrepared(String itemId) {
        if (isSameItem(itemId)) {
            applyPlayStateWithNotify(3, false);
            tvMusicName.startMarquee();
            attachBarrageView(barrageView);
            barrageView.start(itemId);
            startBarrageOffAnimation();
            if (feedInfo.shareButton != null) {
                switch (feedInfo.shareButton.buttonType) {
                    case 1:
                        toggleBarrageGuide(true, 0);
                        break;
                    case 2:
                        toggleShareToKwaiGuide(true, 0);
                        break;
                    case 3:
                        toggleChainGuide(true, 0);
                        break;
                }
            }

            setBarrageVisible(true);
            sbvFeedOperateProgress.updatePlayState(PlayerManager.getInstance().getPlayer().getCurrentPosition(), true);
        } else {
            // A prepare for a different item resets this holder to idle.
            applyPlayState(0);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPlayError(String itemId, int error) {
        if (isSameItem(itemId)) {
            // Only this error code shows the message; any other code leaves the UI unchanged.
            if (-2001 == error) {
                vwError.setText("视频不见啦，请观看其他作品吧");
                applyPlayState(4);
            }
        }
    }

    @Override
    public void onPlayRelease(String itemId) {
        if (isSameItem(itemId)) {
            applyPlayState(0);
            barrageView.stop();
            barrageView.setVisibility(View.GONE);
            if (barrageViewModel != null) {
                barrageViewModel.clearBarrages();
            }
            if (detailListener != null) {
                detailListener.onVideoRelease();
            }
            setBarrageVisible(false);
            extraItem.reset();
        }
    }

    @Override
    public PlayerLayoutConfig getPlayerLayoutConfig() {
        return new PlayerLayoutConfig.Builder().setOffset(0)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .build();
    }

    @Override
    public ViewGroup getPlayerContainer() {
        return videoContainer;
    }

    @Override
    public void onProgress(String itemId, long position, long duration) {
        if (isSameItem(itemId)) {
            sbvFeedOperateProgress.setProgress((int) position);
            mSingChainsHeadView.updateProgress(position);

            // && binds tighter than ||, so the time check is (position ≤ 1000 and ≤ half the
            // duration); e.g. duration 10000, position 900 returns, while duration 1500, position
            // 800 continues because 800 > 750.
            if (position <= 1000 && position <= duration >> 1
                    || !ivShareKwai.isShown() || ivShareKwai.getProgress() != 0 || ivShareKwai.isAnimating()) {
                return;
            }

            ivShareKwai.playAnimation();
            ShareTextHelper.setShareCount(tvShare, feedInfo.shareCnt,
                    feedInfo.isChainsIncomplete() ? "召唤伙伴" : "送流量");
        }
    }

    @Override
    public void onFeedUpdate(@NotNull FeedInfo feedInfo) {
    }


    /**
     * Moves the shared barrageView here only when its parent differs, so repeated calls don't
     * re-add it; the old parent loses every child, not just this view.
     */
    public final void attachBarrageView(BarrageView barrageView) {
        barrageView.setShowBarrageOperationPanelOnClick(true);
        barrageView.setDisplayArea(0, getMinHeight(), barrageView.getWidth(), getVideoWidth());
        if (barrageView.getParent() != mBarrageContainerView) {
            if (barrageView.getParent() != null) {
                ((ViewGroup) barrageView.getParent()).removeAllViews();
            }
            mBarrageContainerView.addView(barrageView);
        }
        barrageView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs only when the feature switch is on; a running set makes repeat calls no-ops.
     */
    public final void startBarrageOffAnimation() {
        if (FeatureSwitch.INSTANCE.isEnabled()) {
            if (notificationAnimatorSet != null && notificationAnimatorSet.isRunning()) {
                return;
            }
            PropertyValuesHolder delay = PropertyValuesHolder.ofFloat("alpha", 0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f,
                    0.6f, 0.7f, 0.8f, 0.9f, 1f);
            ObjectAnimator notificationPop = ObjectAnimator.ofPropertyValuesHolder(clBarrageOffNotification, delay)
                    .setDuration(280);
            delay = PropertyValuesHolder.ofFloat("alpha", 1f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f,
                    0.4f, 0.3f, 0.2f, 0.1f, 0f);

            ObjectAnimator notificationPopdisapper = ObjectAnimator.ofPropertyValuesHolder(clBarrageOffNotification, delay)
                    .setDuration(280);

            notificationAnimatorSet = new AnimatorSet();
            // Fade-out waits for both the 2000 ms delay and the 280 ms fade-in, all starting
            // together, so it runs 2000–2280 ms.
            notificationAnimatorSet.play(notificationPopdisapper)
                    .after(2000)
                    .after(notificationPop);
            notificationAnimatorSet.start();
        }
    }

    /**
     * Returns an empty string when no URL exists, which onPlayStateChange treats as "do not play".
     */
    public final String getVideoUrl() {
        return hasVideoUrl() ? feedInfo.getVideoInfo().getUrl() : "";
    }

    /**
     * True only when feedInfo, its video info and a non-empty URL are all present.
     */
    public final boolean hasVideoUrl() {
        return null != feedInfo && null != feedInfo.getVideoInfo()
                && !TextUtils.isEmpty(feedInfo.getVideoInfo().getUrl());
    }
}
