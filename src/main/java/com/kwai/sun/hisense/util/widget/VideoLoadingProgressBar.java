/*
 * A progress bar that draws two white bars spreading out from the horizontal centre, with the
 * progress value setting both their width and their alpha. onLayout records the view's edges, and
 * onDraw turns progress over max into a ratio that it uses to size and fade both drawables.
 * beginAnimation builds an endlessly repeating animator that feeds progress values in and asks for
 * a redraw on each frame. stopAnimation cancels that animator and resets progress to 0.
 */
package com.kwai.sun.hisense.util.widget;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

public class VideoLoadingProgressBar extends ProgressBar {

  private static final float OFFSET = 0.6F;

  private ValueAnimator animator;
  private Drawable leftDrawable, rightDrawable;
  private boolean laidOut;
  private int layoutLeft;
  private int layoutRight;
  private int layoutTop;
  private int layoutBottom;
  private boolean animationRequested;
  private boolean animating;

  AnimatorListenerAdapter animatorListener;

  public VideoLoadingProgressBar(Context context) {
    super(context);
    init();
  }

  public VideoLoadingProgressBar(Context context,
      AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public VideoLoadingProgressBar(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  void init() {
    this.setPadding(0, 0, 0, 0);
    leftDrawable = new ColorDrawable(Color.WHITE);
    rightDrawable = new ColorDrawable(Color.WHITE);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Only a real size change with a positive width updates the stored edges, which the bounds
    // methods use to get the width.
    if (changed && (right - left) > 0) {
      layoutLeft = left;
      layoutRight = right;
      layoutTop = top;
      layoutBottom = bottom;
      laidOut = true;
      if (animationRequested && !animating) {
        beginAnimation();
      }
    }
  }

  @Override
  protected synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (leftDrawable != null && rightDrawable != null) {
      // The ratio runs from 0 at no progress to 1 at getMax(); for example, progress 30 of max 100
      // gives 0.3.
      float progressRatio = (float) getProgress() / getMax();
      updateAlpha(progressRatio);
      updateBounds(progressRatio);
      leftDrawable.draw(canvas);
      rightDrawable.draw(canvas);
    }
  }

  // Fades in up to 0.4, keeps the current alpha between 0.4 and 0.6, then fades out.
  private void updateAlpha(float progressRatio) {
    int alpha = 255;
    if (progressRatio <= 0.4F) {
      // The 0.2 offset starts the fade-in at 51 and brings it to 153 at a ratio of 0.4.
      int risingAlpha = (int) ((progressRatio + 0.2F) * 255.0F);
      if (risingAlpha <= 255) {
        alpha = risingAlpha;
      }
    } else if (progressRatio >= OFFSET && progressRatio <= 1.0F) {
      // At 0.6 this gives 153, which matches the end of the fade-in, and it falls to 0 at a ratio
      // of 1.
      alpha = (int) ((1.0F - progressRatio) * 1.5000001F * 255.0F);
      if (alpha < 0) {
        alpha = 0;
      }
    } else {
      alpha = -1;
    }
    if (alpha > -1) {
      leftDrawable.setAlpha(alpha);
      rightDrawable.setAlpha(alpha);
    }
  }

  private void updateBounds(float progressRatio) {
    // Past OFFSET the bars stay at full width, and only the alpha keeps changing.
    if (progressRatio <= OFFSET) {
      updateLeftBounds(progressRatio);
      updateRightBounds(progressRatio);
    } else {
      updateLeftBounds(OFFSET);
      updateRightBounds(OFFSET);
    }
  }

  private void updateLeftBounds(float progressRatio) {
    int width = layoutRight - layoutLeft;
    int halfWidth = width / 2;
    // The left edge reaches 0 at OFFSET. For example, with width 200 and
    // ratio 0.3: 100 - 100 / 0.6 * 0.3 = 50.
    int left = (int) (halfWidth - (halfWidth / OFFSET * progressRatio));
    int top = 0;
    int right = (layoutRight - layoutLeft) / 2;
    int bottom = getHeight();
    leftDrawable.setBounds(left, top, right, bottom);
  }

  private void updateRightBounds(float progressRatio) {
    int width = layoutRight - layoutLeft;
    int halfWidth = width / 2;
    int left = halfWidth;
    int top = 0;
    // The right edge grows from the centre and reaches the full width at OFFSET; with width 200
    // and ratio 0.3 it is 100 + 100 / 0.6 * 0.3 = 150.
    int right = (int) (halfWidth + ((width - halfWidth) / OFFSET * progressRatio));
    int bottom = getHeight();
    rightDrawable.setBounds(left, top, right, bottom);
  }

  private void beginAnimation() {
    if (!animating) {
      animating = true;
      // Cancels any previous animator and sets progress to 0, so the new animator starts from 0
      // and sweeps up to getMax() once per second.
      stopAnimation();
      animator = ValueAnimator.ofInt(getProgress(), getMax());
      animator.setDuration(1000);
      animator.setInterpolator(new AccelerateDecelerateInterpolator());
      animator.setRepeatMode(ValueAnimator.RESTART);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.addUpdateListener(this::applyAnimatedProgress);
      animator.addListener(new VideoLoadingAnimatorListener(this));
      animator.start();
    }
  }

  private void applyAnimatedProgress(ValueAnimator animator) {
    setProgress((Integer) animator.getAnimatedValue());
    try {
      // postInvalidate can be called off the UI thread, and it leads to onDraw redrawing the bars
      // from the new progress.
      postInvalidate();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void stopAnimation() {
    if (animator != null) {
      if (animator.isRunning()) {
        animator.cancel();
      }
      animator = null;
    }
    resetState();
  }

  final void resetState() {
    animating = false;
    animationRequested = false;
    setProgress(0);
  }

}
