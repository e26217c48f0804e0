/*
 * Drives one feed item's video view against the shared player session that ForegroundTracker hands
 * out. onCreate fetches that player and registers the playback and progress listeners. bindViews
 * resolves the views, and onBind wires the cover, the surface, touch gestures and seek bar
 * callbacks onto them. onUnbind takes all of that down again. Because the player is shared, every
 * player callback first checks that the item id it carries matches this presenter's feedInfo.
 * Play, pause, seek and restart requests go through resumeOrRestart and then refresh the seek
 * bar's play status.
 */
package app.feed5;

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

import barrage.BarragePrefs;

import app.feed.LrcController;

import app.lyric.model.TimedOffset;

import com.airbnb.lottie.LottieAnimationView;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.component.component.gift.model.SendFeedGiftEvent;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.zalmevik.features.feed.main.chains.widget.SingChainsHeadView;
import com.zalmevik.features.feed.main.detail.FeedDetailActivity;
import com.zalmevik.features.feed.main.detail.event.BehaviorEvent;
import com.zalmevik.features.feed.main.player.view.VideoPlayerTextureView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import app.feedbutton.FeedLogParams;

import app.solmelix.FeedClickHelper;
import app.solmelix.FeedGoldTaskManager;

import app.feed.state.ForegroundTracker;
import app.feed.state.VideoOrientation;

import app.pellelio.ClickEventReporter;

import app.task3.EarbackSettings;

import app.util6.RxUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import player.WhalePlayer;

import player.listener.PlayerEventListener;
import player.listener.ProgressListener;

/**
 * Presenter for a single video feed item; onCreate must run before onBind because onBind uses the
 * player and feedBinder that onCreate sets up.
 */
public class VideoMediaPlayerPresenter extends PresenterV2 {
    /**
     * Shared session player taken from ForegroundTracker in onCreate, not owned by this presenter,
     * so callbacks from it may concern other items.
     */
    public WhalePlayer player;
    public FeedInfo feedInfo;
    /**
     * Surface built over the video view's SurfaceTexture; attachSurface replaces it and
     * releaseSurface frees it, and the code keeps at most one live at a time.
     */
    public Surface playerSurface;
    /**
     * Stream of behaviour events; double taps are pushed into it and onBind subscribes to it to
     * react to configuration changes.
     */
    public final PublishSubject<BehaviorEvent> behaviorSubject;
    public CompositeDisposable disposables;
    public static final String LOG_TAG = "VideoMediaPlayerPresenter";
    public AnimatorSet alphaAnimatorSet;
    public final View rootView;
    public VideoPlayerTextureView videoView;
    public KwaiImageView videoCover;
    public View videoHolder;
    @Nullable public SeekBarView seekBar;
    @Nullable public ProgressBar outerProgress;
    /**
     * Subscription to behaviorSubject; it is disposed before each resubscribe in onBind and again
     * in onUnbind, so repeated binds never leave two subscriptions active.
     */
    public Disposable subscription;
    @Nullable public SingChainsHeadView singChainsHead;
    @Nullable public LottieAnimationView singSongIcon;
    @Nullable public LottieAnimationView shareKwaiIcon;
    @Nullable public TextView shareCountText;
    /**
     * Set only by the four-argument constructor and not read anywhere in this class.
     */
    public boolean autoPlay;
    public LrcController feedBinder;
    @Nullable public ConstraintLayout barrageOffNotice;

    /**
     * Handles taps on the video holder; the touch listener set in onBind forwards every event
     * here, and double and single taps are told apart by GestureDetector.
     */
    public final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // When PatchProxy returns anything other than the PatchProxyResult.class sentinel,
            // that value replaces this method's result; the same guard opens most methods below.
            Object result = PatchProxy.applyOneRefs(e, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            // Publishes a double-tap favour event, tagged with the tap point in the holder's
            // coordinates, for whoever subscribes to behaviorSubject.
            if (VideoMediaPlayerPresenter.this.behaviorSubject != null) {
                VideoMediaPlayerPresenter.this.behaviorSubject.onNext(BehaviorEvent.DOUBLE_CLICK_FAVOR.setTag(new Point((int) e.getX(), (int) e.getY())));
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Object result = PatchProxy.applyOneRefs(e, this, getClass(), "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            Context context = VideoMediaPlayerPresenter.this.rootView.getContext();
            // In a FeedDetailActivity, a tap that closes an open bottom sheet is consumed by that
            // and goes no further; otherwise the tap is handled as shown below.
            if (!(context instanceof FeedDetailActivity) || !((FeedDetailActivity) context).hideBottomSheet()) {
                int width = videoHolder.getWidth();
                int height = videoHolder.getHeight();
                float x = e.getX();
                float y = e.getY();
                if (feedInfo != null) {
                    // The music-task hit test runs only when the feed carries both a click
                    // rectangle and music info. Example: a rectangle x of 360 on a 1080-px-wide
                    // holder scales to 360*1080/720 = 540 px.
                    if (feedInfo.solmelixInfo != null &&
                            feedInfo.solmelixInfo.clickableRectangle != null &&
                            feedInfo.karableMusicInfo != null) {
                        // The clickable rectangle is given in a 720x960 reference frame
                        if (FeedClickHelper.INSTANCE.isClickInRect(
                                feedInfo.solmelixInfo.clickableRectangle.x * width / 720.0f,
                                feedInfo.solmelixInfo.clickableRectangle.y * height / 960.0f,
                                feedInfo.solmelixInfo.clickableRectangle.width * width / 720.0f,
                                feedInfo.solmelixInfo.clickableRectangle.height * height / 960.0f,
                                x,
                                y)) {

                            // A tap inside the rectangle submits a music task and reports the
                            // click under a newly generated task id, and returns true without
                            // showing the seek bar.
                            String taskId = EarbackSettings.generateTaskId();
                            FeedClickHelper.INSTANCE.submitMusicTask(
                                    feedInfo.karableMusicInfo.getId(), feedInfo.getItemId(), taskId);
                            ClickEventReporter.reportDuetPlusButton(feedInfo.karableMusicInfo.getId(),
                                    "kvideo_detials", feedInfo.getLlsid(), feedInfo.getItemId(),
                                    feedInfo.cid, taskId, feedInfo.getAuthorRelationship());
                            return true;
                        }
                    }
                }
                // Any other single tap asks the seek bar to show itself for this feed.
                if (seekBar != null) {
                    seekBar.requestShow(feedInfo);
                }
            }
            return super.onSingleTapConfirmed(e);
        }
    });

    /**
     * Timing state handed to the LrcController created in onCreate.
     */
    public final TimedOffset feedSession = new TimedOffset();
    /**
     * Listener registered on the shared player; each callback ignores events whose item id is not
     * this presenter's item.
     */
    public final PlayerEventListener playbackListener = new PlayerEventListener() {
        @Override
        public void onPrepared(String str) {
            if (PatchProxy.applyVoidOneRefs(str, this, getClass(), "1")) {
                return;
            }
            // Filters out events for other items, since the player is shared and may report on a
            // different feed.
            if (isNotCurrentItem(str)) {
                return;
            }
            // Once prepared, resumeOrRestart finds the ids matching and the player prepared, so it
            // takes the play branch.
            resumeOrRestart();
            fadeOutCover();
            if (seekBar != null) {
                seekBar.updateProgressInfo(player.getMediaBean(), true);
            }
        }

        @Override
        public void onPlaying(String str) {
            if (PatchProxy.applyVoidOneRefs(str, this, getClass(), "2")) {
                return;
            }
            if (isNotCurrentItem(str)) {
                return;
            }
            fadeOutCover();
            if (seekBar != null) {
                seekBar.updateProgressInfo(player.getMediaBean(), true);
                // Reapplies the seek bar's default display if it was showing when playback
                // started.
                if (seekBar.getMIsShow()) {
                    seekBar.showViewDefault();
                }
            }
            // Each playing event may start the barrage notice pulse, which itself skips the pulse
            // while one is still running.
            if (barrageOffNotice != null) {
                pulseBarrageNotice();
            }
        }

        @Override
        public void onPaused(String str) {
            if (PatchProxy.applyVoidOneRefs(str, this, getClass(), "3")) {
                return;
            }
            if (isNotCurrentItem(str)) {
                return;
            }
            if (seekBar != null) {
                seekBar.updateProgressInfo(player.getMediaBean(), false);
            }
        }

        @Override
        public void onStopped(String str) {
            if (PatchProxy.applyVoidOneRefs(str, this, getClass(), "4")) {
                return;
            }
            // Returns early when no feed is bound or the event has no item id.
            if (feedInfo == null || TextUtils.isEmpty(str)) {
                return;
            }
            if (str.equals(feedInfo.getItemId())) {
            }
        }
    };
    /**
     * Time in milliseconds of the last cover fade, used by fadeOutCover to ignore calls less than
     * 300 ms apart.
     */
    public long lastCoverAnimTime = 0L;

    /**
     * Receives position j and duration j2 in milliseconds for the playing item and drives the seek
     * bar, the chains head and the icon animations.
     */
    public final ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(String str, long j, long j2) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(str, j, j2, this, getClass(), "1")) {
                return;
            }
            if (isNotCurrentItem(str)) {
                return;
            }
            if (seekBar != null) {
                // Position is narrowed to int for the seek bar, so positions beyond
                // Integer.MAX_VALUE ms would wrap.
                seekBar.updateProgress((int) j);
            }
            if (singChainsHead != null) {
                singChainsHead.updatePlaybackPosition(j);
            }
            // The sing icon animates once 10 s have played or half the video has passed. Example:
            // for an 8000 ms video, half is 4000, so it starts at 4001 ms.
            if (j > 10000 || j > (j2 >> 1)) {
                if (singSongIcon != null
                        && singSongIcon.isShown()
                        && singSongIcon.getProgress() == 0.0f
                        && !singSongIcon.isAnimating()) {
                    singSongIcon.playAnimation();
                }
            }
            // The share icon uses a 1 s threshold instead. Requiring progress 0 and no running
            // animation means it plays once and is not retriggered on every progress tick.
            if (j > 1000 || j > (j2 >> 1)) {
                if (shareKwaiIcon != null
                        && shareKwaiIcon.isShown()
                        && shareKwaiIcon.getProgress() == 0.0f
                        && !shareKwaiIcon.isAnimating()) {
                    shareKwaiIcon.playAnimation();
                    // Fills the share count text, choosing the label by whether the chain is
                    // incomplete.
                    FeedLogParams.bindCountText(
                            VideoMediaPlayerPresenter.this.shareCountText,
                            VideoMediaPlayerPresenter.this.feedInfo.shareCnt,
                            VideoMediaPlayerPresenter.this.feedInfo.isChainsIncomplete() ? "召唤伙伴" : "送流量");
                }
            }
            // Coin collection runs on each progress tick while the feed's cid is "100" and the
            // shared session is playing.
            if (feedInfo != null
                    && TextUtils.equals(feedInfo.cid, "100")
                    && ForegroundTracker.getInstance().getSession().isPlaying()) {
                FeedGoldTaskManager.instance.collectCoins(
                        feedInfo.getItemId(), 100L, feedInfo.getVideoInfo().duration);
            }
        }
    };

    /**
     * Leaves autoPlay false; the other constructor sets it explicitly.
     */
    public VideoMediaPlayerPresenter(PublishSubject<BehaviorEvent> publishSubject, FeedInfo feedInfo, View view) {
        this.behaviorSubject = publishSubject;
        this.feedInfo = feedInfo;
        this.rootView = view;
    }

    public VideoMediaPlayerPresenter(PublishSubject<BehaviorEvent> publishSubject, FeedInfo feedInfo, View view, boolean z) {
        this.autoPlay = z;
        this.behaviorSubject = publishSubject;
        this.feedInfo = feedInfo;
        this.rootView = view;
    }

    /**
     * Recomputes the video aspect ratio when the configuration changes; all other behaviour events
     * are ignored here.
     */
    private void onBehaviorEvent(BehaviorEvent behaviorEvent) throws Exception {
        if (behaviorEvent == BehaviorEvent.CONFIGURATION_CHANGED) {
            updateVideoLayout();
        }
    }

    @Override
    public void onCreate() {
        // Lifecycle entry that sets up the per-presenter state; disposables, feedBinder and player
        // are null until this runs.
        if (PatchProxy.applyVoid(null, this, VideoMediaPlayerPresenter.class, "2")) {
            return;
        }
        super.onCreate();
        // Guarded so that registering twice with EventBus is avoided.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.disposables = new CompositeDisposable();
        this.feedBinder = new LrcController(this.feedSession);
        this.feedBinder.bindView(this.rootView);
        // All presenters share the session player, which is why listeners filter by item id.
        this.player = ForegroundTracker.getInstance().getSession();
        this.player.addPlayerEventListener(this.playbackListener);
        this.player.addProgressListener(this.progressListener);
    }

    /**
     * Binds or rebinds the current feedInfo to the views; onMessageEvent calls it again after feed
     * updates, so each step is written to be repeatable.
     */
    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, VideoMediaPlayerPresenter.class, "6")) {
            return;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Removing before adding keeps a single registration, although onCreate already added
        // these listeners and onBind may run more than once.
        this.player.removePlayerEventListener(this.playbackListener);
        this.player.removeProgressListener(this.progressListener);
        this.player.addPlayerEventListener(this.playbackListener);
        this.player.addProgressListener(this.progressListener);
        // Sizes the video view before anything is drawn into it.
        updateVideoLayout();
        // Shows the cover fully opaque until playback fades it out; a thumbnail is bound only when
        // a cover URL exists.
        if (this.feedInfo != null && this.videoCover != null) {
            this.videoCover.setAlpha(1.0f);
            this.videoCover.setVisibility(0);
            if (!TextUtils.isEmpty(this.feedInfo.getCoverUrl())) {
                this.videoCover.bindThumbnail(this.feedInfo.getThumbnailInfo());
            }
        }
        if (this.behaviorSubject != null) {
            // Disposes any earlier subscription first so a rebind does not stack handlers.
            RxUtils.disposeQuietly(this.subscription);
            this.subscription = this.behaviorSubject.subscribe(new Consumer() {
                @Override
                public final void accept(Object obj) throws Exception {
                    VideoMediaPlayerPresenter.this.onBehaviorEvent((BehaviorEvent) obj);
                }
            });
        }
        if (this.videoView != null) {
            if (this.videoHolder != null) {
                // Returning true consumes every touch so the detector receives the full down/up
                // sequence it needs to recognise taps and double taps.
                this.videoHolder.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint({"ClickableViewAccessibility"})
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        Object result = PatchProxy.applyTwoRefs(view, motionEvent, this, getClass(), "1");
                        if (result != PatchProxyResult.class) {
                            return (Boolean) result;
                        }
                        VideoMediaPlayerPresenter.this.gestureDetector.onTouchEvent(motionEvent);
                        return true;
                    }
                });
            }
            this.videoView.setScaleX(1.00001f);
            // New surface textures are handed to the player via attachSurface, and size changes
            // reset the player's render size.
            this.videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                }

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(surfaceTexture, i, i2, this, getClass(), "1")) {
                        return;
                    }
                    VideoMediaPlayerPresenter.this.attachSurface(surfaceTexture, i, i2);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(surfaceTexture, i, i2, this, getClass(), "2")) {
                        return;
                    }
                    VideoMediaPlayerPresenter.this.player.resetRenderSize(0, 0, i, i2);
                }

                // Per TextureView's contract, returning false leaves releasing the SurfaceTexture
                // to the app instead of the view.
                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    return false;
                }
            });
            // If the texture already exists, onSurfaceTextureAvailable will not fire again, so the
            // surface is attached immediately.
            SurfaceTexture surfaceTexture = this.videoView.getSurfaceTexture();
            if (surfaceTexture != null) {
                attachSurface(surfaceTexture, this.videoView.getWidth(), this.videoView.getHeight());
            }
            this.videoView.setVisibility(0);
        }
        if (this.seekBar != null) {
            this.seekBar.setOuterProgressBar(this.outerProgress);
            this.seekBar.setMPageName("kvideo_detail");
            this.seekBar.setMOperateListener(new SeekBarView.OnOperateStateListener() {
                @Override
                public void onPlayClick() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    // When this item is already playing, the play button routes to
                    // playOrResume(true) and keeps the seek bar shown; otherwise playback is
                    // resumed or restarted and the bar hidden.
                    if (VideoMediaPlayerPresenter.this.feedInfo.getItemId().equals(VideoMediaPlayerPresenter.this.player.getCurrentItemId()) &&
                            VideoMediaPlayerPresenter.this.player != null &&
                            VideoMediaPlayerPresenter.this.player.isPlaying()) {

                        VideoMediaPlayerPresenter.this.playOrResume(true);
                        VideoMediaPlayerPresenter.this.seekBar.showView(0L);
                        return;
                    }
                    VideoMediaPlayerPresenter.this.resumeOrRestart();
                    VideoMediaPlayerPresenter.this.seekBar.hide();
                }

                @Override
                public void onShowStateChanged(boolean z) {
                }
            });
            // A finished seek moves the player to the chosen position and reports the seek for
            // this feed.
            this.seekBar.setMOnSeekFinishListener(new SeekBarView.OnSeekFinishListener() {
                @Override
                public void onStartSeek() {
                }

                @Override
                public void seekTo(int i) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(i, this, getClass(), "1")) {
                        return;
                    }
                    VideoMediaPlayerPresenter.this.seekPlayerTo(i);
                    if (VideoMediaPlayerPresenter.this.feedInfo != null) {
                        ClickEventReporter.reportItemSeekButton(
                                VideoMediaPlayerPresenter.this.feedInfo.getItemId(),
                                VideoMediaPlayerPresenter.this.feedInfo.getLlsid(),
                                VideoMediaPlayerPresenter.this.feedInfo.cid);
                    }
                }
            });
        }
        // Syncs the seek bar with whatever state the shared player is already in, for example when
        // rebinding mid-playback.
        if (this.player != null && this.seekBar != null) {
            this.seekBar.updateProgressInfo(this.player.getMediaBean(), this.player.isPlaying());
            this.seekBar.updateProgress(this.player.getPlayProgressMs());
        }
        // A playing player fades the cover right away, and a paused one is told to play.
        if (this.player != null) {
            if (this.player.isPlaying()) {
                fadeOutCover();
            }
            if (this.player.isPaused()) {
                this.player.play();
            }
        }
        // Passes the current feed to the lyric controller after the views are bound.
        this.feedBinder.setFeedInfo(this.feedInfo, false);
    }

    /**
     * Reverses onBind and onCreate registrations; after this the player no longer calls into this
     * presenter and the surface is released.
     */
    @Override
    public void onUnbind() {
        if (PatchProxy.applyVoid(null, this, VideoMediaPlayerPresenter.class, "15")) {
            return;
        }
        super.onUnbind();
        RxUtils.disposeQuietly(this.subscription);
        if (this.singChainsHead != null) {
            this.singChainsHead.pausePlayback();
        }
        // clear keeps the composite usable for a later bind, whereas dispose would not.
        this.disposables.clear();
        if (this.player != null) {
            this.player.removePlayerEventListener(this.playbackListener);
            this.player.removeProgressListener(this.progressListener);
            // Gives up the surface while the player is still known, so the player is told before
            // the Surface object is released.
            releaseSurface();
        }
        // Unregistering here pairs with the registration in onBind, so a later bind registers
        // again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void hideVideoCover() {
        this.videoCover.setVisibility(8);
    }

    /**
     * Fades the barrage-off notice in over 280 ms, and fadeOut starts after both fadeIn and a 2000
     * ms delay. So it is fully visible by 280 ms, begins fading at 2000 ms and is gone by 2280 ms.
     */
    public final void pulseBarrageNotice() {
        if (PatchProxy.applyVoid(null, this, VideoMediaPlayerPresenter.class, "4")) {
            return;
        }
        // Runs only when the barrage service is enabled and no earlier pulse is still running, so
        // repeated playing events do not restart it.
        if (BarragePrefs.INSTANCE.isServiceEnabled() &&
                (this.alphaAnimatorSet == null || !this.alphaAnimatorSet.isRunning())) {

            ObjectAnimator fadeInAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    this.barrageOffNotice,
                    PropertyValuesHolder.ofFloat(
                            "alpha", 0.0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f))
                    .setDuration(280L);

            ObjectAnimator fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    this.barrageOffNotice,
                    PropertyValuesHolder.ofFloat(
                            "alpha", 1.0f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f, 0.1f, 0.0f))
                    .setDuration(280L);

            this.alphaAnimatorSet = new AnimatorSet();
            this.alphaAnimatorSet.play(fadeOutAnimator).after(2000L).after(fadeInAnimator);
            this.alphaAnimatorSet.start();
        }
    }

    /**
     * Loads this feed into the player and, if the session's current surface is not ours,
     * reattaches our surface so the video renders here.
     */
    public void prepareFeed(boolean forceLoad) {
        if (PatchProxy.isSupport(VideoMediaPlayerPresenter.class) && PatchProxy.applyVoidOneRefs(forceLoad, this, VideoMediaPlayerPresenter.class, "7")) {
            return;
        }
        this.player.setVideoInfo(this.feedInfo, forceLoad);
        if (ForegroundTracker.getInstance().getSession() != null &&
                this.playerSurface != null &&
                ForegroundTracker.getInstance().getSession().getSurface() != this.playerSurface) {

            SurfaceTexture surfaceTexture = this.videoView.getSurfaceTexture();
            if (surfaceTexture != null) {
                attachSurface(surfaceTexture, this.videoView.getWidth(), this.videoView.getHeight());
            }
        }
    }

    /**
     * Resolves all views from the item layout; the nullable ones may be missing from some layouts
     * and are null-checked where they are used.
     */
    @Override
    public void bindViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, VideoMediaPlayerPresenter.class, "1")) {
            return;
        }
        super.bindViews(view);
        this.videoView = (VideoPlayerTextureView) view.findViewById(R.id.video_view);
        this.videoCover = (KwaiImageView) view.findViewById(R.id.video_cover);
        this.videoHolder = view.findViewById(R.id.video_holder);
        this.seekBar = (SeekBarView) view.findViewById(R.id.sbv_feed_operate_progress);
        this.outerProgress = (ProgressBar) view.findViewById(R.id.pb_feed_outer_progress);
        this.singChainsHead = (SingChainsHeadView) view.findViewById(R.id.view_sing_chains);
        this.singSongIcon = (LottieAnimationView) view.findViewById(R.id.iv_sing_song);
        this.shareKwaiIcon = (LottieAnimationView) view.findViewById(R.id.iv_share_kwai);
        this.shareCountText = (TextView) view.findViewById(R.id.tv_share_count);
        this.barrageOffNotice = (ConstraintLayout) view.findViewById(R.id.cl_barrage_off_notification);
    }

    /**
     * Fades the cover to transparent over 300 ms and then hides it; because both onPrepared and
     * onPlaying call this, calls within 300 ms of the last one are dropped.
     */
    public final void fadeOutCover() {
        if (PatchProxy.applyVoid(null, this, VideoMediaPlayerPresenter.class, "5")) {
            return;
        }
        if (System.currentTimeMillis() - this.lastCoverAnimTime < 300) {
            return;
        }
        this.lastCoverAnimTime = System.currentTimeMillis();
        // Resets alpha to 1 so each fade starts from fully opaque.
        this.videoCover.setAlpha(1.0f);
        this.videoCover
                .animate()
                .alpha(0.0f)
                .setDuration(300L)
                .withEndAction(
                        new Runnable() {
                            @Override
                            public final void run() {
                                VideoMediaPlayerPresenter.this.hideVideoCover();
                            }
                        })
                .start();
    }

    /**
     * True for a null feed, an empty id or a different id; for example, an event for id "b" while
     * feed "a" is bound returns true and is skipped.
     */
    public final boolean isNotCurrentItem(String str) {
        Object result = PatchProxy.applyOneRefs(str, this, VideoMediaPlayerPresenter.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return this.feedInfo == null || TextUtils.isEmpty(str) || !str.equals(this.feedInfo.getItemId());
    }

    /**
     * Null-safe check of whether the shared player is playing.
     */
    public boolean isPlaying2() {
        Object result = PatchProxy.apply(null, this, VideoMediaPlayerPresenter.class, "20");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        WhalePlayer whalePlayer = this.player;
        return whalePlayer != null && whalePlayer.isPlaying();
    }

    /**
     * Always returns true, so resumeOrRestart's play branch is never skipped.
     */
    public final boolean isAutoPlayAllowed() {
        return true;
    }

    /**
     * Replaces the previous Surface, releasing it first, so only one wraps the texture, and hands
     * the new one to the player with its size.
     */
    public final void attachSurface(SurfaceTexture surfaceTexture, int width, int height) {
        if (PatchProxy.isSupport(VideoMediaPlayerPresenter.class) && PatchProxy.applyVoidThreeRefs(surfaceTexture, width, height, this, VideoMediaPlayerPresenter.class, "16")) {
            return;
        }
        if (this.playerSurface != null) {
            this.playerSurface.release();
            this.playerSurface = null;
        }
        this.playerSurface = new Surface(surfaceTexture);
        this.player.setSurfaceAndSize(this.playerSurface, width, height);
        // A player still paused after the surface swap is released.
        if (this.player.isPaused()) {
            this.player.release();
        }
    }

    /**
     * Tells the player its surface is going away, then releases and clears our Surface; it is a
     * no-op when the player and surface are both null.
     */
    public final void releaseSurface() {
        if (PatchProxy.applyVoid(null, this, VideoMediaPlayerPresenter.class, "17")) {
            return;
        }
        if (this.player != null) {
            this.player.onSurfaceDestroyed(this.playerSurface);
        }
        if (this.playerSurface != null) {
            this.playerSurface.release();
            this.playerSurface = null;
        }
    }

    /**
     * Handles a play/pause toggle and then refreshes the seek bar's play indicator.
     */
    public void togglePlayPause() {
        if (PatchProxy.applyVoid(null, this, VideoMediaPlayerPresenter.class, "14")) {
            return;
        }
        if (this.player == null) {
            return;
        }
        // A playing player is paused; otherwise playback is resumed or restarted.
        if (this.player.isPlaying()) {
            this.player.pause();
        } else {
            resumeOrRestart();
        }
        refreshPlayStatusAndFade();
    }

    /**
     * A prepared player receives onAudioFocusLost with the flag; an unprepared one goes through
     * resumeOrRestart instead.
     */
    public void playOrResume(boolean requestFocus) {
        if (PatchProxy.isSupport(VideoMediaPlayerPresenter.class) && PatchProxy.applyVoidOneRefs(requestFocus, this, VideoMediaPlayerPresenter.class, "13")) {
            return;
        }
        if (this.player == null) {
            return;
        }
        if (this.player.isPrepared()) {
            this.player.onAudioFocusLost(requestFocus);
        } else {
            resumeOrRestart();
        }
        refreshPlayStatusAndFade();
    }

    /**
     * Needs a non-null videoView whose layout params are ConstraintLayout params; a feed without
     * video info leaves the current ratio unchanged.
     */
    public final void updateVideoLayout() {
        if (PatchProxy.applyVoid(null, this, VideoMediaPlayerPresenter.class, "18")) {
            return;
        }
        if (this.feedInfo.getVideoInfo() != null) {
            VideoOrientation videoOrientation = new VideoOrientation();
            // The orientation helper derives the ratio label that becomes the view's
            // dimensionRatio.
            videoOrientation.computeOrientation(this.feedInfo);
            ((ConstraintLayout.LayoutParams) this.videoView.getLayoutParams()).dimensionRatio = videoOrientation.ratioLabel;
            this.videoView.requestLayout();
        }
    }

    /**
     * The single path used to start playback for this item; it loads the feed or plays it,
     * depending on the player's state.
     */
    public final void resumeOrRestart() {
        if (PatchProxy.applyVoid(null, this, VideoMediaPlayerPresenter.class, "12")) {
            return;
        }
        if (this.player == null) {
            return;
        }
        // If the player holds another item or is not prepared, it is stopped and given this feed;
        // the later onPrepared for this item calls back here and takes the play branch.
        if (!Objects.equals(this.player.getCurrentItemId(), this.feedInfo.getItemId()) || !this.player.isPrepared()) {
            this.player.stop();
            this.player.setVideoInfo(this.feedInfo, false);
        } else if (isAutoPlayAllowed()) {
            this.player.play();
        }
        refreshPlayStatusAndFade();
    }

    /**
     * Seeks the shared player and resumes it if it was paused, so a seek always leaves playback
     * running.
     */
    public final void seekPlayerTo(long j) {
        if (PatchProxy.isSupport(VideoMediaPlayerPresenter.class) && PatchProxy.applyVoidOneRefs(j, this, VideoMediaPlayerPresenter.class, "10")) {
            return;
        }
        if (this.player != null) {
            this.player.seekTo(j);
            if (this.player.isPaused()) {
                resumeOrRestart();
            }
        }
    }

    /**
     * A gift sent from the feed closes the detail activity's bottom sheet when this view lives in
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFeedGiftEvent sendFeedGiftEvent) {
        if (PatchProxy.applyVoidOneRefs(sendFeedGiftEvent, this, VideoMediaPlayerPresenter.class, "22")) {
            return;
        }
        if (this.rootView.getContext() instanceof FeedDetailActivity) {
            ((FeedDetailActivity) this.rootView.getContext()).hideBottomSheet();
        }
    }

    /**
     * Accepts updated feed data only for the item currently bound, then reruns onBind to refresh
     * the cover, layout and listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent videoInfoUpdateEvent) {
        if (PatchProxy.applyVoidOneRefs(videoInfoUpdateEvent, this, VideoMediaPlayerPresenter.class, "21")) {
            return;
        }
        if (videoInfoUpdateEvent != null && videoInfoUpdateEvent.feedInfo != null
                && !isNotCurrentItem(videoInfoUpdateEvent.feedInfo.getItemId())) {
            this.feedInfo = videoInfoUpdateEvent.feedInfo;
            onBind();
        }
    }

    /**
     * Pushes the player's playing state to the seek bar without touching its visibility.
     */
    public void refreshPlayStatus() {
        if (PatchProxy.applyVoid(null, this, VideoMediaPlayerPresenter.class, "8")) {
            return;
        }
        if (this.player != null && this.seekBar != null) {
            boolean isPlaying = this.player.isPlaying();
            this.seekBar.setPlayStatus(isPlaying);
        }
    }

    /**
     * Like refreshPlayStatus, but also reapplies the default seek bar display when playing while
     * the bar is shown.
     */
    public void refreshPlayStatusAndFade() {
        if (PatchProxy.applyVoid(null, this, VideoMediaPlayerPresenter.class, "9")) {
            return;
        }
        if (this.player != null && this.seekBar != null) {
            boolean isPlaying = this.player.isPlaying();
            this.seekBar.setPlayStatus(isPlaying);
            if (isPlaying && this.seekBar.getMIsShow()) {
                this.seekBar.showViewDefault();
            }
        }
    }

}
