/*
 * Drives one feed item's video on a detail screen. It attaches the player from PlayerFactory to a
 * texture view and keeps the cover image, seek bar and overlay animations in step with playback.
 * onCreate takes the player, adds the playback and progress listeners and registers with EventBus.
 * onBind lays out the texture, resets the cover, wires touch, surface and seek bar callbacks, and
 * syncs the seek bar with whatever state the player is already in. onUnbind undoes the listeners,
 * surface and registration. Player callbacks carry an item id and are dropped unless it matches
 * the current feedInfo, and a VideoInfoUpdateEvent swaps feedInfo and reruns onBind.
 */
package com.zalmevik.features.feed.main.detail.presenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.zalmevik.features.feed.main.chains.widget.SingChainsHeadView;
import com.zalmevik.features.feed.main.detail.FeedDetailActivity;
import com.zalmevik.features.feed.main.detail.event.BehaviorEvent;
import com.zalmevik.features.feed.main.player.view.VideoPlayerTextureView;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import barrage.BarrageSettings;

import binder.FeedViewBinder;

import feedbind.FeedBindHelper;

import playerlistener.PlaybackListener;
import playerlistener.ProgressListener;

import playerfactory.PlayerFactory;
import playerfactory.VideoRatioCalculator;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Objects;

import rxutil.RxHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vodplayer.VodPlayer;

import report.CommentReporter;

import counttext.CountTextBinder;

public class VideoMediaPlayerPresenter extends PresenterV2 {
    /**
     * Compared against the position passed to onProgress, so it uses the player's position unit;
     * it gates the sing-song animation, while the smaller SCREEN_SHOT value below gates the share
     * animation.
     */
    static final long SCREEN_COLLECT_VIDEO_FADE_IN_DELAY = 10000;
    static final long SCREEN_SHOT_VIDEO_FADE_IN_DELAY = 1000;
    /**
     * Serves both as the cover fade length, in milliseconds for the view animator, and as the
     * debounce window in fadeOutCover.
     */
    private static final long FADE_DURATION = 300;
    public FeedInfo feedInfo;
    public final PublishSubject<BehaviorEvent> behaviorSubject;
    public final View rootView;
    public VodPlayer player;
    public Surface surface;
    @BindView(R.id.video_texture_view)
    public VideoPlayerTextureView mTextureView;
    @BindView(R.id.feed_item_cover)
    public KwaiImageView mCoverView;
    @BindView(R.id.video_content)
    public View mVideoHolder;
    @Nullable
    @BindView(R.id.pb_feed_outer_progress)
    public ProgressBar pbFeedOuterProgress;
    @Nullable
    @BindView(R.id.sbv_feed_operate_progress)
    public SeekBarView sbvFeedOperateProgress;
    @Nullable
    @BindView(R.id.singchains_head_view)
    public SingChainsHeadView mSingChainsHeadView;
    @Nullable
    @BindView(R.id.iv_sing_song)
    public LottieAnimationView ivSingSong;
    @Nullable
    @BindView(R.id.iv_share_kwai)
    public LottieAnimationView ivShareKwai;
    @Nullable
    @BindView(R.id.tv_share_count)
    public TextView tvShareCount;
    @Nullable
    @BindView(R.id.cl_barrage_off_notification)
    public ConstraintLayout clBarrageOffNotification;
    public FeedViewBinder mediaBinder;
    public final FeedBindHelper helper = new FeedBindHelper();
    public Disposable eventDisposable;
    public CompositeDisposable disposables;
    /**
     * Wall-clock time of the last cover fade start; starting at 0 lets the first fadeOutCover call
     * always pass the debounce check.
     */
    public long lastCoverFadeTime = 0;
    public AnimatorSet animatorSet;
    /**
     * Added to the player in onCreate and removed in onUnbind; each callback first checks
     * isDifferentItem so events for another item leave this view alone.
     */
    public final PlaybackListener playerStateListener = new PlaybackListener() {
        @Override
        public void onStarted(String itemId) {
            if (isDifferentItem(itemId)) {
                return;
            }
            // playOrResume only resumes when the player already holds this item and is ready;
            // otherwise it resets and replays.
            playOrResume();
            fadeOutCover();
            if (sbvFeedOperateProgress != null) {
                sbvFeedOperateProgress.updatePlayState(player.getDuration(), true);
            }
        }

        @Override
        public void onPlaying(String itemId) {
            if (isDifferentItem(itemId)) {
                return;
            }
            fadeOutCover();
            if (sbvFeedOperateProgress != null) {
                sbvFeedOperateProgress.updatePlayState(player.getDuration(), true);
                if (sbvFeedOperateProgress.getMIsShow()) {
                    // A visible seek bar gets its auto-hide timer restarted whenever playback
                    // reports playing.
                    sbvFeedOperateProgress.scheduleAutoHide();
                }
            }
            if (clBarrageOffNotification != null) {
                // May run on every onPlaying; the method itself returns early while its animator
                // set is running or when the barrage settings say not to show the notice.
                animateBarrageOffNotification();
            }
        }

        @Override
        public void onPaused(String itemId) {
            if (isDifferentItem(itemId)) {
                return;
            }
            if (sbvFeedOperateProgress != null) {
                sbvFeedOperateProgress.updatePlayState(player.getDuration(), false);
            }

        }

        @Override
        public void onStopped(String itemId) {
            if (feedInfo != null && !TextUtils.isEmpty(itemId)) {
                if (itemId.equals(feedInfo.getItemId())) {
                }
            }
        }
    };
    public final ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(String itemId, long current, long duration) {

            if (isDifferentItem(itemId)) {
                return;
            }
            if (sbvFeedOperateProgress != null) {
                sbvFeedOperateProgress.updateProgress((int) current);
            }
            if (mSingChainsHeadView != null) {
                mSingChainsHeadView.updateProgress(current);
            }

            // Fires once either the fixed threshold or half the duration is passed; duration >> 1
            // halves it, e.g. duration 15000 gives 7500, so at current 8000 this branch runs
            // before 10000 is reached.
            if (current > SCREEN_COLLECT_VIDEO_FADE_IN_DELAY || current > (duration >> 1)) {
                // onProgress fires repeatedly, so the animation is started only while it sits at
                // progress zero and is idle; once it has advanced, later ticks do not restart it.
                if (null != ivSingSong && ivSingSong.isShown() && ivSingSong.getProgress() == 0f && !ivSingSong.isAnimating()) {
                    ivSingSong.playAnimation();
                }
            }

            // Same rule as above with the lower SCREEN_SHOT threshold, so the share animation can
            // start earlier than the sing-song one.
            if (current > SCREEN_SHOT_VIDEO_FADE_IN_DELAY || current > (duration >> 1)) {
                if (null != ivShareKwai && ivShareKwai.isShown() && ivShareKwai.getProgress() == 0f && !ivShareKwai.isAnimating()) {
                    ivShareKwai.playAnimation();
                    // The share count is written only when the share animation starts, with a
                    // fallback text chosen by whether the chain is incomplete.
                    CountTextBinder.setCount(tvShareCount, feedInfo.shareCnt, feedInfo.isChainsIncomplete() ? "召唤伙伴" : "送流量");
                }
            }
        }
    };

    public VideoMediaPlayerPresenter(PublishSubject<BehaviorEvent> behaviorSubject, FeedInfo feedInfo, View rootView) {
        this.behaviorSubject = behaviorSubject;
        this.feedInfo = feedInfo;
        this.rootView = rootView;
    }

    public VideoMediaPlayerPresenter(PublishSubject<BehaviorEvent> behaviorSubject, FeedInfo feedInfo, View rootView, boolean ignored) {
        this.behaviorSubject = behaviorSubject;
        this.feedInfo = feedInfo;
        this.rootView = rootView;
    }

    /**
     * Used as the end action of the cover fade, so the cover leaves the layout only after it
     * reaches zero alpha.
     */
    private void hideCover() {
        mCoverView.setVisibility(View.GONE);
    }

    // Applies the video's aspect ratio to the texture view's layout params.
    public final void updateVideoLayout() {
        // Without video info the texture keeps whatever dimension ratio its layout params already
        // had.
        if (feedInfo.getVideoInfo() != null) {
            final VideoRatioCalculator calculator = new VideoRatioCalculator();
            calculator.calculate(feedInfo);
            ((ConstraintLayout.LayoutParams) mTextureView.getLayoutParams()).dimensionRatio = calculator.ratio;
            mTextureView.requestLayout();
        }
    }

    /**
     * Double taps publish DOUBLE_CLICK_FAVOR with the tap point. A single tap, confirmed as not
     * part of a double tap, toggles the seek bar unless a FeedDetailActivity host reports its
     * overlay as shown.
     */
    public final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (behaviorSubject != null) {
                // The tag is the tap position in view coordinates, truncated to integers.
                behaviorSubject.onNext(BehaviorEvent.DOUBLE_CLICK_FAVOR.setTag(new Point((int) e.getX(), (int) e.getY())));
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Context mContext = rootView.getContext();
            // When the host context is not a FeedDetailActivity, the overlay check is skipped and
            // the tap always toggles the seek bar.
            if (!(mContext instanceof FeedDetailActivity) || !((FeedDetailActivity) mContext).isOverlayShown()) {
                if (sbvFeedOperateProgress != null) {
                    sbvFeedOperateProgress.toggleVisibility(feedInfo);
                }
            }
            return super.onSingleTapConfirmed(e);
        }
    });

    @Override
    public void onBind() {

        updateVideoLayout();

        // Each bind makes the cover fully opaque and visible again so an earlier fade cannot leave
        // it hidden; fadeOutCover hides it once playback starts.
        if (feedInfo != null && mCoverView != null) {
            mCoverView.setAlpha(1);
            mCoverView.setVisibility(View.VISIBLE);
            // The thumbnail is bound only when a cover URL exists; otherwise the cover keeps its
            // previous image.
            if (!TextUtils.isEmpty(feedInfo.getCoverUrl())) {
                mCoverView.bindThumbnail(feedInfo.getThumbnailInfo());
            }
        }

        if (behaviorSubject != null) {
            // onBind can run again from onMessageEvent, so the old subscription is disposed first
            // to avoid handling each behavior event twice.
            RxHelper.dispose(eventDisposable);
            eventDisposable = behaviorSubject.subscribe(this::onBehaviorEvent);
        }

        if (mTextureView != null) {

            // Every touch is fed to the gesture detector and consumed, so the holder receives the
            // full down/up sequence that double-tap detection needs.
            mVideoHolder.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });

            mTextureView.setScaleX(1.00001f);
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    attachSurface(surface, width, height);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    // Keeps the player's display rectangle covering the whole resized texture.
                    player.setDisplayRect(0, 0, width, height);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
            // If the texture already exists, onSurfaceTextureAvailable will not fire again, so the
            // surface is attached right away.
            SurfaceTexture surface = mTextureView.getSurfaceTexture();
            if (surface != null) {
                attachSurface(surface, mTextureView.getWidth(), mTextureView.getHeight());
            }
            mTextureView.setVisibility(View.VISIBLE);
        }
        if (sbvFeedOperateProgress != null) {
            sbvFeedOperateProgress.setOuterProgressBar(pbFeedOuterProgress);
            sbvFeedOperateProgress.setMPageName("kvideo_detail");
            sbvFeedOperateProgress.setMOperateListener(new SeekBarView.OnOperateStateListener() {
                @Override
                public void onPlayClick() {
                    // Pressing play while the player is playing this item stops it and puts the
                    // bar back at 0; in any other state playback starts or resumes.
                    if (feedInfo.getItemId().equals(player.getCurrentUrl())
                            && player != null && player.isPlaying()) {
                        stopPlayback(true);
                        sbvFeedOperateProgress.updatePosition(0);
                    } else {
                        playOrResume();
                        sbvFeedOperateProgress.onPlayResumed();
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
                public void seekTo(int progress) {
                    // seekPlayerTo also resumes a paused player; the seek is then logged with the
                    // item's ids.
                    seekPlayerTo(progress);
                    if (feedInfo != null) {
                        CommentReporter.logSeek(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid);
                    }
                }
            });
        }


        // The shared player may already be running this item, for example on a rebind after an
        // info update; the seek bar is synced to it, the cover fades if it is playing, and a
        // paused player is resumed.
        if (player != null) {
            if (sbvFeedOperateProgress != null) {
                sbvFeedOperateProgress.updatePlayState(player.getDuration(), player.isPlaying());
                sbvFeedOperateProgress.updateProgress(player.getCurrentPosition());
            }
            if (player.isPlaying()) {
                fadeOutCover();
            }
            if (player.isPaused()) {
                player.resume();
            }
        }
        // mediaBinder is created in onCreate, so onCreate must have run before any onBind.
        mediaBinder.bind(feedInfo, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Cleared, not disposed, in onUnbind, so the container stays usable for later additions.
        disposables = new CompositeDisposable();
        mediaBinder = new FeedViewBinder(helper);
        mediaBinder.attach(rootView);
        // The player is taken in onCreate; the texture and seek bar listeners set up in onBind
        // call it directly.
        player = PlayerFactory.getInstance().getPlayer();
        // These listeners are added once per onCreate; onUnbind removes them before the surface is
        // released.
        player.addPlaybackListener(playerStateListener);
        player.addOnProgressListener(progressListener);
    }

    /**
     * A configuration change can alter the available space, so the texture's ratio layout is
     * reapplied.
     */
    private void onBehaviorEvent(BehaviorEvent event) throws Exception {
        if (event == BehaviorEvent.CONFIGURATION_CHANGED) {
            updateVideoLayout();
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();

        RxHelper.dispose(eventDisposable);

        if (mSingChainsHeadView != null) {
            mSingChainsHeadView.release();
        }
        disposables.clear();

        if (player != null) {
            player.removePlaybackListener(playerStateListener);
            player.removeOnProgressListener(progressListener);
            // The player is told to drop the surface before the surface itself is released.
            detachSurface();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Starts this item with the given mute flag. If the factory's player then holds a different
     * surface than this presenter's, the current texture is wrapped and attached again.
     */
    public void rebindPlayer(boolean isMute) {
        player.play(feedInfo, isMute);
        if (PlayerFactory.getInstance().getPlayer() != null && surface != null && PlayerFactory.getInstance().getPlayer().getSurface() != surface) {
            SurfaceTexture surface = mTextureView.getSurfaceTexture();
            if (surface != null) {
                attachSurface(surface, mTextureView.getWidth(), mTextureView.getHeight());
            }
        }
    }

    public final void fadeOutCover() {
        // Calls within FADE_DURATION of the last fade are ignored; e.g. a fade at t=1000 blocks a
        // call at 1200 (200 < 300), but one at 1350 runs. This stops back-to-back onStarted and
        // onPlaying from restarting the fade.
        if (System.currentTimeMillis() - lastCoverFadeTime < FADE_DURATION) {
            return;
        }
        lastCoverFadeTime = System.currentTimeMillis();
        // The alpha is reset so every fade runs from fully opaque to zero.
        mCoverView.setAlpha(1);
        mCoverView.animate().alpha(0).setDuration(FADE_DURATION).withEndAction(this::hideCover).start();
    }

    public final boolean isDifferentItem(String itemId) {
        // A null feedInfo or an empty id also counts as different, so such callbacks are dropped.
        return feedInfo == null || TextUtils.isEmpty(itemId) || !itemId.equals(feedInfo.getItemId());
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    public final void attachSurface(SurfaceTexture surface, int width, int height) {
        // Only one Surface is held at a time; the old one is released before the new texture is
        // wrapped.
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        this.surface = new Surface(surface);
        player.setSurface(this.surface, width, height);
        // A paused player is asked to refresh its frame so the current picture appears on the new
        // surface.
        if (player.isPaused()) {
            player.refreshFrame();
        }
    }

    public final void detachSurface() {
        if (player != null) {
            player.clearSurface(surface);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    public void togglePlayback() {
        if (player == null) return;
        // A ready player that is not paused is paused; otherwise playback starts or resumes.
        if (player.isReady() && !player.isPaused()) {
            player.pause();
        } else {
            playOrResume();
        }
        // Pushes the resulting play state to the seek bar and may schedule its auto-hide.
        refreshPlayStatus();
    }

    public void stopPlayback(boolean needStop) {
        if (player == null) return;
        // Only a ready player is stopped; one that is not ready is started through playOrResume
        // instead.
        if (player.isReady()) {
            player.stop(needStop);
        } else {
            playOrResume();
        }
        refreshPlayStatus();
    }

    /**
     * Delivered on the main thread, as onBind touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        if (event != null && event.feedInfo != null) {
            // The whole bind reruns with the new info: layout ratio, cover, subscription,
            // listeners and seek bar state.
            feedInfo = event.feedInfo;
            onBind();
        }
    }

    public final void animateBarrageOffNotification() {
        if (!BarrageSettings.INSTANCE.shouldShowBarrageOffNotice()) {
            return;
        }
        // A running set is left alone so repeated onPlaying calls do not stack overlapping fades.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        // Eleven evenly spaced alpha keyframes from 0 to 1 over 280 ms; the fade-out below mirrors
        // it.
        PropertyValuesHolder pvhAlphaShow = PropertyValuesHolder.ofFloat("alpha", 0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f);
        ObjectAnimator animatorShow = ObjectAnimator.ofPropertyValuesHolder(clBarrageOffNotification, pvhAlphaShow).setDuration(280);
        PropertyValuesHolder pvhAlphaGone = PropertyValuesHolder.ofFloat("alpha", 1f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f, 0.1f, 0.0f);
        ObjectAnimator animatorGone = ObjectAnimator.ofPropertyValuesHolder(clBarrageOffNotification, pvhAlphaGone).setDuration(280);

        // The 2000 delay and animatorShow both start with the set, and animatorGone waits for
        // both. With the 280 ms show, the notice fades in over 0–280, stays opaque until 2000,
        // then fades out by 2280.
        animatorSet = new AnimatorSet();
        //显示->delay 2000ms->gone
        animatorSet.play(animatorGone).after(2000).after(animatorShow);
        animatorSet.start();
    }

    public final void playOrResume() {
        if (player == null) return;
        // Playback restarts from scratch when the player's current URL is not this item's id or
        // the player is not ready; Objects.equals also covers a null current URL.
        if (!Objects.equals(player.getCurrentUrl(), feedInfo.getItemId())
                || !player.isReady()
        ) {
            player.reset();
            player.play(feedInfo, false);
        } else if (isResumeAllowed()) {
            player.resume();
        }
        refreshPlayStatus();
    }


    public final boolean isResumeAllowed() {
        return true;
    }

    public final void seekPlayerTo(long position) {
        if (player != null) {
            player.seekTo(position);
            // Seeking a paused player also resumes playback.
            if (player.isPaused()) {
                playOrResume();
            }
        }
    }

    /**
     * Unlike refreshPlayStatus, this only sets the play icon and never schedules the seek bar's
     * auto-hide.
     */
    public void syncPlayStatus() {
        if (player != null && sbvFeedOperateProgress != null) {
            boolean isPlaying = player.isPlaying();
            sbvFeedOperateProgress.setPlayStatus(isPlaying);
        }
    }

    public void refreshPlayStatus() {
        if (player != null && sbvFeedOperateProgress != null) {
            boolean isPlaying = player.isPlaying();
            sbvFeedOperateProgress.setPlayStatus(isPlaying);
            // Auto-hide is scheduled only while playing with the bar visible, so a paused bar
            // stays on screen.
            if (isPlaying && sbvFeedOperateProgress.getMIsShow()) {
                sbvFeedOperateProgress.scheduleAutoHide();
            }
        }
    }
}
