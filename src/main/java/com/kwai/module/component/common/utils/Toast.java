/*
 * Extends the platform Toast with a custom layout, window flags and a fade-in/fade-out of its
 * content view. The constructor rewrites the toast's internal window params by reflection. It also
 * registers a one-shot layout listener that fades the content in and, mShowingDuration later,
 * fades it out and cancels the toast. show(int) supports any millisecond length by re-showing
 * every second on a main-thread handler until cancel() sets mIsCanceled, which stops that loop and
 * clears pending callbacks.
 */
package com.kwai.module.component.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.kwai.common.android.c.a_2;
import com.kwai.common.android.d;
import com.kwai.module.component.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

public class Toast extends android.widget.Toast {

  public static final int LENGTH_SHORT = 0;
  public static final int LENGTH_LONG = 1;
  public static final int LENGTH_4S = 4000;

  /**
   * Names of private fields of android.widget.Toast and its inner object, read by reflection; if
   * the platform lacks them, the window params keep their defaults.
   */
  public static final String FIELD_TN = "mTN";
  public static final String FIELD_TN_PARAMS = "mParams";

  protected static final int TOAST_ENTER_DURATION = 300;
  protected static final int TOAST_EXIT_DURATION = 200;
  @Retention(RetentionPolicy.SOURCE)
  public @interface Duration {
  }

  private View mContentView;

  private boolean mIsCanceled;

  /**
   * Delay between the fade-in starting and the fade-out starting; show(int) overwrites it before
   * the toast is shown.
   */
  private long mShowingDuration = 2000;

  private Handler mHandler = new Handler(Looper.getMainLooper());
  private TimeCount timeCount;

  Runnable mHideToastRunnable = new Runnable() {
    @Override
    public void run() {
      if (mContentView != null) {
        startHideAnim(mContentView);
      } else {
        Toast.this.cancel();
      }
    }
  };

  /**
   * The content view must be found before initToastAnimator, which attaches its listener to that
   * view; the application context is used for both the toast and the layout.
   */
  protected Toast(Context context) {
    super(context.getApplicationContext());
    LinearLayout contentView = new LinearLayout(context.getApplicationContext());

    super.setView(a_2.a(contentView, R.layout.widget_toast_layout));
    super.setGravity(Gravity.CENTER, 0, d.a(context, 0.0f));
    mContentView = getView().findViewById(R.id.toast_content);
    resetWindowManagerLayoutParams();
    initToastAnimator();
  }

  public static Toast makeText(Context context, CharSequence text, @Duration int duration) {
    Toast toast = new Toast(context);
    // Any value other than the two platform constants, such as 4000, is stored as LENGTH_LONG; the
    // real millisecond length is applied only if the caller later uses show(int).
    if (duration != LENGTH_SHORT && duration != LENGTH_LONG) {
      toast.setDuration(LENGTH_LONG);
    } else {
      toast.setDuration(duration);
    }
    TextView tv = (TextView) toast.getView().findViewById(android.R.id.message);
    tv.setText(text);
    return toast;
  }

  public View getContentView() {
    return mContentView;
  }

  public boolean isCanceled() {
    return mIsCanceled;
  }

  @Override
  public void show() {
    super.show();
  }

  public void show(int timeLength){
    // Subtracts the fade-out time so the toast disappears at the requested length, e.g. 4000 ms
    // gives 3800 ms before the 200 ms fade. It must be set before the layout listener fires, since
    // that listener reads it when posting the hide runnable.
    mShowingDuration = timeLength - TOAST_EXIT_DURATION;
    if(timeCount != null){
      timeCount.cancel();
      timeCount = null;
    }
    timeCount = new TimeCount(timeLength, 1000);
    timeCount.start();
    showUntilCancel();
  }

  @Override
  public void cancel() {
    mIsCanceled = true;
    mContentView.removeCallbacks(mHideToastRunnable);
    mHandler.removeCallbacksAndMessages(null);
    if(timeCount != null){
      timeCount.cancel();
      timeCount = null;
    }
    super.cancel();
  }

  public void showUntilCancel() {
    if (mIsCanceled) {
      return;
    }
    show();
    // Re-showing every 1000 ms keeps the toast on screen past the platform's own duration; the
    // loop ends only when cancel() marks the toast cancelled.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        showUntilCancel();
      }
    }, 1000);
  }

  private void resetWindowManagerLayoutParams() {
    try {
      Field tn = android.widget.Toast.class.getDeclaredField(FIELD_TN);
      tn.setAccessible(true);
      Object mTn = tn.get(this);
      Field params = mTn.getClass().getDeclaredField(FIELD_TN_PARAMS);
      params.setAccessible(true);
      WindowManager.LayoutParams lp = (WindowManager.LayoutParams) params.get(mTn);

      lp.windowAnimations = R.style.Animation_Toast;
      // The assignment replaces the platform's flags instead of adding to them; FLAG_NOT_TOUCHABLE
      // lets touches pass through to the window below.
      lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
          | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
          | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
          | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
          | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
      onResetWindowManagerLayoutParams(lp);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }
  }

  protected void onResetWindowManagerLayoutParams(WindowManager.LayoutParams lp) {
  }

  private void initToastAnimator() {
    mContentView.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
          @Override
          public void onGlobalLayout() {
            // Global layout can fire many times, so the listener removes itself right after the
            // first pass; this runs the fade-in and schedules the hide only once.
            startShowAnim(mContentView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
              mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            mContentView.postDelayed(mHideToastRunnable, mShowingDuration);
          }
        });
  }

  private void startShowAnim(View view) {
    view.setAlpha(0);
    view.animate()
        .alpha(1)
        .setDuration(TOAST_ENTER_DURATION)
        .setInterpolator(new FastOutSlowInInterpolator())
        .start();
  }

  private void startHideAnim(final View view) {
    view.animate()
        .alpha(0)
        .setDuration(TOAST_EXIT_DURATION)
        .setInterpolator(new FastOutSlowInInterpolator())
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            Toast.this.cancel();
          }
        })
        .start();
  }

  private class TimeCount extends CountDownTimer {
    public TimeCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    /**
     * TimeCount does nothing on ticks; it only counts down timeLength and cancels itself at the
     * end.
     */
    @Override
    public void onFinish() {
      this.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
  }
}
