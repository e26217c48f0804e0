/*
 * Countdown timer that drives a CountDownTextView. Each tick shows the remaining count with the
 * idle text, color and background. Finishing switches to the finished style and makes the view
 * clickable again. Both text resources are format strings filled with a count of intervals.
 */
package com.kwai.sun.hisense.ui.view;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

class CountDownTextTimer extends CountDownTimer {
    final CountDownTextView textView;
    private long millisInFuture;

    private long countDownInterval;

    CountDownTextTimer(CountDownTextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onFinish() {
        // Passes the total number of intervals, not zero: for example 60000 / 1000 = 60.
        textView.setText(textView.getContext().getResources().getString(textView.finishedTextRes,
                millisInFuture / countDownInterval));
        textView.setTextColor(textView.finishedTextColor);
        textView.setBackgroundResource(textView.finishedBackgroundRes);
        textView.setClickable(true);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText(textView.getContext().getResources().getString(textView.idleTextRes,
                millisUntilFinished / countDownInterval));
        textView.setTextColor(textView.idleTextColor);
        textView.setBackgroundResource(textView.idleBackgroundRes);
    }
}
