/*
 * Shows the pre-singing guides next to the current lyric line and keeps the recording status dot
 * and label in step with the sing status. onCreate looks up the views, and handleBind prepares the
 * runnables, the blink animation and the slow-guide scaling. recordGuideSlow and recordGuideFast
 * then position and play either the slow Lottie guide or the short sliding fast bar. A slow guide
 * also starts a countdown timer that refreshes the switch type near its end and, if recording has
 * not begun, schedules the BGM to resume once the countdown has elapsed. hideAllGuides is the
 * shared teardown used on destroy, before each slow guide, and on any status other than COUNTDOWN
 * or RECORDING.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.sun.hisense.ui.record.ktv.lyric.KtvLineView;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils;

import timer.LoopCountDownTimer;

import display.ScreenUtils;

/**
 * 唱歌准备开始前，显示倒数提示
 */

public class KtvSingGuideTickerPresenter extends BaseKtvRecordPresenter implements
        ISingGuideListener {
    // 当前行在歌词控件内的顶部偏移：第一行 / 其他行
    public final int firstLineTopOffset = (int) ScreenUtils.dpToPx(0);
    public final int lineTopOffset = (int) ScreenUtils.dpToPx(31);

    public View mDotStatus;
    public TextView mTvStatus;
    public TextView mTvPauseTip;

    public KtvLyricView mLyricsView;
    public KwaiLottieAnimationView mGuideViewSlow;
    public View mGuideViewFast;

    /**
     * Timer of the most recent slow guide; onSingStatusChanged checks whether it is still running,
     * and hideAllGuides cancels it.
     */
    public LoopCountDownTimer countDownTimer;
    /**
     * Slides the fast guide 20 dp to the right over 1000 ms, the duration set in the constructor.
     */
    public TranslateAnimation fastGuideAnimation = new TranslateAnimation(0,
            ScreenUtils.dpToPx(20), 0, 0);
    /**
     * Main-looper handler used only to hide the fast guide after its animation.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Both runnables are posted on the lyric view and removed by the same reference when the
     * status drops to UNSTART, PAUSE or FINISH, so a pending BGM resume or switch-type refresh
     * does not fire after a pause.
     */
    public Runnable resumeBgmRunnable;
    public Runnable switchTypeRunnable;
    /**
     * Alpha pulse for the status dot while a slow guide counts down before recording starts.
     */
    public Animation blinkAnimation;

    /**
     * Hides the fast guide 100 ms before its slide ends; hideAllGuides removes it from the handler
     * when guides are cleared early.
     */
    public Runnable hideFastGuideRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, this.getClass(), "1")) {
                return;
            }
            mGuideViewFast.setVisibility(View.INVISIBLE);
        }
    };

    public KtvSingGuideTickerPresenter() {
        fastGuideAnimation.setDuration(1000);
    }

    private void resumeBgmOnTick() {
        mKtvCtx.resumeBgm("tick");
    }

    private void placeSlowGuideAtCurrentLine() {
        placeSlowGuide(getCurrentLinePoint());
    }

    @Override
    public void handleBind(MusicInfo musicInfo, KtvRecordContext ktvCtx) {
        if (PatchProxy
                .applyVoidTwoRefs(musicInfo, ktvCtx, this, KtvSingGuideTickerPresenter.class,
                        "2")) {
            return;
        }
        resumeBgmRunnable = () -> resumeBgmOnTick();

        // The dot's alpha goes from 0.5 to 1 and back every 500 ms without end, until
        // clearAnimation is called on a status change or when a slow-guide timer finishes.
        blinkAnimation = new AlphaAnimation(0.5f, 1f);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setDuration(500);

        mTvStatus.setText("暂停");

        // Deferred with post so the current line's location is read on a later UI-thread pass
        // rather than during bind.
        mGuideViewSlow.post(() -> placeSlowGuideAtCurrentLine());
        // Hides the slow guide when its Lottie animation finishes playing.
        mGuideViewSlow.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, this.getClass(), "1")) {
                    return;
                }
                mGuideViewSlow.setVisibility(View.INVISIBLE);
            }
        });

        // 歌词动画
        mLyricsView.setOnLrcLineShowScaleUpdateListener(
                new KtvLyricView.OnLrcLineShowScaleUpdateListener() {
            @Override
            public void onScale(float percent) {
                if (PatchProxy.isSupport(this.getClass())) {
                    if (PatchProxy
                            .applyVoidOneRefs(percent, this,
                                    this.getClass(),
                                    "1")) {
                        return;
                    }
                }
                if (mGuideViewSlow.getVisibility() == View.VISIBLE) {
                    // Maps the line's show progress 0..1 to a guide scale of 0.75..1.0 (e.g. 0.5
                    // gives 0.875), so the guide grows with the lyric line; it applies only while
                    // the slow guide is visible.
                    float scale = percent * 0.25f + 0.75f;
                    mGuideViewSlow.setScaleX(scale);
                    mGuideViewSlow.setScaleY(scale);
                }
            }
        });
    }

    @Override
    public void handleDestroy() {
        if (PatchProxy.applyVoid(null, this, KtvSingGuideTickerPresenter.class, "3")) {
            return;
        }
        super.handleDestroy();

        // Stops the guide animations, the pending fast-guide hide and any running countdown timer.
        hideAllGuides();
    }

    /**
     * 获取当前歌词行的引导坐标
     **/
    public final Point getCurrentLinePoint() {
        Object result = PatchProxy.apply(null, this, KtvSingGuideTickerPresenter.class, "7");
        if (result != PatchProxyResult.class) {
            return (Point) result;
        }
        // Returns null when there is no current line, its text is empty or it has no layout yet.
        // placeSlowGuide then leaves the guide where it is, and recordGuideFast returns early.
        if (mLyricsView == null || mLyricsView.getCurrentLine() < 0) {
            return null;
        }
        KtvLineView ktvLineView = mLyricsView.getCurrentLineView();
        if (ktvLineView == null || TextUtils.isEmpty(ktvLineView.getText()) ||
                ktvLineView.getLayout() == null) {
            return null;
        }
        // x is the left edge of the first text row when that row is centred across the screen's
        // short side. For example, a short side of 1080 px and a text width of 600 px give (1080 -
        // 600) / 2 = 240.
        int lineWidth = (int) ((ScreenUtils.getScreenShortSide() - ktvLineView.getLayout()
                .getLineWidth(0) * 1.0F) / 2.0F);
        int point[] = new int[2];
        mLyricsView.getLocationInWindow(point);
        // y starts at the lyric view's top in the window and is pushed down 31 dp unless the
        // current line is the first one.
        int lineTopYPos =
                point[1] + (mLyricsView.getCurrentLine() == 0 ? firstLineTopOffset
                        : lineTopOffset);

        // Each extra wrapped row of the current line moves the point up 5 dp, and each extra row
        // of the previous line moves it down 24 dp. For example, a 2-row current line after a
        // 3-row previous line adds -5 + 48 = 43 dp.
        if (ktvLineView.getLineCount() > 1) {
            lineTopYPos += ScreenUtils.dpToPx(-5) * (ktvLineView.getLineCount() - 1);
        }
        if (mLyricsView.getCurrentLine() > 0) {
            View previousLine = mLyricsView.getLineViewAt(mLyricsView.getCurrentLine() - 1);
            if (previousLine instanceof KtvLineView) {
                int previousLineCount = ((KtvLineView) previousLine).getLineCount();
                lineTopYPos += ScreenUtils.dpToPx(24) * (previousLineCount - 1);
            }
        }
        return new Point(lineWidth, lineTopYPos);
    }

    public final int getRemainingCountDown(int playProgress) {
        if (PatchProxy.isSupport(KtvSingGuideTickerPresenter.class)) {
            Object result = PatchProxy
                    .applyOneRefs(playProgress, this, KtvSingGuideTickerPresenter.class, "8");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // Milliseconds of countdown left at the given play progress, e.g. 3000 - 1200 = 1800; the
        // result is zero or negative once progress passes the countdown time.
        return KtvRecordUtils.getCountDownTimeInMillis(mKtvCtx.mMusicInfo) - playProgress;
    }

    public final void hideAllGuides() {
        if (PatchProxy.applyVoid(null, this, KtvSingGuideTickerPresenter.class, "9")) {
            return;
        }
        if (mGuideViewSlow.isAnimating()) {
            mGuideViewSlow.cancelAnimation();
        }
        mGuideViewFast.setBackgroundColor(0);
        fastGuideAnimation.cancel();

        // Removing the pending hide stops an old runnable from hiding a fast guide that is shown
        // later.
        handler.removeCallbacks(hideFastGuideRunnable);
        mGuideViewFast.setVisibility(View.INVISIBLE);
        mGuideViewSlow.setVisibility(View.INVISIBLE);

        // A still-running countdown timer is cancelled along with the guides it drives.
        if (countDownTimer != null && countDownTimer.isRunning()) {
            countDownTimer.cancel();
        }
    }

    public final void placeSlowGuide(Point topLeftInWindow) {
        if (PatchProxy.applyVoidOneRefs(topLeftInWindow, this,
                KtvSingGuideTickerPresenter.class, "5")) {
            return;
        }
        // Null or negative coordinates mean the line could not be located, so the guide keeps its
        // previous position.
        if (topLeftInWindow == null || topLeftInWindow.x < 0 || topLeftInWindow.y < 0) {
            return;
        }

        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) mGuideViewSlow.getLayoutParams();
        int position[] = new int[2];
        mLyricsView.getLocationInWindow(position);
        // The margins put the guide 38 dp to the left of the line start and 1 dp below the point's
        // y.
        layoutParams.leftMargin = topLeftInWindow.x - (int) ScreenUtils.dpToPx(38);
        layoutParams.topMargin = topLeftInWindow.y + (int) ScreenUtils.dpToPx(1);
        mGuideViewSlow.requestLayout();
    }


    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, KtvSingGuideTickerPresenter.class, "1")) {
            return;
        }
        super.onCreate();
        mDotStatus = findViewById(R.id.dot_status);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvPauseTip = (TextView) findViewById(R.id.tv_pause_tip);
        mLyricsView = (KtvLyricView) findViewById(R.id.sg_lyrics);
        mGuideViewSlow = (KwaiLottieAnimationView) findViewById(R.id.guide_view_slow);
        mGuideViewFast = findViewById(R.id.guide_view_fast);
    }


    @Override
    public void onSingStatusChanged(SingStatus oldStatus, SingStatus newStatus) {
        if (PatchProxy
                .applyVoidTwoRefs(oldStatus, newStatus, this, KtvSingGuideTickerPresenter.class,
                        "4")) {
            return;
        }
        super.onSingStatusChanged(oldStatus, newStatus);

        // Not singing: dim the dot, show the pause label and drop any pending BGM resume or
        // switch-type refresh.
        if (newStatus == SingStatus.UNSTART || newStatus == SingStatus.PAUSE
                || newStatus == SingStatus.FINISH) {
            mDotStatus.clearAnimation();
            mDotStatus.setAlpha(0.5f);
            mTvStatus.setText("暂停");
            mLyricsView.removeCallbacks(resumeBgmRunnable);
            mLyricsView.removeCallbacks(switchTypeRunnable);
        } else {
            // Any other status, including COUNTDOWN, shows the recording label and hides the pause
            // tip.
            mTvStatus.setText("正在录制");
            mTvPauseTip.setVisibility(View.GONE);
            if (oldStatus == SingStatus.COUNTDOWN || oldStatus == SingStatus.UNSTART
                    || oldStatus == SingStatus.PAUSE) {
                if (newStatus == SingStatus.RECORDING) {
                    // On entering RECORDING with no slow-guide timer running, the dot goes solid
                    // and the switch type is refreshed at once. While a timer runs, its tick and
                    // finish callbacks take care of these instead.
                    if (countDownTimer == null || !countDownTimer.isRunning()) {
                        mDotStatus.clearAnimation();
                        mDotStatus.setAlpha(1.0f);
                        mKtvCtx.setSwitchType(mKtvCtx.getSwitchType());
                    }
                }
            }
        }

        // Guides stay up only through COUNTDOWN and RECORDING; every other status clears them.
        if (newStatus != SingStatus.COUNTDOWN && newStatus != SingStatus.RECORDING) {
            hideAllGuides();
        }
    }

    /**
     * 在当前歌词行旁显示快引导
     */
    @Override
    public void recordGuideFast(int delayPosition) {
        if (PatchProxy.isSupport(KtvSingGuideTickerPresenter.class)
                && PatchProxy.applyVoidOneRefs(delayPosition, this,
                KtvSingGuideTickerPresenter.class, "10")) {
            return;
        }
        // No fast guide is shown when the line cannot be located or when either guide is already
        // showing. Repeated requests while one is visible are therefore dropped, and a fast guide
        // never covers a slow one.
        Point currentLinePoint = getCurrentLinePoint();
        if (currentLinePoint == null || mGuideViewFast.getVisibility() == View.VISIBLE
                || mGuideViewSlow.getVisibility() == View.VISIBLE) {
            return;
        }

        mGuideViewFast.setBackgroundResource(R.drawable.bg_record_guide_fast);
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) mGuideViewFast.getLayoutParams();
        // Placed 23 dp to the left of the line start and 11 dp below its y.
        layoutParams.leftMargin = currentLinePoint.x - (int) ScreenUtils.dpToPx(23);
        layoutParams.topMargin = currentLinePoint.y + (int) ScreenUtils.dpToPx(11);
        mGuideViewFast.requestLayout();
        mGuideViewFast.setVisibility(View.VISIBLE);
        mGuideViewFast.startAnimation(fastGuideAnimation);
        // Hidden after 900 ms, 100 ms before the 1000 ms slide ends.
        handler.postDelayed(hideFastGuideRunnable, fastGuideAnimation.getDuration() - 100);
    }

    /**
     * Ticker from bgm, position is bgm play position
     */
    @Override
    public void recordGuideSlow(int delayPosition) {
        if (PatchProxy.isSupport(KtvSingGuideTickerPresenter.class)
                && PatchProxy.applyVoidOneRefs(delayPosition, this,
                KtvSingGuideTickerPresenter.class, "6")) {
            return;
        }
        // A slow guide already on screen absorbs repeated requests, such as several progress ticks
        // within one interlude window.
        if (mGuideViewSlow.getVisibility() == View.VISIBLE) {
            return;
        }

        // Clears any fast guide, pending hide and previous timer before the new guide is placed
        // and played.
        hideAllGuides();
        Point currentLinePoint = getCurrentLinePoint();
        placeSlowGuide(currentLinePoint);

        mGuideViewSlow.setVisibility(View.VISIBLE);
        // Cancelling before playAnimation makes the Lottie animation start again from a stopped
        // state.
        mGuideViewSlow.cancelAnimation();
        mGuideViewSlow.playAnimation();

        // 录音未开始时状态点闪烁，已开始则直接刷新切换条
        boolean alreadyStartRecording = mKtvCtx.mSingStatus == SingStatus.RECORDING;
        // alreadyStartRecording is captured once, so the timer callbacks below keep the status
        // from when this guide started.
        if (!alreadyStartRecording) {
            mDotStatus.setAlpha(1f);
            mDotStatus.startAnimation(blinkAnimation);
        } else {
            mKtvCtx.setSwitchType(mKtvCtx.getSwitchType());
        }

        // 倒数第一个节拍前启动切换条
        int countdownTime = KtvRecordUtils.getCountDownTime(mKtvCtx.mMusicInfo);
        // Counts down the countdown time in 1000 ms steps; its onTick and onFinish callbacks
        // refresh the switch type and hide the guide.
        countDownTimer = new LoopCountDownTimer(
                countdownTime, 1000) {

            private void refreshSwitchType() {
                mKtvCtx.setSwitchType(mKtvCtx.getSwitchType());
            }

            @Override
            public void onTick(int remainTimeSec) {
                if (PatchProxy.isSupport(this.getClass())) {
                    if (PatchProxy.applyVoidOneRefs(remainTimeSec, this,
                            this.getClass(), "1")) {
                        return;
                    }
                }
                // Acts only at the tick with one second left, and only if recording had not
                // started; when recording had already started, the switch type was refreshed
                // above.
                if (remainTimeSec != 1 || alreadyStartRecording) {
                    return;
                }

                // Created once and reused, so onSingStatusChanged can remove a pending post by the
                // same reference.
                if (switchTypeRunnable == null) {
                    switchTypeRunnable = () -> refreshSwitchType();
                }

                // The refresh runs 750 ms into the final second.
                mLyricsView.postDelayed(switchTypeRunnable, 750);
            }

            @Override
            public void onFinish() {
                if (PatchProxy.applyVoid(null, this, this.getClass(), "2")) {
                    return;
                }
                // When the countdown ends, the slow guide is stopped and hidden, and the dot stops
                // blinking if the blink was started here.
                mGuideViewSlow.cancelAnimation();
                mGuideViewSlow.setVisibility(View.INVISIBLE);
                if (!alreadyStartRecording) {
                    mDotStatus.clearAnimation();
                    mDotStatus.setAlpha(1.0f);
                }
            }
        };

        countDownTimer.start();

        // 录音还没开始时，等倒数结束后再恢复播放bgm
        if (!alreadyStartRecording) {
            // The BGM resumes once the countdown remaining at delayPosition has elapsed. For
            // example, a 3000 ms countdown and a delayPosition of 1000 post the resume 2000 ms
            // later; nothing is posted when no time remains.
            int leftCountdownTime = getRemainingCountDown(delayPosition);
            if (leftCountdownTime > 0) {
                mLyricsView.postDelayed(resumeBgmRunnable, leftCountdownTime);
            }
        }
    }
}
