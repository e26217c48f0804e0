/*
 * Drives the countdown dots at the top of the screen and the recording status dot and label during
 * KTV recording. A sing-guide callback calls tick, which shows the dot row if it is hidden and
 * starts a one-second LoopCountDownTimer that dims one dot per tick and hides the row when it
 * finishes. If recording has not started yet, tick also makes the status dot blink, reapplies the
 * switch type 750 ms after tick 1, and schedules the backing track to resume once the remaining
 * countdown time has passed. Sing-status changes set the label, drop pending tasks in pause-like
 * states, and hide the row outside COUNTDOWN and RECORDING. Views are looked up in onCreate and
 * must exist before handleBind configures them.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import app.music.voice.MusicVoiceActingHelper;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils;
import com.kwai.sun.hisense.ui.record.ktv.helper.KtvRecordWidgetConfigManager;
import com.kwai.sun.hisense.ui.record.ktv.score.helper.KtvRecordCountDownConfigHelper;
import com.kwai.sun.hisense.ui.record.ktv.score.helper.OfflineDuetHelper;
import com.kwai.video.stannis.Stannis;

import timer.LoopCountDownTimer;

import display.ScreenUtils;

public class KtvTopDotTickerPresenter extends BaseKtvRecordPresenter implements ISingGuideListener {

    public View mLyricView;
    public View mDotStatus;
    public TextView mTvStatus;
    public TextView mTvPauseTip;
    public LinearLayout mIndicator;
    public ImageView mIndicator1;
    public ImageView mIndicator2;
    public ImageView mIndicator3;
    public ImageView mIndicator4;
    /**
     * Dots dimmed in order by updateIndicators: three for video material, four otherwise.
     */
    public ImageView[] mIndicators;
    public Animation blinkAnimation;
    public LoopCountDownTimer tickTimer;

    /**
     * Kept as fields so handleDestroy and pause-like status changes can remove exactly the
     * callbacks posted on mIndicator.
     */
    public Runnable resumeBgmTask;
    public Runnable restoreSwitchTask;

    public KtvRecordContext recordContext;

    private void resumeBgmOnTick() {
        mKtvCtx.resumeBgm("tick");
    }

    @Override
    public void handleBind(MusicInfo musicInfo, KtvRecordContext ktvRecordContext) {
        boolean isMicro = MusicVoiceActingHelper.isVideoMaterial(ktvRecordContext.mMusicInfo);
        // Video material uses three dots, hides the fourth and shifts the row down by 6 dp.
        mIndicators = isMicro ? new ImageView[]{mIndicator1, mIndicator2, mIndicator3} : new ImageView[]{mIndicator1, mIndicator2, mIndicator3, mIndicator4};
        mIndicator4.setVisibility(isMicro ? View.GONE : View.VISIBLE);
        mIndicator.setTranslationY(isMicro ? ScreenUtils.dpToPx(6.0f) : 0);

        resumeBgmTask = this::resumeBgmOnTick;

        recordContext = ktvRecordContext;

        // The status dot pulses between half and full opacity every 500 ms, reversing forever
        // until clearAnimation is called.
        blinkAnimation = new AlphaAnimation(0.5f, 1);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setDuration(500);
        mTvStatus.setText("暂停");

        // In duet mode the widget config is applied without the dot array.
        if (OfflineDuetHelper.INSTANCE.isDuetModel(recordContext.duetMode)) {
            KtvRecordCountDownConfigHelper.applyConfig(mIndicator, mLyricView, null, KtvRecordWidgetConfigManager.INSTANCE.getConfig(1), false);
        } else {
            KtvRecordCountDownConfigHelper.applyConfig(mIndicator, mLyricView, mIndicators, KtvRecordWidgetConfigManager.INSTANCE.getConfig(1), isMicro);
        }

        // Duet sessions without tuning drop the row's top margin; this applies only to
        // margin-based layout params.
        if (OfflineDuetHelper.INSTANCE.isDuetModel(recordContext.duetMode) && !recordContext.mMusicInfo.canTune()) {
            ViewGroup.LayoutParams layoutParams = mIndicator.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = 0;
                mIndicator.requestLayout();
            }
        }
    }

    @Override
    public void handleDestroy() {
        super.handleDestroy();
        cancelTickTimer();
        mIndicator.removeCallbacks(resumeBgmTask);
        mIndicator.removeCallbacks(restoreSwitchTask);
    }

    /**
     * Countdown length in milliseconds minus the tick value as passed: a 3000 ms countdown and
     * tick 1 give 2999.
     */
    public final int remainingTimeAt(int tick) {
        return KtvRecordUtils.getCountDownTimeInMillis(mKtvCtx.mMusicInfo) - tick;
    }

    public final void cancelTickTimer() {
        if (tickTimer != null && tickTimer.isRunning()) {
            tickTimer.cancel();
        }
    }

    /**
     * Tick n marks dot n-1 as current: earlier dots become fully opaque, the current one fades to
     * 0.3 and later ones are set to 0.3 at once. With four dots and tick 2, dot 0 is at 1, dot 1
     * fades, and dots 2 and 3 are at 0.3.
     */
    public final void updateIndicators(int tick) {
        int currentIndex = tick - 1;
        // When score detail is used, tick 2 (index 1) also turns on multi-dimensional karaoke
        // scoring in Stannis.
        if (recordContext != null && recordContext.isUseScoreDetail() && currentIndex == 1) {
            Stannis.getInstance().enableMultiDimensionalKaraokeScore(true);
        }
        for (int i = 0; i < mIndicators.length; i++) {
            if (i == currentIndex) {
                mIndicators[i].animate().alpha(0.3f);
            } else if (i > currentIndex) {
                mIndicators[i].setAlpha(0.3f);
            } else {
                mIndicators[i].setAlpha(1f);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mIndicator1 = findViewById(R.id.ktv_record_countdown_top_dot_1);
        mIndicator2 = findViewById(R.id.ktv_record_countdown_top_dot_2);
        mIndicator3 = findViewById(R.id.ktv_record_countdown_top_dot_3);
        mIndicator4 = findViewById(R.id.ktv_record_countdown_top_dot_4);
        mIndicator = findViewById(R.id.ktv_record_countdown_top_dot);
        mDotStatus = findViewById(R.id.dot_status);
        mTvStatus = findViewById(R.id.tv_status);
        mTvPauseTip = findViewById(R.id.tv_pause_tip);
        mLyricView = findViewById(R.id.vw_lyric);
    }

    @Override
    public void onSingStatusChanged(SingStatus prevStatus, SingStatus status) {
        super.onSingStatusChanged(prevStatus, status);
        // Pause-like states stop the blink, dim the status dot and drop the pending resume and
        // switch-type tasks so they cannot fire while paused.
        if (status == SingStatus.UNSTART || status == SingStatus.PAUSE || status == SingStatus.FINISH) {
            mDotStatus.clearAnimation();
            mDotStatus.setAlpha(0.5f);
            mTvStatus.setText("暂停");
            mIndicator.removeCallbacks(resumeBgmTask);
            mIndicator.removeCallbacks(restoreSwitchTask);

        } else {
            mTvStatus.setText("正在录制");
            mTvPauseTip.setVisibility(View.GONE);
            // Entering RECORDING from COUNTDOWN, UNSTART or PAUSE with no countdown timer running
            // gives a steady dot and reapplies the current switch type; while a timer runs, its
            // callbacks handle the dot instead.
            if ((prevStatus == SingStatus.COUNTDOWN
                    || prevStatus == SingStatus.UNSTART
                    || prevStatus == SingStatus.PAUSE) &&
                    status == SingStatus.RECORDING) {
                if (tickTimer == null || !tickTimer.isRunning()) {
                    mDotStatus.clearAnimation();
                    mDotStatus.setAlpha(1f);
                    mKtvCtx.setSwitchType(mKtvCtx.getSwitchType());
                }
            }
        }
        // Any state other than COUNTDOWN or RECORDING ends the countdown and hides the row, which
        // also lets the next tick call start a new countdown.
        if (status != SingStatus.COUNTDOWN && status != SingStatus.RECORDING) {
            cancelTickTimer();
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void recordGuideSlow(int tick) {
        tick(tick);
    }

    @Override
    public void recordGuideFast(int nextTick) {
    }

    /**
     * Ignored while the row is visible, so repeated guide callbacks during one countdown do not
     * restart it.
     */
    public void tick(int tick) {
        if (mIndicator.getVisibility() == View.VISIBLE) {
            return;
        }
        cancelTickTimer();
        mIndicator.setVisibility(View.VISIBLE);
        // Captured once: the timer callbacks and the resume scheduling below follow this value,
        // not later status changes.
        boolean alreadyStartRecording = mKtvCtx.mSingStatus == SingStatus.RECORDING;
        if (!alreadyStartRecording) {
            mDotStatus.setAlpha(1.0f);
            mDotStatus.startAnimation(blinkAnimation);
        } else {
            mKtvCtx.setSwitchType(mKtvCtx.getSwitchType());
        }
        int countDownMs = KtvRecordUtils.getCountDownTime(mKtvCtx.mMusicInfo);
        // Counts down the value from getCountDownTime in one-second steps and passes each tick to
        // updateIndicators.
        tickTimer = new LoopCountDownTimer(countDownMs, 1000) {
            @Override
            public void onTick(int tick) {
                updateIndicators(tick);
                // In a countdown that began before recording, tick 1 posts a task that reapplies
                // the current switch type 750 ms later; the task is created once and reused by
                // later timers.
                if (tick == 1) {
                    if (!alreadyStartRecording) {
                        if (restoreSwitchTask == null) {
                            restoreSwitchTask = this::resetSwitchType;
                        }
                        mIndicator.postDelayed(restoreSwitchTask, 750);
                    }
                }
            }

            private void resetSwitchType() {
                mKtvCtx.setSwitchType(mKtvCtx.getSwitchType());
            }

            @Override
            public void onFinish() {
                // The row hides when the timer finishes; the status dot stops blinking and stays
                // opaque only if this countdown started the blink.
                mIndicator.setVisibility(View.INVISIBLE);
                if (!alreadyStartRecording) {
                    mDotStatus.clearAnimation();
                    mDotStatus.setAlpha(1f);
                }
            }
        };
        tickTimer.start();

        if (!alreadyStartRecording) {
            int remainingTime = remainingTimeAt(tick);
            // The resume is posted only for a positive remaining time; otherwise the backing track
            // is not resumed from here.
            if (remainingTime > 0) {
                mIndicator.postDelayed(resumeBgmTask, remainingTime);
            }
        }
    }
}
