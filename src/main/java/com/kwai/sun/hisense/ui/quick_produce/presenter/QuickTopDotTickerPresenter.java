/*
 * Shows four indicator dots at the top during the countdown and resumes the backing track at the
 * right moment. startCountdown shows the dot bar, runs a CountDownTicker whose ticks dim the dots,
 * and schedules dotTicker to resume the track 5000 ms minus the start time later. Any status other
 * than COUNTDOWN or RECORDING, and unbind, cancel both and hide the bar.
 */
package com.kwai.sun.hisense.ui.quick_produce.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.quick_produce.QuickRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.velbeno.utility.CountDownTicker;

public class QuickTopDotTickerPresenter extends QuickRecordPresenter {
    @BindView(R.id.ktv_record_countdown_top_dot_1)
    ImageView mIndicator1;
    @BindView(R.id.ktv_record_countdown_top_dot_2)
    ImageView mIndicator2;
    @BindView(R.id.ktv_record_countdown_top_dot_3)
    ImageView mIndicator3;
    @BindView(R.id.ktv_record_countdown_top_dot_4)
    ImageView mIndicator4;
    @BindView(R.id.ktv_record_countdown_top_dot)
    LinearLayout mIndicator;
    private CountDownTicker countDownTimer;
    /**
     * Filled in onBind in order 1 to 4; updateDots indexes it by tick count.
     */
    ImageView[] dots;
    /**
     * The same Runnable instance is posted and removed, which is what lets removeCallbacks cancel
     * a pending resume.
     */
    private Runnable dotTicker;

    public QuickTopDotTickerPresenter() {
    }

    @Override
    protected void onBind(MusicInfo musicInfo, QuickRecordContext ctx) {
        this.dots = new ImageView[]{this.mIndicator1, this.mIndicator2, this.mIndicator3, this.mIndicator4};
        this.dotTicker = ()->tickBgm();
    }

    private void tickBgm(){
        this.context.resumeBgm("tick");
    }


    @Override
    protected void onUnbind() {
        super.onUnbind();
        this.cancelCountdown();
    }

    @Override
    public void onSingStatusChanged(KtvRecordContext.SingStatus oldStatus, KtvRecordContext.SingStatus newStatus) {
        super.onSingStatusChanged(oldStatus, newStatus);
        if (newStatus == KtvRecordContext.SingStatus.COUNTDOWN || newStatus == KtvRecordContext.SingStatus.RECORDING) {
            return;
        }
        this.cancelCountdown();
        this.mIndicator.setVisibility(View.INVISIBLE);
    }

    public void startCountdown(int startTime) {
        // A visible bar means a countdown is already running, so a second call is ignored until
        // the bar is hidden.
        if (this.mIndicator.getVisibility() == View.VISIBLE) {
            return;
        }
        this.cancelCountdown();
        mIndicator.setVisibility(View.VISIBLE);
        // The ticker is built with 5 and 1000; its ticks drive updateDots and its finish hides the
        // bar.
        countDownTimer = new CountDownTicker(5, 1000) {
            @Override
            public void onTick(int count) {
                updateDots(count);
            }

            @Override
            public void onFinish() {
                mIndicator.setVisibility(View.INVISIBLE);
            }
        };

        countDownTimer.start();

        // 倒计时结束前延迟恢复伴奏
        int delayMills = this.computeDelay(startTime);
        // Example: startTime 2000 gives a 3000 ms delay; a startTime of 5000 or more gives none,
        // so the track is not resumed from here.
        if (delayMills > 0) {
            this.mIndicator.postDelayed(this.dotTicker, (long) delayMills);
        }

    }

    private void cancelCountdown() {
        // Only a running ticker is cancelled; the pending track resume is removed as well.
        if (this.countDownTimer != null && this.countDownTimer.isRunning()) {
            this.countDownTimer.cancel();
        }
        // mIndicator can be null after the view binding has been cleared, in which case there is
        // nothing to remove.
        if (this.mIndicator != null) {
            this.mIndicator.removeCallbacks(this.dotTicker);
        }
    }

    private void updateDots(int count) {
        for (int i = 0; i < this.dots.length; ++i) {
            // Example: count 3 keeps dots 0 and 1 at full alpha, fades dot 2 to 0.3 and sets dot 3
            // to 0.3 at once; count 5 or more leaves all four at full alpha, and 0 or less dims
            // them all.
            if (i == count - 1) {
                this.dots[i].animate().alpha((float) 0.3);
            } else if (i > count - 1) {
                this.dots[i].setAlpha((float) 0.3);
            } else {
                this.dots[i].setAlpha((float) 1);
            }
        }

    }

    private int computeDelay(int position) {
        return 5000 - position;
    }




}
