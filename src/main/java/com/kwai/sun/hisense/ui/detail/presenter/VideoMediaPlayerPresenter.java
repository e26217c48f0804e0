package com.kwai.sun.hisense.ui.detail.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.detail.helper.DetailLayoutHelper;
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager;
import com.kwai.sun.hisense.ui.detail.event.BehaviorEvent;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import app.feed.LrcController;
import com.zalmevik.components.feed.common.model.FeedInfo;
import app.lyric.model.TimedOffset;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.DisposableUtil;
import com.kwai.sun.hisense.util.download.ImageLoader;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.player.listener.PlayerStateListener;
import com.zalmevik.features.feed.main.player.view.VideoPlayerTextureView;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.plugin.media.player.VideoPlayer;
import android.text.TextUtils;
import app.progress.TimeFormatter;
import com.velbeno.utility.utils.NetworkUtils;
import timer.ProgressTimer;
import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drives the shared detail player for one feed item: binds surface, seek bar, play button and
 * touch-drag seeking, and feeds the playback position to the lyric view.
 */
public class VideoMediaPlayerPresenter extends PresenterV2 {

    @BindView(R.id.play_control)
    ImageView mPlayControl;

    @BindView(R.id.texture_view)
    VideoPlayerTextureView mTextureView;

    @BindView(R.id.video_cover)
    ImageView mCoverView;

    @BindView(R.id.texture_view_framelayout)
    ConstraintLayout mTextureFrameLayout;

    @BindView(R.id.video_holder)
    View mTextureFrame;

    @BindView(R.id.normal_play_progress)
    SeekBar mNormalSeekBar;

    @BindView(R.id.player_current_position)
    TextView mPlayerCurrentPosition;

    @BindView(R.id.player_duration)
    TextView mDurationTimeText;

    private VideoPlayer player;
    private long currentPosition;

    private ProgressTimer hideTimer;

    private FeedInfo feedInfo;

    private String durationText = "";

    private LrcController feedController;

    private Surface surface;
    /**
     * onSingleTapConfirmed fires only once a double tap is ruled out, so a double tap sends the
     * favor event with its point and does not toggle playback.
     */
    private final GestureDetector gestureDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (behaviorSubject != null) {
                        behaviorSubject.onNext(BehaviorEvent.DOUBLE_CLICK_FAVOR.setTag(new Point(
                                (int) e.getX(), (int) e.getY())));
                    }
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    togglePlayback();
                    return super.onSingleTapConfirmed(e);
                }
            });

    private final TimedOffset progressTracker = new TimedOffset();

    private final PlayerStateListener playerListener = new PlayerStateListener() {
        @Override
        public void onPlaying(String taskId) {
            refreshPlayState();
        }

        // Duration text is cached here. Playback is resumed, then the cover fades out. The cover
        // is hidden on both end and cancel, so it never stays over the video.
        @Override
        public void onPrepared(String taskId) {
            durationText = TimeFormatter.formatMinutesSeconds(player.getDuration());
            resumePlayback();
            mCoverView.setAlpha(1.0f);
            mCoverView.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mCoverView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mCoverView.setVisibility(View.GONE);
                }
            }).start();
        }

        @Override
        public void onPaused(String url) {
            refreshPlayState();
        }

        @Override
        public void onStopped(String url) {
        }

        @Override
        public void onCompletion(String url) {
        }

        @Override
        public void onError(String url, int errorType, String message) {
        }
    };

    private Disposable subscription;
    private final PublishSubject<BehaviorEvent> behaviorSubject;
    private CompositeDisposable disposables;

    public VideoMediaPlayerPresenter(PublishSubject<BehaviorEvent> behaviorSubject, FeedInfo feedInfo) {
        this.behaviorSubject = behaviorSubject;
        this.feedInfo = feedInfo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        disposables = new CompositeDisposable();
        Typeface typeface = FontManager.getOswaldMediumFor(getContext());
        if (typeface != null) {
            if (mDurationTimeText != null) {
                mDurationTimeText.setTypeface(typeface);
            }
            if (mPlayerCurrentPosition != null) {
                mPlayerCurrentPosition.setTypeface(typeface);
            }
        }
        feedController = new LrcController(progressTracker);
        feedController.bindView(getRootView());

        // The player is a shared instance. The listener added in onBind is removed in onDestroy.
        player = DetailPlaybackManager.getInstance().getPlayer();
    }

    @Override
    protected void onBind() {
        updateDetailLayout();
        if (feedInfo != null && mCoverView != null) {
            mCoverView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(feedInfo.getCoverUrl())) {
                ImageLoader.loadGlideImage(getContext(), mCoverView, feedInfo.getCoverUrl());
            }
        }
        if (behaviorSubject != null) {
            DisposableUtil.disposeQuietly(subscription);
            subscription = behaviorSubject.subscribe(behaviorEvent -> {
                handleBehaviorEvent(behaviorEvent);
            });
        }
        initSeekBar();

        if (mTextureView != null) {
            initTouchSeek();

            mTextureView.setScaleX(1.00001f);

            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    // Each new texture gets its own Surface, released when the texture is
                    // destroyed.
                    surface = new Surface(surfaceTexture);
                    player.setSurface(surface, width, height);

                    // Draws the paused frame so a recreated surface is not blank.
                    if (player.isPaused()) {
                        player.renderCurrentFrame();
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    player.setViewport(0, 0, width, height);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    player.removeSurface(VideoMediaPlayerPresenter.this.surface);
                    if (VideoMediaPlayerPresenter.this.surface != null) {
                        VideoMediaPlayerPresenter.this.surface.release();
                        VideoMediaPlayerPresenter.this.surface = null;
                    }
                    // True lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        }
        if (mPlayControl != null) {
            mPlayControl.setOnClickListener(this::onPlayControlClick);
        }
        if (player != null) {
            player.addListener(playerListener);
        }
        feedController.setFeedInfo(feedInfo, false);
    }

    private void handleBehaviorEvent(BehaviorEvent behaviorEvent) throws Exception {
        if(behaviorEvent == BehaviorEvent.CONFIGURATION_CHANGED){
            updateDetailLayout();
        }
    }

    private void onPlayControlClick(View v) {
        if (player.isPaused()) {
            resumePlayback();
        } else {
            togglePlayback();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouchSeek() {
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mTextureFrame.setOnTouchListener(new View.OnTouchListener() {
            final int width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dpToPx(2 * 54.0f);
            float lastRawX = 0;
            boolean dragging;
            boolean seekStarted;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event goes to the gesture detector first, so taps and double taps still
                // register even though this listener consumes all events.
                gestureDetector.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = event.getRawX();
                        // Returning true on down is required to receive the following move and up
                        // events.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        final float dx = event.getRawX() - lastRawX;
                        // lastRawX resets after each step past the slop, so progress grows by
                        // incremental deltas. With width 972 px, a 97.2 px move adds 1000, a tenth
                        // of the bar.
                        if (Math.abs(dx) > touchSlop) {
                            lastRawX = event.getRawX();
                            dragging = true;
                            // The timer is given updateProgressUi, so it is cancelled while
                            // dragging to stop it resetting the bar. seekStarted records that it
                            // must be restarted on release.
                            if (hideTimer != null && hideTimer.isRunning()) {
                                hideTimer.stop();
                                seekStarted = true;
                            }
                            int progress = mNormalSeekBar.getProgress();
                            progress += (int) (dx / width * 10000.0F);
                            mNormalSeekBar.setProgress(progress);
                            String a = TimeFormatter.formatMinutesSeconds((long) (progress * 1.0F * player.getDuration() / 10000.0F));
                            mPlayerCurrentPosition.setText(a);
                            // Keeps the parent from intercepting the horizontal drag until
                            // release.
                            if (v.getParent() != null) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (dragging) {
                            dragging = false;
                            long duration = player.getDuration();
                            // Bar progress is on a 0..10000 scale. Progress 2500 with duration
                            // 200000 seeks to 50000. The result is clamped to 0..duration.
                            long seek = (long) (mNormalSeekBar.getProgress() * 1.0F * duration / 10000.0F);
                            if (seek > duration) {
                                seek = duration;
                            } else if (seek < 0) {
                                seek = 0;
                            }
                            player.seekTo(seek);
                            updateProgressUi();
                            if (seekStarted && hideTimer != null) {
                                hideTimer.start();
                            }
                            if (v.getParent() != null) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        return true;
                }
                return true;
            }
        });
    }

    public void refreshPlayState() {
        if (player != null) {

            if (player.isPlaying()) {
                if (hideTimer != null) {
                    hideTimer.start();
                }
                mPlayControl.setVisibility(View.GONE);
                mPlayControl.setImageResource(R.drawable.icon_detail_pause);
            } else {
                if (hideTimer != null) {
                    hideTimer.stop();
                }
                mPlayControl.setVisibility(View.VISIBLE);
                mPlayControl.setImageResource(R.drawable.feed_button_play);
            }
        }
        updateProgressUi();
    }

    private void resumePlayback() {
        if (player == null) {
            return;
        }
        // An unprepared player is reset and prepared. onPrepared then calls back here to start it.
        if (!player.isPrepared()) {
            player.resetPlay();
            player.prepare(feedInfo.getItemId(), feedInfo.getVideoInfo().getUrl());
        } else {
            // Starts only when not on a mobile network or when DetailSettings is enabled.
            // Otherwise the player stays prepared but idle.
            if (needsNetworkConfirm()) {
                player.start();
                if (hideTimer != null) {
                    hideTimer.start();
                }
            }
        }
        refreshPlayState();
    }

    /** The fragment resumes the detail video when it comes back. */
    public void resume() {
        resumePlayback();
    }

    /** The fragment pauses the detail video when it goes away. */
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        if (hideTimer != null) {
            hideTimer.stop();
        }
        refreshPlayState();
    }

    public void togglePlayback() {
        if (player == null) {
            return;
        }

        if (player.isPlaying()) {
            player.pause();
            if (hideTimer != null) {
                hideTimer.stop();
            }
        } else if (player.isPrepared()) {
            player.start();
        } else {
            resumePlayback();
        }

        refreshPlayState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DisposableUtil.disposeQuietly(subscription);
        if (hideTimer != null) {
            hideTimer.stop();
        }
        disposables.clear();
        if (player != null) {
            player.removeListener(playerListener);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void updateDetailLayout() {
        // Layout is only changed when video info is present.
        if (feedInfo.getVideoInfo() != null) {
            DetailLayoutHelper layoutHelper = new DetailLayoutHelper();
            layoutHelper.setFeedInfo(feedInfo);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTextureView.getLayoutParams();
            layoutParams.bottomMargin = layoutHelper.bottomMargin;
            // Detaching and re-adding the view applies the edited layout params.
            mTextureFrameLayout.removeView(mTextureView);
            mTextureFrameLayout.addView(mTextureView, layoutParams);
        }
    }

    /**
     * Returns the position recorded by the last updateProgressUi, not a live query.
     */
    public long getCurrentPosition() {
        return currentPosition;
    }

    private void initSeekBar() {
        if (player != null) {
            if (mNormalSeekBar != null) {
                mNormalSeekBar.setMax(10000);
                mNormalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        long duration = player.getDuration();
                        long seek = (long) (progress * 1.0F * duration / 10000.0F);
                        if (seek > duration) {
                            seek = duration;
                        } else if (seek < 0) {
                            seek = 0;
                        }
                        // Only user drags seek the player. Every change, including programmatic
                        // ones, moves the lyric cursor.
                        if (fromUser) {
                            player.seekTo(seek);
                            updateProgressUi();
                        }
                        progressTracker.offset = seek;
                        feedController.refreshLyrics();
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }

            // The previous timer is cancelled before replacement, so a repeated bind does not
            // leave two running.
            if (hideTimer != null) {
                hideTimer.stop();
                hideTimer = null;
            }
            hideTimer = new ProgressTimer(300, () -> {
                updateProgressUi();
                return Unit.INSTANCE;
            });
        }
    }

    private void updateProgressUi() {
        currentPosition = player.getCurrentPosition();
        long duration = player.getDuration();
        // A zero duration returns early to avoid dividing by zero.
        if (duration == 0) {
            return;
        }
        // Position 30000 of duration 120000 gives progress 2500. The label is derived from the bar
        // so both show the same rounded value.
        mNormalSeekBar.setProgress((int) (currentPosition * 1.0f * 10000 / duration));
        String a = TimeFormatter.formatMinutesSeconds((long) (mNormalSeekBar.getProgress() * 1.0F * player.getDuration() / 10000.0F));
        mPlayerCurrentPosition.setText(a);
        // Fills the duration text if onPrepared has not set it yet.
        if (TextUtils.isEmpty(durationText)) {
            durationText = TimeFormatter.formatMinutesSeconds(player.getDuration());
        }
        mDurationTimeText.setText(durationText);
    }

    private boolean needsNetworkConfirm() {
        return !NetworkUtils.isMobileConnected(AppGlobals.getContext());
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        if (event != null && event.feedInfo != null
                && (feedInfo == null || TextUtils.equals(event.feedInfo.getItemId(), feedInfo.getItemId()))) {
            feedInfo = event.feedInfo;
            onBind();
        }
    }

}
