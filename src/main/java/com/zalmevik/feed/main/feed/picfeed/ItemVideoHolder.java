/*
 * Shows a video feed item made of a cover image, error text, seek bar, barrage overlay and a head
 * view for chained singing. prepareVideoItem lays out the cover from FeedPlayController's ratios,
 * sets the overlay to match the shared player, and on handleShift binds the player helper.
 * startPlayback resumes or starts playback using the controller's play options. Player callbacks
 * act only when isSameFeed matches the URL, and they funnel through applyPlayState, which maps
 * five STATE_ codes onto the cover, the error view and the seek bar.
 */
package com.zalmevik.feed.main.feed.picfeed;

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

import analytics.AnalyticsLogger;

import butterknife.BindView;

import callback.ItemCallback;

import chains.SingChainsLogoHelper;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.BarrageView;
import com.zalmevik.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains.widget.SingChainsHeadView;
import com.kwai.sun.hisense.ui.view.funheadview.FunHeadListLayout;

import config.ItemConfig;

import description.DescriptionBinder;

import device.DeviceCapabilities;

import ktv.IxreNixService;

import org.jetbrains.annotations.NotNull;

import player.AccountManager;
import player.FeedPlayController;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import service.ServiceLocator;

import uihelper.ShareTextHelper;

public class ItemVideoHolder extends ItemHolder {


    @BindView(R.id.sbv_feed_operate_progress)
    public SeekBarView sbvFeedOperateProgress;

    @BindView(R.id.vw_error)
    public TextView vwError;
    @BindView(R.id.video_container)
    public ViewGroup videoContainer;
    @BindView(R.id.shift_container)
    public ViewGroup shiftContainer;
    @BindView(R.id.cl_barrage_off_notification)
    public ConstraintLayout clBarrageOffNotification;
    @BindView(R.id.video_cover)
    public KwaiImageView videoCover;

    /**
     * Computes dimensionRatio, coverRatio and playOptions from the feed in update();
     * prepareVideoItem refreshes it on each bind before any of those values are read.
     */
    public final FeedPlayController layoutHelper = new FeedPlayController();

    /**
     * Optional; when set, onVideoStopped notifies it through onItemStop.
     */
    public ItemCallback playerCallback;

    /**
     * Kept so that showBarrageOffNotification can skip starting a second fade while one is still
     * running.
     */
    public AnimatorSet offNotificationAnimator;


    @BindView(R.id.sk_head_view)
    public SingChainsHeadView mSingChainsHeadView;

    @BindView(R.id.sing_chains_finish_logo)
    public ImageView mSingChainsFinishLogo;

    @BindView(R.id.fl_barrage)
    public FrameLayout mBarrageContainerView;

    @BindView(R.id.sing_chains_container)
    public ViewGroup singChainsContainer;

    /**
     * Stored until prepareVideoItem hands it to the chain head view.
     */
    public FunHeadListLayout.OnItemClickListener itemClickListener;

    public ItemVideoHolder(
            Activity activity,
            boolean playOnCreate,
            View itemView,
            String pageName,
            BarrageView barrageView) {
        super(activity, playOnCreate, itemView, pageName, barrageView);

        sbvFeedOperateProgress.setMPageName(getPageName());
        sbvFeedOperateProgress.setMOperateListener(new SeekBarView.OnOperateStateListener() {
            @Override
            public void onPlayClick() {
                // The stop path runs onItemStopped before setting the bar to paused at 0, so the
                // shared player stops first.
                if (isCurrentFeed()
                        && AccountManager.getInstance().getPlayer().isPlaying()) {
                    onItemStopped();
                    sbvFeedOperateProgress.setPlayStatus(false);
                    sbvFeedOperateProgress.resetTo(0L);
                } else {
                    // ItemVideoHolder.super reaches the base onPlayClick from inside the anonymous
                    // listener; the bar is set to playing right away instead of waiting for
                    // onVideoPlaying.
                    ItemVideoHolder.super.onPlayClick(false);
                    sbvFeedOperateProgress.setPlayStatus(true);
                    sbvFeedOperateProgress.refreshPlayButton();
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
            public void seekTo(int position) {
                // Seeks the shared player to the seek bar's position and logs the seek with the
                // feed's id, llsid and cid.
                seekPlayTo(position);
                AnalyticsLogger.logSeek(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid);
            }

        });
    }

    @Override
    public void onRecycleItem() {
        // seekbar清空，还原状态
        sbvFeedOperateProgress.reset(feedInfo);
    }

    @Override
    public void startPlayback(boolean handleShift) {

        BaseFeedInfo feed = feedInfo;
        if (feed == null) {
            KwaiLog.t(logTag, "feed null return");
            return;
        }
        String feedId = feed.getItemId();
        // getVideoUrl returns an empty string when feedInfo, its video info or its URL is missing,
        // so the emptiness check covers all three.
        String videoUrl = getVideoUrl();

        if (TextUtils.isEmpty(videoUrl)) {
            KwaiLog.t(logTag, "playVideo url null return");
            return;
        }
        KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl);

        // When handleShift is set and IxreNixService reports isInRoom, the bar is shown paused at
        // 0 and nothing plays.
        if (handleShift && ServiceLocator.INSTANCE.get(IxreNixService.class).isInRoom()) {
            sbvFeedOperateProgress.setPlayStatus(false);
            sbvFeedOperateProgress.resetTo(0L);
            return;
        }

        // The current feed with a prepared player resumes: it rebinds if needed, attaches, copies
        // the player's position and playing flag into the bar and hides the cover. The current
        // feed still preparing is left alone, and any other feed starts fresh via playVideoUrl.
        if (isCurrentFeed()) {
            if (AccountManager.getInstance().getPlayer().isPrepared()) {
                if (playerHelper.needBind()) {
                    playerHelper.bind(feedId, videoUrl, layoutHelper.playOptions);
                }
                playerHelper.attachFeed(feedInfo);
                KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl + " resume");
                onPlayStarted();
                // 继续播放，按照当前究竟是播放还是停止来设置状态
                sbvFeedOperateProgress.setPlayInfo(AccountManager.getInstance().getPlayer().getCurrentPosition(),
                        AccountManager.getInstance().getPlayer().isPlaying());
                videoCover.setVisibility(View.INVISIBLE);
            } else if (!AccountManager.getInstance().getPlayer().isPreparing()) {
                playVideoUrl(videoUrl);
            }
        } else {
            playVideoUrl(videoUrl);
        }
    }

    public final void attachBarrageView(BarrageView barrageView){
        // The bounds span the view's full width and run vertically from getBarrageTop to
        // getBarrageBottom.
        barrageView.setShowBarrageOperationPanelOnClick(true);
        // 设置弹幕可以展示的上下左右的界限
        barrageView.setBarrageBounds(0, getBarrageTop(), barrageView.getWidth(), getBarrageBottom());
        // The barrage view is moved into this item's container when it sits elsewhere; its old
        // parent is emptied with removeAllViews, which also drops any other children there.
        if(barrageView.getParent() != mBarrageContainerView) {
            if (barrageView.getParent() != null) {
                ((ViewGroup)barrageView.getParent()).removeAllViews();
            }
            mBarrageContainerView.addView(barrageView);
        }
        barrageView.setVisibility(View.VISIBLE);
    }

    public final void showBarrageOffNotification(){
        // DeviceCapabilities decides whether the notice is shown at all.
        if(DeviceCapabilities.INSTANCE.shouldShowBarrageOffNotice()) {
            if (offNotificationAnimator != null && offNotificationAnimator.isRunning())
                return;
            // Eleven evenly spaced alpha keys fade the notice in over 280 ms, and the hide
            // animation runs them in reverse.
            PropertyValuesHolder showFade = PropertyValuesHolder.ofFloat("alpha",
                    0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f);
            ObjectAnimator show = ObjectAnimator.ofPropertyValuesHolder(clBarrageOffNotification, showFade).setDuration(280);
            PropertyValuesHolder hideFade = PropertyValuesHolder.ofFloat("alpha",
                    1f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f, 0.1f, 0f);
            ObjectAnimator hide = ObjectAnimator.ofPropertyValuesHolder(clBarrageOffNotification, hideFade).setDuration(280);
            offNotificationAnimator = new AnimatorSet();
            // hide waits for both the 2000 ms delay and the end of show, and both of those start
            // with the set. So the notice has faded in by 280 ms, stays until 2000 ms, and is gone
            // at 2280 ms.
            offNotificationAnimator.play(hide).after(2000).after(show);
            offNotificationAnimator.start();
        }
    }

    public final String getVideoUrl() {
        if (hasVideoUrl()) {
            return feedInfo.getVideoInfo().getUrl();
        } else {
            return "";
        }
    }

    public final boolean hasVideoUrl() {
        return feedInfo != null &&
                feedInfo.getVideoInfo() != null &&
                !TextUtils.isEmpty(feedInfo.getVideoInfo().getUrl());
    }

    /**
     * Shows the cover while preparing; onPlayStarted runs only when playerHelper.play returns
     * true.
     */
    public final void playVideoUrl(String videoUrl) {
        updateOverlayState(STATE_PREPARING);
        boolean play = playerHelper.play(feedInfo, layoutHelper.playOptions, null);
        KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl + " play=" + play);
        if (play) {
            onPlayStarted();
        }
    }

    public void bindSeekBarProgress() {
        // Needs feedInfo to be set; prepareVideoItem calls it only when danmuStyle is not 1.
        sbvFeedOperateProgress.bindBarrage(barrageView, feedInfo.getItemId());
    }

    @Override
    public void onVideoPreparing(String url) {
        if (isSameFeed(url)) {
            updateOverlayState(STATE_PREPARING);

        }
    }

    public void setItemClickListener(FunHeadListLayout.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onVideoReady(String url) {
        if (isSameFeed(url)) {
            // Fades the cover out over 300 ms, then restores alpha 1 while leaving it INVISIBLE,
            // so a later setVisibility(VISIBLE) shows it fully opaque.
            videoCover.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    videoCover.setAlpha(1f);
                    videoCover.setVisibility(View.INVISIBLE) ;
                }
            }).start();
        }
    }

    public void setPlayerCallback(ItemCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    @Override
    public void onVideoBuffering(String url) {
        if (isSameFeed(url)) {
            updateOverlayState(STATE_BUFFERING);
        }
    }

    public final void updateOverlayState(int state) {
        // Always passes true, so STATE_PLAYING through this path also runs onVideoReady and fades
        // the cover; onVideoPlaying calls applyPlayState with false instead.
        applyPlayState(state, true);
    }

    @Override
    public void onVideoPlaying(String url) {
        if (isSameFeed(url)) {
            // For the matching feed it shows playing, starts the marquee, moves the barrage view
            // here and starts it for this URL, shows the off notice and copies the player's
            // position into the bar; any other URL resets this item to complete.
            applyPlayState(STATE_PLAYING, false);
            tvMusicName.startMarquee();
            attachBarrageView(barrageView);
            barrageView.startBarrage(url);
            showBarrageOffNotification();
            setPlayingState(true);
            sbvFeedOperateProgress.setPlayInfo(AccountManager.getInstance().getPlayer().getCurrentPosition(), true);
        } else {
            updateOverlayState(STATE_COMPLETE) ;
        }
    }

    /**
     * Codes consumed by applyPlayState; a value not listed there leaves every view unchanged.
     */
    private static final int STATE_COMPLETE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_ERROR = 4;

    public final void applyPlayState(int state, boolean stopOnComplete) {
        switch (state) {
            case STATE_COMPLETE:
                // Complete restores the idle look: cover shown, error hidden, and the bar paused
                // at 0 but kept visible.
                videoCover.setVisibility(View.VISIBLE);
                vwError.setVisibility(View.GONE);
                sbvFeedOperateProgress.setPlayStatus(false);
                sbvFeedOperateProgress.refreshPlayButton();
                sbvFeedOperateProgress.setProgressValue(0);
                // 停止后也显示
                sbvFeedOperateProgress.show();
                break;
            case STATE_BUFFERING:
                // Buffering hides the error and marks the bar paused, without touching the cover.
                vwError.setVisibility(View.GONE);
                sbvFeedOperateProgress.setPlayStatus(false);
                break;
            case STATE_PREPARING:
                videoCover.setVisibility(View.VISIBLE);
                vwError.setVisibility(View.GONE);
                break;
            case STATE_PLAYING:
                vwError.setVisibility(View.GONE);
                sbvFeedOperateProgress.setPlayStatus(true);
                // If the bar is visible, it is scheduled to hide once playback shows.
                if(sbvFeedOperateProgress.getMIsShow()){
                    sbvFeedOperateProgress.scheduleHide();
                }
                if (stopOnComplete) {
                    onVideoReady(feedInfo.getItemId());
                }
                setPlayingState(true);
                break;
            case STATE_ERROR:
                // Error only shows the error view; the cover and the bar keep their current state.
                vwError.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onVideoError(String url, final int what) {
        if (isSameFeed(url)) {
            // Only error code -2001 sets the error text and shows the error state; any other code
            // leaves the overlay as it was.
            if (-2001 == what) {
                vwError.setText("视频不见啦，请观看其他作品吧");
                updateOverlayState(STATE_ERROR);
            }
        }
    }

    @Override
    public void onVideoStopped(String url) {
        if (isSameFeed(url)) {
            // Resets the overlay, clears and hides the barrage and its view model, and tells
            // playerCallback, before marking the item not playing and reporting the stop to the
            // stats helper.
            updateOverlayState(STATE_COMPLETE);
            barrageView.resetState();
            barrageView.setVisibility(View.GONE);
            if (barrageViewModel != null) {
                barrageViewModel.resetState();
            }
            if (playerCallback != null) {
                playerCallback.onItemStop();
            }
            setPlayingState(false);
            playStatHelper.onPlayStop();
        }
    }
    @Override
    public ItemConfig createConfig() {
        return new ItemConfig.Builder().setType(0).setWidth(-1).setHeight(-1).build();
    }

    @Override
    public ViewGroup getVideoContainer() {
        return videoContainer;
    }

    @Override
    public void onProgress(String url, long currentMs, long totalMs) {
        if (isSameFeed(url)) {
            // currentMs is cast to int for the bar, and the chain head view seeks to the same
            // position.
            sbvFeedOperateProgress.setProgressValue((int)currentMs);
            mSingChainsHeadView.seekPlayer(currentMs);
            // The hint condition holds once past 1 s or past half the length, whichever comes
            // first, with totalMs>>1 halving by shift: totalMs 1500 and currentMs 800 passes
            // because 800 > 750.
            boolean canShowCommentHint = currentMs > 1000 || currentMs > (totalMs>>1);
            if(canShowCommentHint) {
                if (ivShareKwai.isShown()) {
                    // x() runs only while the share view is shown, getProgress() is 0 and u() is
                    // false; the share text label then depends on isChainsIncomplete.
                    if(ivShareKwai.getProgress() == 0 && !ivShareKwai.u()) {
                        ivShareKwai.x();
                        ShareTextHelper.setShareText(tvShare, this.feedInfo.shareCnt,
                                this.feedInfo.isChainsIncomplete() ? "召唤伙伴" : "送流量");
                    }
                }

            }

        }
    }

    @Override
    public void onFeedChanged(@NotNull FeedInfo data) {
    }

    @Override
    public void prepareVideoItem(int listPos, boolean handleShift) {
        DescriptionBinder.bindVideoDesc(tvDesc, feedInfo);

        // Must run before the cover layout below, which reads dimensionRatio and coverRatio from
        // it.
        layoutHelper.update(feedInfo);

        ConstraintLayout.LayoutParams coverLayoutLp =
                (ConstraintLayout.LayoutParams) videoCover.getLayoutParams();

        // Calls requestLayout only when the ratio actually changes, so rebinding a feed of the
        // same shape costs no layout pass.
        if (!TextUtils.equals(coverLayoutLp.dimensionRatio, layoutHelper.dimensionRatio)) {
            coverLayoutLp.dimensionRatio = layoutHelper.dimensionRatio;
            videoCover.requestLayout();
        }

        // The cover size comes from the screen width: a width of 1080 with coverRatio 1.5 gives a
        // height of 1620, passed to G as height, then width.
        int w = DisplayUtils.getScreenWidth();
        int h = (int)(w * layoutHelper.coverRatio);
        videoCover.G(feedInfo.getCoverUrl(), h, w);

        // 仅仅处理正在播放的 Item，其它一律设置为初始化状态
        if (isCurrentFeed() && listPos == getAdapterPosition()) {
            // Only the current feed at this adapter position mirrors the player; anything neither
            // preparing nor playing is shown as buffering.
            if (AccountManager.getInstance().getPlayer().isPreparing()){
                updateOverlayState(STATE_PREPARING);
            } else if (AccountManager.getInstance().getPlayer().isPlaying()) {
                updateOverlayState(STATE_PLAYING);
            } else {
                updateOverlayState(STATE_BUFFERING);
            }
        } else {
            updateOverlayState(STATE_COMPLETE);
        }

        ViewGroup.LayoutParams shiftlp;
        shiftlp = shiftContainer.getLayoutParams();
        shiftlp.width = DisplayUtils.getScreenWidth();
        // Scales the shift container uniformly toward its top-left corner so that it loses 80dp of
        // width: if dpToPx(80f) is 240 on a 1080-pixel screen, scale is 840/1080 ≈ 0.78.
        float scale = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(80f)) * 1f / DisplayUtils.getScreenWidth();
        shiftContainer.setPivotX(0f);
        shiftContainer.setPivotY(0f);
        shiftContainer.setScaleX(scale);
        shiftContainer.setScaleY(scale);


        // Passes the logo helper an offset of minus 20dp, converted to pixels.
        SingChainsLogoHelper.INSTANCE.showFinishLogo(feedInfo, mSingChainsFinishLogo, -DisplayUtils.dpToPx(20f));
        videoContainer.setVisibility(View.VISIBLE);

        String feedId = feedInfo.getItemId();
        String videoUrl = getVideoUrl();
        // On handleShift, the holder of the current feed rebinds if needed with the controller's
        // play options and attaches this feed, without starting playback.
        if (handleShift && isCurrentFeed() && listPos == getAdapterPosition()) {
            if (playerHelper.needBind()) {
                playerHelper.bind(feedId, videoUrl, layoutHelper.playOptions);
            }
            if (playerHelper.isBound()) {
                playerHelper.attachFeed(feedInfo);
            }
        }

        mSingChainsHeadView.setOnItemClickListener(itemClickListener);
        mSingChainsHeadView.bindFeedInfo(feedInfo);
        // The seek bar's barrage data is cleared on every bind and bound again only when
        // danmuStyle is not 1.
        sbvFeedOperateProgress.clearBarrage();
        if(feedInfo.danmuStyle != 1) {
            bindSeekBarProgress();
        }
    }

    @Override
    public void onItemStopped() {
        super.onItemStopped();
        // Only the current feed with a bound helper stops the shared player and logs the stop;
        // unlike the audio item, there is no seek back to 0.
        if (isCurrentFeed()) {
            if (playerHelper.isBound()) {
                stopPlay();
                AnalyticsLogger.logPlayStop(feedInfo.getItemId(), feedInfo.getLlsid(),feedInfo.cid, false, logExtra);
            }
        }
    }

}
