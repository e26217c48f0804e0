/*
 * Shows a countdown as text, with its duration, step, and a string, text colour and background for
 * each of the begin, tick and finish states taken from XML attributes in seconds. startCountDown
 * runs an inner CountDownTimer whose callbacks write the remaining whole steps into the text.
 * Clicks stay off from start until onFinish or cancelCountDown turns them back on and shows the
 * finish state. The timer lives in countDownTimer; it is created on the first start and reused by
 * later starts until cancelCountDown clears it.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.kwai.sun.hisense.R;

public class CountDownTextView extends AppCompatTextView {
  public static final int defaultSecondsInFuture = 60;
  public static final int defaultCountDownInterval = 1;
  /**
   * Kept in milliseconds, while the XML attributes and defaults are in seconds.
   */
  public long millisInFuture = 1000L * defaultSecondsInFuture;
  public long countDownInterval = 1000L * defaultCountDownInterval;
  public int tickStringRes = 0;
  public int beginStringRes = 0;
  public int finishStringRes = 0;
  public int tickTextColor = Color.WHITE;
  public int beginTextColor = Color.WHITE;
  public int finishTextColor = Color.WHITE;
  public int tickBackground = 0;
  public int beginBackground = 0;
  public int finishBackground = 0;

  public CountDownTickTimer countDownTimer;

  /**
   * Does not call readAttributes, so the field defaults stay and no begin text is set.
   */
  public CountDownTextView(Context context) {
    super(context);
  }

  public CountDownTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CountDownTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    readAttributes(context, attrs);
  }

  /**
   * reads the xml attributes.
   *
   * @param context The context
   * @param attrs   The attribute set
   */
  public final void readAttributes(Context context, AttributeSet attrs) {
    final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CountDownTextView, 0, 0);
    // Seconds are scaled to milliseconds here, e.g. secondsInFuture 30 becomes 30000.
    millisInFuture = 1000L * array.getInt(R.styleable.CountDownTextView_secondsInFuture, defaultSecondsInFuture);
    countDownInterval = 1000L * array
        .getInt(R.styleable.CountDownTextView_countDownInterval, defaultCountDownInterval);
    tickStringRes = array.getResourceId(R.styleable.CountDownTextView_tickString, 0);
    beginStringRes = array.getResourceId(R.styleable.CountDownTextView_beginString, 0);
    finishStringRes = array.getResourceId(R.styleable.CountDownTextView_finishString, 0);
    tickTextColor = array.getColor(R.styleable.CountDownTextView_tickTextColor, Color.WHITE);
    beginTextColor = array.getColor(R.styleable.CountDownTextView_beginTextColor, Color.WHITE);
    finishTextColor = array.getColor(R.styleable.CountDownTextView_finishTextColor, Color.WHITE);
    tickBackground = array.getResourceId(R.styleable.CountDownTextView_tickBackground, 0);
    beginBackground = array.getResourceId(R.styleable.CountDownTextView_beginBackground, 0);
    finishBackground = array.getResourceId(R.styleable.CountDownTextView_finishBackground, 0);
    array.recycle();
    // The format argument is the number of steps, e.g. 60000 / 1000 = 60 with the defaults.
    setText(getContext().getResources().getString(beginStringRes, millisInFuture / countDownInterval));
    setTextColor(beginTextColor);
    setBackgroundResource(beginBackground);
  }

  /**
   * cancel count down.
   */
  public void cancelCountDown() {
    // Does nothing when no timer is running or it was already cancelled.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      // Clearing the timer makes the next start build a new one from the current millisInFuture
      // and countDownInterval.
      countDownTimer = null;
      setClickable(true);
      setText(getContext().getResources().getString(finishStringRes));
      setTextColor(finishTextColor);
      setBackgroundResource(finishBackground);
    }
  }

  /**
   * start count down.
   */
  public void startCountDown() {
    // A reused timer restarts from its full duration, but keeps the values it was built with until
    // cancelCountDown clears it.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    } else {
      countDownTimer = new CountDownTickTimer(millisInFuture, countDownInterval);
    }
    countDownTimer.start();
    // Stays off until onFinish or cancelCountDown turns it back on.
    setClickable(false);
  }

  public class CountDownTickTimer extends CountDownTimer {

    /**
     * Kept here so the tick and finish labels can divide by the values this timer was built with.
     */
    public final long millisInFuture;
    public final long countDownInterval;

    public CountDownTickTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.millisInFuture = millisInFuture;
      this.countDownInterval = countDownInterval;
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Integer division drops the part step, e.g. 59400 ms left with a 1000 ms step shows 59.
      setText(
          getContext().getResources().getString(tickStringRes, (millisUntilFinished / countDownInterval)));
      setTextColor(tickTextColor);
      setBackgroundResource(tickBackground);
    }

    @Override
    public void onFinish() {
      // Shows the full step count, e.g. 60, rather than the zero left at the end.
      setText(getContext().getResources().getString(finishStringRes, millisInFuture / countDownInterval));
      setTextColor(finishTextColor);
      setBackgroundResource(finishBackground);
      setClickable(true);
    }
  }
}
