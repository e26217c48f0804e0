/*
 * Moves a ViewPager2 to a page, either directly or by animating a fake drag with a chosen duration
 * and easing. scrollTo runs a ValueAnimator over the whole pixel distance. Its update listener
 * feeds the per-frame deltas to fakeDragBy, between beginFakeDrag at the start and endFakeDrag at
 * the end or on cancel. The cancelled flag, set by markCancelled or release, stops a running
 * animation from making any further drag calls. release also cancels the animation and drops the
 * pager, after which scrollTo does nothing.
 */
package zalnedex.viewpager;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.viewpager2.widget.ViewPager2;

import com.kwai.robust.PatchProxy;

public class FakeDragController {

  /**
   * Quintic ease-out, f(x) = (x - 1)^5 + 1: f(0) = 0, f(1) = 1 and f(0.5) = 0.96875, so almost all
   * of the distance is covered in the first half.
   */
  public static final Interpolator QUINT_OUT_INTERPOLATOR = new Interpolator() {
    @Override
    public float getInterpolation(float x) {
      x = x - 1.0f;
      return x * x * x * x * x + 1.0f;
    }
  };

  public ViewPager2 pager;
  public ValueAnimator animator;
  /**
   * Created on the first linear scroll and reused afterwards.
   */
  public Interpolator interpolator;
  /**
   * Once set, nothing here clears it, so the controller stops driving the pager for good.
   */
  public boolean cancelled;

  public FakeDragController(ViewPager2 pager) {
    this.pager = pager;
  }

  /**
   * Only a running animator is cancelled and cleared; a finished one stays referenced until the
   * next scrollTo replaces it.
   */
  public final void cancelAnimator() {
    if (PatchProxy.applyVoid(null, this, FakeDragController.class, "2")) {
      return;
    }
    if (animator != null && animator.isRunning()) {
      animator.cancel();
      animator = null;
    }
  }

  public void release() {
    if (PatchProxy.applyVoid(null, this, FakeDragController.class, "4")) {
      return;
    }
    // The flag is set before the cancel, so the cancel callback skips endFakeDrag on the pager
    // that is about to be dropped.
    markCancelled();
    cancelAnimator();
    pager = null;
  }

  public void markCancelled() {
    cancelled = true;
  }

  /**
   * Ends the pager's fake drag first, then stops any running animator.
   */
  public void endDrag() {
    if (PatchProxy.applyVoid(null, this, FakeDragController.class, "3")) {
      return;
    }
    if (pager != null) {
      pager.endFakeDrag();
    }
    cancelAnimator();
  }

  public void scrollTo(
          final int position, boolean smooth, long duration, boolean linear) {
    if (PatchProxy.isSupport(FakeDragController.class) && PatchProxy.applyVoidFourRefs(position, smooth, duration, linear, this, FakeDragController.class, "1")) {
      return;
    }
    if (pager == null) {
      return;
    }
    cancelAnimator();
    // The animated path needs a smooth move with a positive duration; all other requests fall
    // through to setCurrentItem.
    if (smooth && duration > 0) {
      int currentItem = 0;
      int pageSize = -1;
      if (pager != null) {
        currentItem = pager.getCurrentItem();
        // Page size is the width for a horizontal pager and the height for a vertical one; if the
        // pager is null it stays -1, which skips the animation.
        pageSize =
                pager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL
                        ? pager.getWidth()
                        : pager.getHeight();
      }
      // If the page size is not positive or the pager is already on the target, nothing happens,
      // not even setCurrentItem. Example: width 1080, current page 2, target 4 animates 0 to 2160;
      // target 1 animates 0 to -1080.
      if (pageSize > 0 && currentItem != position) {
        // Animate the total pixel distance and feed the deltas to a fake drag.
        animator = ValueAnimator.ofInt(0, pageSize * (position - currentItem));
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                  // Starts at 0 to match the first animated value, so each update applies only the
                  // pixels added since the last frame.
                  public int lastValue;

                  @Override
                  public void onAnimationUpdate(ValueAnimator animator) {
                    if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "1")) {
                      return;
                    }
                    // After markCancelled, frames still arrive but no longer move the pager.
                    if (cancelled) {
                      return;
                    }
                    int value = (Integer) animator.getAnimatedValue();
                    float movement = value - lastValue;

                    if (pager != null) {
                      // Negated because ViewPager2 takes a negative fake-drag offset to move
                      // toward the next page; a step from 300 to 420 drags by -120 pixels.
                      pager.fakeDragBy(-movement);
                    }
                    lastValue = value;
                  }
                });
        animator.addListener(
                new Animator.AnimatorListener() {
                  @Override
                  public void onAnimationStart(Animator animator) {
                    if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "1")) {
                      return;
                    }
                    if (!cancelled && pager != null) {
                      pager.beginFakeDrag();
                    }
                  }

                  @Override
                  public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "2")) {
                      return;
                    }
                    // Removes both kinds of listener from the finished animator, so it sends no
                    // more callbacks.
                    if (animator != null) {
                      animator.removeAllListeners();
                      if (animator instanceof ValueAnimator) {
                        ((ValueAnimator) animator).removeAllUpdateListeners();
                      }
                    }
                    // Ends the drag begun in onAnimationStart unless the controller was cancelled
                    // or released first.
                    if (!cancelled && pager != null) {
                      pager.endFakeDrag();
                    }
                  }

                  @Override
                  public void onAnimationCancel(Animator animator) {
                    if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "3")) {
                      return;
                    }
                    if (animator != null) {
                      animator.removeAllListeners();
                      if (animator instanceof ValueAnimator) {
                        ((ValueAnimator) animator).removeAllUpdateListeners();
                      }
                    }
                    if (!cancelled && pager != null) {
                      pager.endFakeDrag();
                    }
                  }

                  @Override
                  public void onAnimationRepeat(Animator animator) {
                  }
                });
        // The linear interpolator is cached in the field; the eased path shares the static quintic
        // curve.
        if (linear) {
          if (interpolator == null) {
            interpolator = new LinearInterpolator();
          }
          animator.setInterpolator(interpolator);
        } else {
          animator.setInterpolator(QUINT_OUT_INTERPOLATOR);
        }
        animator.setDuration(duration);
        animator.start();
      }
    } else if (pager != null){
      // Also reached for a smooth move whose duration is zero or negative; ViewPager2 then runs
      // its own smooth scroll.
      pager.setCurrentItem(position, smooth);
    }
  }
}
