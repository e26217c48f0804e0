/*
 * Turns horizontal touch gestures into a side-bar progress between 0 and 1 and animates it to one
 * end when the finger lifts. interceptTouch and handleTouch, gated by enabled, pass events to
 * interceptTouchEvent and handleTouchEvent, which record the down point and velocity, decide from
 * touch slop, axis and current progress whether a drag starts, and convert drag distance to
 * progress through the SwipeListener's computeSwipeRatio. On release, finishSwipe picks an end
 * from fling velocity or the halfway mark, and animateProgress runs a ValueAnimator that reports
 * every frame to the SwipeListener and to the LiveSideBarAnimatorListener list. While that
 * animator runs, both touch paths consume every event.
 */
package com.kwai.hisense.live.common.view.swipe.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.ScreenUtils;

import app.util6.CollectionUtils2;
import com.kwai.sun.hisense.util.util.DisplayUtils;

import app.util6.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import scroll.SwipeTouchHandler;
import scroll.TouchInterceptor;

import app.swipe.SwipeListener;

public class SwipeToLiveSideBarMovement extends SwipeTouchHandler {
  public static final String TAG = "SwipeToLiveSideBarMovement";

  public static final float PROGRESS_MIN = 0.0f;
  public static final float PROGRESS_MAX = 1.0f;
  /**
   * 91 dp converted to pixels once at class load, e.g. 273 px at density 3.
   */
  public static final int DEFAULT_WIDTH = ScreenUtils.dpToPx(91.0f);
  public static final int SHORT_DURATION_MS = 250;
  /**
   * Dp per second; the constructor scales it by screen density into minFlingVelocity.
   */
  public static final int FLING_THRESHOLD_DP = 400; // dp
  /**
   * Used for settles that follow a touch release; programmatic moves use ACCELERATE_INTERPOLATOR.
   */
  public static final Interpolator DECELERATE_INTERPOLATOR = SwipeToLiveSideBarMovement::easeOutQuint;
  public static final Interpolator ACCELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();

  /**
   * Strip at the right screen edge where a tap does not trigger open(); see the tap check in
   * interceptTouchEvent.
   */
  public int edgeWidth = DEFAULT_WIDTH;
  /**
   * Starts at PROGRESS_MAX; isPartiallyOpen reports true for any other value.
   */
  public float progress = PROGRESS_MAX;
  public boolean isDragging;
  public boolean enabled = true;//true表示允许滑动
  public float downX;
  public float downY;
  @Nullable
  public Set<TouchInterceptor> interceptors;

  public int minFlingVelocity;
  public int maxFlingVelocity;
  public VelocityTracker velocityTracker;
  public float touchSlop;
  public boolean isLocked;
  /**
   * Makes sure onSwipeStart fires once per gesture; cleared on down and on up or cancel.
   */
  public boolean startNotified;
  public long downTime;
  public static final int MIN_SWIPE_DISTANCE = 80;
  public List<LiveSideBarAnimatorListener> sideBarListeners;

  public SwipeListener swipeListener;

  @Nullable
  public ValueAnimator animator;

  public SwipeToLiveSideBarMovement() {
    ViewConfiguration config = ViewConfiguration.get(AppContextHolder.getContext());
    // E.g. 400 dp/s at density 3 gives 1200 px/s, compared against computeXVelocity's
    // pixel-per-second result.
    minFlingVelocity = (int) (FLING_THRESHOLD_DP * AppContextHolder.getContext().getResources().getDisplayMetrics().density);
    maxFlingVelocity = config.getScaledMaximumFlingVelocity();
    touchSlop = ViewConfiguration.get(AppContextHolder.getContext()).getScaledTouchSlop();
    sideBarListeners = new ArrayList<>();
  }

  public void setEdgeWidth(int edgeWidth) {
    this.edgeWidth = edgeWidth;
  }

  public void setSwipeListener(SwipeListener swipeListener) {
    this.swipeListener = swipeListener;
  }

  @Override
  public boolean interceptTouch(View dragView, @NonNull MotionEvent ev) {
    Object result = PatchProxy.applyTwoRefs(dragView, ev, this, SwipeToLiveSideBarMovement.class, "10");
    if (result != PatchProxyResult.class) return ((Boolean) result).booleanValue();
    // With enabled false neither touch path runs, so no drag or tap handling happens at all.
    return enabled && interceptTouchEvent(ev);
  }

  @Override
  public boolean handleTouch(View dragView, @NonNull MotionEvent ev) {
    Object result = PatchProxy.applyTwoRefs(dragView, ev, this, SwipeToLiveSideBarMovement.class, "11");
    if (result != PatchProxyResult.class) return ((Boolean) result).booleanValue();
    return enabled && handleTouchEvent(ev);
  }

  public final float computeProgress(float dragDistance) {
    if (PatchProxy.isSupport(SwipeToLiveSideBarMovement.class)) {
      Object result = PatchProxy.applyOneRefs(dragDistance, this, SwipeToLiveSideBarMovement.class,
          "21");
      if (result != PatchProxyResult.class) return ((Number) result).floatValue();
    }
    if (swipeListener != null) {
      // Without a listener progress is always 0, though handleTouchEvent only reaches this call
      // when a listener is set.
      return swipeListener.computeSwipeRatio(dragDistance);
    } else {
      return 0;
    }
  }

  public void open() {
    if (PatchProxy.applyVoid(null, this, SwipeToLiveSideBarMovement.class, "6")) {
      return;
    }
    animateOpen(LiveSideBarAnimatorListener.CloseReason.UNKNOWN);
  }

  public void animateOpen(@LiveSideBarAnimatorListener.CloseReason int reason) {
    if (PatchProxy.isSupport(SwipeToLiveSideBarMovement.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(reason), this, SwipeToLiveSideBarMovement.class, "7")) {
      return;
    }
    // No-op when progress is already 1 or no listener is set; onSwipeStart is sent before
    // animating so the listener can prepare its view first.
    if (this.progress != 1.0f) {
      if (this.swipeListener != null) {
        this.swipeListener.onSwipeStart(this.progress);
        animateProgress(this.progress, 1.0f, false, reason);
      }
    }
  }

  public final void settle(float start, float finish, boolean fromTouch) {
    if (PatchProxy.isSupport(SwipeToLiveSideBarMovement.class)
        && PatchProxy.applyVoidThreeRefs(Float.valueOf(start), Float.valueOf(finish),
        Boolean.valueOf(fromTouch), this, SwipeToLiveSideBarMovement.class, "18")) {
      return;
    }
    animateProgress(start, finish, fromTouch, LiveSideBarAnimatorListener.CloseReason.UNKNOWN);
  }

  public final void animateProgress(float start, float finish, boolean fromTouch, int reason) {
    if (PatchProxy.isSupport(SwipeToLiveSideBarMovement.class)
        && PatchProxy.applyVoidFourRefs(Float.valueOf(start), Float.valueOf(finish),
        Boolean.valueOf(fromTouch), Integer.valueOf(reason), this,
        SwipeToLiveSideBarMovement.class, "19")) {
      return;
    }
    ValueAnimator animator = this.animator;
    // A request made while an animation runs is dropped, not queued, so the running target wins.
    if (animator != null && animator.isRunning()) {
      return;
    }
    if (this.swipeListener != null) {
      this.swipeListener.onSwipeMove(finish);
    }

    this.animator = ValueAnimator.ofFloat(start, finish);
    // 250 * 7 / 5 = 350 ms in integer arithmetic.
    this.animator.setDuration(SHORT_DURATION_MS * 7 / 5);
    this.animator.setInterpolator(fromTouch ? DECELERATE_INTERPOLATOR : ACCELERATE_INTERPOLATOR);

    this.animator.addUpdateListener(animation -> {
      // The field is updated each frame so getProgress and the touch code see the animated value.
      this.progress = (Float) animation.getAnimatedValue();
      if (this.swipeListener != null) {
        this.swipeListener.onSwipeProgressChanged(this.progress,
            finish == PROGRESS_MAX ? 1 : 2, fromTouch);
      }
      if (!CollectionUtils2.isEmpty(sideBarListeners)) {
        for (LiveSideBarAnimatorListener sideBarListener : sideBarListeners) {
          sideBarListener.onSlidePhotoFeedSideBar(this.progress);
        }
      }
    });
    this.animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(@NonNull Animator animation) {
        if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
          return;
        }
        super.onAnimationEnd(animation);
        if (swipeListener != null) {
          swipeListener.onSwipeFinish(finish);
        }
        if (!CollectionUtils2.isEmpty(sideBarListeners)) {
          for (LiveSideBarAnimatorListener sideBarListener : sideBarListeners) {
            sideBarListener.onSlidePhotoFeedSideBarEnd(finish, reason);
          }
        }
        // Drops the reference so a finished animator is not kept around for the next isRunning
        // checks.
        SwipeToLiveSideBarMovement.this.animator = null;
      }
    });
    this.animator.start();
  }

  public float getProgress() {
    return progress;
  }

  public boolean isPartiallyOpen() {
    return progress != PROGRESS_MAX;
  }

  public SwipeListener getSwipeListener() {
    return swipeListener;
  }

  public boolean interceptTouchEvent(@NonNull MotionEvent ev) {
    Object result = PatchProxy.applyOneRefs(ev, this, SwipeToLiveSideBarMovement.class,
        "12");
    if (result != PatchProxyResult.class) return ((Boolean) result).booleanValue();
    ValueAnimator animator = this.animator;
    // Claims every event while settling so a new gesture cannot start mid-animation.
    if (animator != null && animator.isRunning()) {
      return true;
    }
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        isDragging = false;
        downX = ev.getX();
        downY = ev.getY();
        isLocked = false;
        startNotified = false;
        downTime = 0;
        break;
      case MotionEvent.ACTION_MOVE:
        float dx = ev.getX() - downX;
        float ax = Math.abs(dx);
        float ay = Math.abs(ev.getY() - downY);
        if (swipeListener != null) {
          // A drag is only considered once horizontal movement exceeds both touch slop and the
          // vertical movement.
          if (ax > ay && ax > touchSlop) {
            isDragging = shouldStartSwipe(dx, ev);
          }
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        isDragging = false;
        // A tap (under 10 px on both axes) while progress is below 1 animates to 1, unless it
        // began in the right edge strip; e.g. with a 1080 px screen and a 273 px edge, downX must
        // be under 807.
        if (progress < 1f
            && java.lang.Math.abs(ev.getX() - downX) < 10
            && java.lang.Math.abs(ev.getY() - downY) < 10) {
          if (downX < DisplayUtils.getScreenWidth(AppContextHolder.getContext()) - edgeWidth) {
            open();
          }
        }
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
    }
    // Placed after the switch so every event, including the down, is fed to the tracker.
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(ev);
    return isDragging;
  }

  public boolean handleTouchEvent(@NonNull MotionEvent ev) {
    Object result = PatchProxy.applyOneRefs(ev, this, SwipeToLiveSideBarMovement.class,
        "16");
    if (result != PatchProxyResult.class) return ((Boolean) result).booleanValue();
    ValueAnimator animator = this.animator;
    if (animator != null && animator.isRunning()) {
      return true;
    } else if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(ev);

    switch (ev.getAction()) {
      case MotionEvent.ACTION_MOVE:
        if (isLocked) {
          return isDragging;
        }
        float dx = ev.getX() - downX;
        float ax = Math.abs(dx);
        float ay = Math.abs(ev.getY() - downY);
        if (!this.isDragging && swipeListener != null) {
          // Stricter than the intercept test: horizontal must exceed twice the vertical, e.g. ax
          // 30 passes with ay 14 but not with ay 16.
          if (ax > touchSlop && ax * 0.5f > ay) {
            // At progress 0 only a rightward drag starts; at any other progress only a leftward
            // one.
            if (progress == 0) {
              this.isDragging = dx > 0;
            } else {
              this.isDragging = dx < 0;
            }
          }
        }
        if (isDragging) {
          if (swipeListener != null) {
            if (!startNotified) {
              startNotified = true;
              swipeListener.onSwipeStart(progress);
            }
            // dx is measured from the down point, so each move gives an absolute progress for the
            // gesture rather than an increment.
            progress = computeProgress(dx);
            swipeListener.onSwipeProgressChanged(progress, dx > 0 ? 1 : 2, true);
          }
        }
        return isDragging;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // Only a real drag is settled; a release without one leaves progress untouched.
        if (isDragging) {
          finishSwipe();
        }
        isLocked = false;
        startNotified = false;
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
    }
    return isDragging;
  }

  public final boolean shouldStartSwipe(float dragDistance, @NonNull MotionEvent ev) {
    if (PatchProxy.isSupport(SwipeToLiveSideBarMovement.class)) {
      Object result = PatchProxy.applyTwoRefs(Float.valueOf(dragDistance), ev, this,
          SwipeToLiveSideBarMovement.class, "13");
      if (result != PatchProxyResult.class) return ((Boolean) result).booleanValue();
    }
    // 1 means rightward and 2 leftward, the same codes passed to onSwipeProgressChanged.
    int direction = dragDistance > 0 ? 1 : 2;
    // While the side bar is shown only a rightward drag starts a swipe
    if (progress < 1) {
      return direction == 1;
    }
    // While hidden only a leftward drag starts a swipe, unless an interceptor takes the event
    boolean toLeft = direction == 2;
    if (!toLeft) {
      return false;
    }
    boolean toRight = direction == 1;
    if (interceptors != null) {
      for (TouchInterceptor interceptor : interceptors) {
        if (interceptor.onInterceptTouch(ev, toRight)) {
          return false;
        }
      }
    }
    return toLeft;
  }

  public final void finishSwipe() {
    if (PatchProxy.applyVoid(null, this, SwipeToLiveSideBarMovement.class, "17")) {
      return;
    }
    SwipeListener swipeListener = this.swipeListener;
    if (swipeListener == null) {
      return;
    }
    // Covers a drag that ends before any move notified the start, so the listener always sees
    // start before finish.
    if (!startNotified) {
      startNotified = true;
      swipeListener.onSwipeStart(progress);
    }
    int xVelocity = computeXVelocity();
    // A fast release decides by direction alone: leftward goes to 0, rightward to 1, whatever the
    // current progress.
    if (Math.abs(xVelocity) >= this.minFlingVelocity) {
      if (xVelocity < 0) {
        this.settle(this.progress, 0, true);
      } else {
        this.settle(this.progress, 1, true);
      }
    } else {
      float old = this.progress;
      // A slow release snaps to the nearer end: 0.6 goes to 1, while exactly 0.5 goes to 0.
      if (old > 0.5f) {
        this.settle(old, 1f, true);
      } else {
        this.settle(old, 0f, true);
      }
    }
  }

  public final int computeXVelocity() {
    Object result = PatchProxy.apply(null, this, SwipeToLiveSideBarMovement.class, "23");
    if (result != PatchProxyResult.class) return ((Number) result).intValue();

    // Relies on velocityTracker being non-null; handleTouchEvent calls finishSwipe after adding
    // the up event and before recycling the tracker.
    VelocityTracker velocity = this.velocityTracker;
    // Units of 1000 give pixels per second, capped at the system maximum fling velocity.
    velocity.computeCurrentVelocity(1000, maxFlingVelocity);
    return (int) velocity.getXVelocity();
  }

  /**
   * Fast start and slow finish: t = 0 gives 0, t = 0.5 gives 0.96875, t = 1 gives 1.
   */
  public static float easeOutQuint(float t) {
    float dt = t - 1;
    return dt * dt * dt * dt * dt + 1;

  }
}
