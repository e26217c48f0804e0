/*
 * Starts and undoes the pre-recording countdown of the quick KTV recorder in response to
 * sing-status changes. Entering COUNTDOWN saves the segment position and chooses, through the
 * context's controller, how the countdown begins. Entering PAUSE directly from COUNTDOWN restores
 * the saved position and seeks the lyrics back to it.
 */
package com.kwai.sun.hisense.ui.quick_produce.presenter;

import butterknife.BindView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.quick_produce.view.QuickProduceLyricView;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.velbeno.utility.Log;

public class QuickCountDownPresenter extends QuickRecordPresenter {
    @BindView(R.id.sg_lyrics)
    QuickProduceLyricView mLyricsView;
    /**
     * The segment position saved when the countdown starts; pauseCountdown restores it.
     */
    private int lastSegmentPosition;

    public QuickCountDownPresenter() {
    }

    @Override
    public void onSingStatusChanged(KtvRecordContext.SingStatus oldStatus, KtvRecordContext.SingStatus newStatus) {
        super.onSingStatusChanged(oldStatus, newStatus);
        if (newStatus == KtvRecordContext.SingStatus.COUNTDOWN) {
            resumeCountdown(oldStatus);
        } else if (newStatus == KtvRecordContext.SingStatus.PAUSE) {
            pauseCountdown(oldStatus);
        }
    }

    private void pauseCountdown(KtvRecordContext.SingStatus oldStatus) {
        // Only a pause that interrupts the countdown is handled; pauses from other states leave
        // the position alone.
        if (oldStatus != KtvRecordContext.SingStatus.COUNTDOWN) {
            return;
        }
        this.context.setSegmentPosition(this.lastSegmentPosition, this.tag + " pause");
        this.mLyricsView.seekTo(this.context.mSegmentPosition, true, true, this.tag + " pause");
    }

    private void resumeCountdown(KtvRecordContext.SingStatus oldStatus) {
        this.lastSegmentPosition = this.context.mSegmentPosition;
        // 选段位置或前奏时间足够倒计时5s
        if (this.lastSegmentPosition - 5000 >= 0 || this.context.getPreludeTime() >= 5000) {
            // Example: prelude 8000 and segment 2000 leave 6000 ms of prelude before the segment,
            // so the backing track is resumed with no controller countdown.
            if (oldStatus == KtvRecordContext.SingStatus.UNSTART && this.context.getPreludeTime() - this.lastSegmentPosition >= 5000) {//前奏时间够直接点播放音乐
                this.context.resumeBgm(tag + " 0");
            } else {
                // This tests the context's current status rather than newStatus; in that case the
                // segment is moved to the range start before a 5000 ms countdown.
                if (this.context.mSingStatus == KtvRecordContext.SingStatus.UNSTART) {//还没开始录
                    Log.info(this.tag, "还没开始录，那么从选段开始倒计时5s");
                    this.context.setSegmentPosition(this.context.mRange.start, this.tag + "onSingStatusChanged UNSTART");
                    this.context.mController.startCountDown(5000, this.tag + " onSingStatusChanged UNSTART");
                } else if (oldStatus == KtvRecordContext.SingStatus.PAUSE && this.context.mPreludeTime > 0 && this.context.mPlayPosition < this.context.mPreludeTime) {
                    this.context.mController.startCountDown(0, this.tag + " onSingStatusChanged mPreludeTime");
                } else {
                    Log.info(this.tag, "正常情况，从暂停位置往前倒(mv 3s, song 5s)");
                    this.context.mController.startCountDown(5000, this.tag + " onSingStatusChanged last");
                }
            }
        } else {
            this.context.mController.startCountDown(5000, this.tag + " onSingStatusChanged");
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
    }
}
