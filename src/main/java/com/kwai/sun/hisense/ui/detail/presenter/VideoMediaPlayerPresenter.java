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
import com.kwai.sun.hisense.ui.detail.helper.AutoHideTimer;
import com.kwai.sun.hisense.ui.detail.helper.DetailLayoutHelper;
import com.kwai.sun.hisense.ui.detail.helper.DetailPlaybackManager;
import com.kwai.sun.hisense.ui.detail.helper.DetailSettings;
import com.kwai.sun.hisense.ui.detail.event.BehaviorEvent;
import com.kwai.sun.hisense.ui.detail.model.VideoInfoEvent;
import com.kwai.sun.hisense.ui.feed.LyricPresenter;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.feed.model.cursor.FeedCursorHolder;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.DisposableUtil;
import com.kwai.sun.hisense.util.download.ImageLoader;
import com.kwai.sun.hisense.util.font.FontLoader;
import com.kwai.sun.hisense.util.player.VideoPlayerManager;
import com.kwai.sun.hisense.util.player.listener.PlayerStateListener;
import com.zalmevik.features.feed.main.player.view.VideoPlayerTextureView;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.plugin.media.player.PlayerController;
import com.velbeno.utility.StringUtil;
import com.velbeno.utility.net.NetworkUtils;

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

    private PlayerController player;
    private long currentPosition;

    private AutoHideTimer hideTimer;

    private FeedInfo feedInfo;

    private String durationText = "";

    private LyricPresenter feedController;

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

    private final FeedCursorHolder progressTracker = new FeedCursorHolder();

    private final PlayerStateListener playerListener = new PlayerStateListener() {
        @Override
        public void onPlaying(String taskId) {
            refreshPlayState();
        }

        // Duration text is cached here. Playback is resumed, then the cover fades out. The cover
        // is hidden on both end and cancel, so it never stays over the video.
        @Override
        public void onPrepared(String taskId) {
            durationText = StringUtil.formatTime(player.getDuration());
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
        Typeface typeface = FontLoader.getTypeface(getContext());
        if (typeface != null) {
            if (mDurationTimeText != null) {
                mDurationTimeText.setTypeface(typeface);
            }
            if (mPlayerCurrentPosition != null) {
                mPlayerCurrentPosition.setTypeface(typeface);
            }
        }
        feedController = new LyricPresenter(progressTracker);
        feedController.bindView(getRootView());

        // The player is a shared instance. The listener added in onBind is removed in onDestroy.
        player = DetailPlaybackManager.getInstance().getPlayer();

        VideoPlayerManager.getInstance().init();
    }

    @Override
    protected void onBind() {
        updateDetailLayout();
        if (feedInfo != null && mCoverView != null) {
            mCoverView.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(feedInfo.getCoverUrl())) {
                ImageLoader.load(getContext(), mCoverView, feedInfo.getCoverUrl());
            }
        }
        if (behaviorSubject != null) {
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
        feedController.updateFeed(feedInfo, false);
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
                                hideTimer.cancel();
                                seekStarted = true;
                            }
                            int progress = mNormalSeekBar.getProgress();
                            progress += (int) (dx / width * 10000.0F);
                            mNormalSeekBar.setProgress(progress);
                            String a = StringUtil.formatTime((long) (progress * 1.0F * player.getDuration() / 10000.0F));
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
                    hideTimer.cancel();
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
            player.reset();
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

    public void togglePlayback() {
        if (player == null) {
            return;
        }

        if (player.isPrepared()) {
            player.pause();
            if (hideTimer != null) {
                hideTimer.cancel();
            }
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
            hideTimer.cancel();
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
                        progressTracker.setCursor(seek);
                        feedController.refresh();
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
                hideTimer.cancel();
                hideTimer = null;
            }
            hideTimer = new AutoHideTimer(300, this::updateProgressUi);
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
        String a = StringUtil.formatTime((long) (mNormalSeekBar.getProgress() * 1.0F * player.getDuration() / 10000.0F));
        mPlayerCurrentPosition.setText(a);
        // Fills the duration text if onPrepared has not set it yet.
        if (StringUtil.isEmpty(durationText)) {
            durationText = StringUtil.formatTime(player.getDuration());
        }
        mDurationTimeText.setText(durationText);
    }

    private boolean needsNetworkConfirm() {
        return !NetworkUtils.isMobileNetwork(AppGlobals.getContext()) || DetailSettings.getInstance().isEnabled();
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        if (event != null && event.feedInfo != null) {
            feedInfo = event.feedInfo;
            onBind();
        }
    }

}
