/*
 * Moves a ViewPager2 under program control by simulating a touch drag on its RecyclerView.
 * beginFakeDrag resets the drag state, records the start time, prepares a VelocityTracker and
 * feeds it a down event. Each fakeDragBy scrolls the RecyclerView by a whole-pixel delta and
 * records a move event. endFakeDrag turns the recorded events into a velocity and flings, or falls
 * back to snapToPage. Calls must run begin, then any number of fakeDragBy, then end, because all
 * three share dragStartTime, dragPosition, accumulatedScroll and the tracker.
 */
package ui.pager;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.e_2;

public final class FakeDragController {

  public final e_2 scrollHandler;
  public final RecyclerView recyclerView;
  public final ViewPager2 viewPager;

  public long dragStartTime;
  public int maximumFlingVelocity;
  public float dragPosition;
  public int accumulatedScroll;
  public VelocityTracker velocityTracker;

  public FakeDragController(ViewPager2 viewPager, e_2 scrollHandler, RecyclerView recyclerView) {
    this.viewPager = viewPager;
    this.scrollHandler = scrollHandler;
    this.recyclerView = recyclerView;
  }

  /**
   * Simulates dragging by injecting a {@link MotionEvent} to {@link #velocityTracker}
   */
  public final void dispatchMotionEvent(long time, int action, float x, float y) {
    // The event uses dragStartTime as its down time so the tracker sees one continuous gesture. It
    // is recycled right after the tracker has consumed it.
    MotionEvent obtain = MotionEvent.obtain(dragStartTime, time, action, x, y, 0);
    velocityTracker.addMovement(obtain);
    obtain.recycle();
  }

  /** Start fake drag */
  @UiThread
  public boolean beginFakeDrag() {
    // Refuses to start, leaving all state untouched, when scrollHandler.g() is true.
    if (scrollHandler.g()) {
      return false;
    }

    // Zeroing both counters makes fakeDragBy's rounding start fresh for this drag.
    accumulatedScroll = 0;
    dragPosition = 0;
    dragStartTime = SystemClock.uptimeMillis();

    ensureVelocityTracker();
    scrollHandler.k();
    // Halt a running scroll before the fake drag begins
    if (!scrollHandler.i()) {
      recyclerView.stopScroll();
    }

    // The down event at the origin anchors the tracker; later moves report dragPosition along the
    // pager's axis.
    dispatchMotionEvent(dragStartTime, MotionEvent.ACTION_DOWN, 0, 0);
    return true;
  }

  public final void ensureVelocityTracker() {
    VelocityTracker vt = velocityTracker;
    if (vt == null) {
      // The tracker and the device's scaled maximum fling velocity are obtained only once; later
      // drags clear the same tracker to discard old events.
      velocityTracker = VelocityTracker.obtain();
      ViewConfiguration configuration = ViewConfiguration.get(viewPager.getContext());
      maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    } else {
      vt.clear();
    }
  }

  /** End fake drag */
  @UiThread
  public boolean endFakeDrag() {
    if (!scrollHandler.h()) {
      return false;
    }

    scrollHandler.m();

    VelocityTracker velocityTracker = this.velocityTracker;
    // A unit of 1000 gives pixels per second, capped at maximumFlingVelocity. This step relies on
    // beginFakeDrag having created the tracker.
    velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
    int xVelocity = (int) velocityTracker.getXVelocity();
    int yVelocity = (int) velocityTracker.getYVelocity();
    // When the RecyclerView does not start a fling, viewPager.snapToPage() is called instead.
    if (!recyclerView.fling(xVelocity, yVelocity)) {
      viewPager.snapToPage();
    }

    return true;
  }

  @UiThread
  public boolean fakeDragBy(float offsetPxFloat) {
    // Does nothing unless scrollHandler.h(), the same check endFakeDrag and isDragging use, is
    // true.
    if (!scrollHandler.h()) {
      return false;
    }

    // The offset is negated, so the scroll runs opposite to the drag offset.
    float offsetPx = -offsetPxFloat;
    dragPosition += offsetPx;

    // Scrolling the rounded gap between the exact float total and the pixels already scrolled
    // keeps rounding error from building up. For example, three offsets of -0.4 give totals of
    // 0.4, 0.8 and 1.2, which produce steps of 0, 1 and 0 pixels.
    int offsetPxRounded = Math.round(dragPosition - accumulatedScroll);
    accumulatedScroll += offsetPxRounded;

    long time = SystemClock.uptimeMillis();
    boolean isHorizontal = viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL;
    int offsetX = isHorizontal ? offsetPxRounded : 0;
    int offsetY = isHorizontal ? 0 : offsetPxRounded;
    // The tracker gets the unrounded cumulative position on the pager's axis and 0 on the other
    // axis.
    float x = isHorizontal ? dragPosition : 0f;
    float y = isHorizontal ? 0f : dragPosition;

    recyclerView.scrollBy(offsetX, offsetY);
    dispatchMotionEvent(time, MotionEvent.ACTION_MOVE, x, y);

    return true;
  }

  public boolean isDragging() {
    return scrollHandler.h();
  }
}
