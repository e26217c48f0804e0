/*
 * Countdown started by CustomToast.showWithDuration. Its ticks do nothing, and finishing cancels
 * only this timer, leaving the toast untouched.
 */
package com.kwai.sun.hisense.util.util;

import android.os.CountDownTimer;

class ToastCountdownTimer extends CountDownTimer {
    final CustomToast toast;

    public ToastCountdownTimer(CustomToast toast, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.toast = toast;
    }

    @Override
    public void onFinish() {
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
