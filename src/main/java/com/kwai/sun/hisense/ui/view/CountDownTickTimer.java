/*
 * Drives a CountDownTextView through a countdown. Each tick writes the number of whole intervals
 * left into the view's pending text resource and applies the pending color and background.
 * Finishing writes the total interval count into the finished resource, applies the finished
 * styling and makes the view clickable.
 */
package com.kwai.sun.hisense.ui.view;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

class CountDownTickTimer extends CountDownTimer {

  private long totalMillis;
  private long intervalMillis;

  final CountDownTextView textView;

  CountDownTickTimer(final CountDownTextView textView, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.textView = textView;

    this.totalMillis = millisInFuture;
    this.intervalMillis = countDownInterval;
  }

  @SuppressLint("ResourceAsColor")
  @Override
  public void onTick(long millisUntilFinished) {
    // The shown number is truncated to whole intervals: 4500 ms left with a 1000 ms interval
    // formats as 4. A zero interval throws ArithmeticException here.
    textView.setText(textView.getContext().getResources().
      getString(textView.pendingTextResId, (millisUntilFinished / intervalMillis)));
    textView.setTextColor(textView.pendingTextColor);
    textView.setBackgroundResource(textView.pendingBackgroundResId);

  }

  @SuppressLint("ResourceAsColor")
  @Override
  public void onFinish() {
    // Uses the full count rather than zero: 10000 ms total over 1000 ms intervals formats as 10.
    textView.setText(textView.getContext().getResources().
      getString(textView.finishedTextResId, (totalMillis / intervalMillis)));
    textView.setTextColor(textView.finishedTextColor);
    textView.setBackgroundResource(textView.finishedBackgroundResId);
    textView.setClickable(true);
  }

}
