/*
 * Horizontal scroll view that reports drawing, scroll changes and the end of scrolling to one
 * OnScrollListener. A touch marks the view as touching. On release or cancel, a check runs every
 * 20 ms comparing the scroll X with the last sample, and once two samples match it reports
 * onStopScroll and clears touching, so a fling after the finger lifts still counts as scrolling. A
 * scrollTo call reports a stop at once only when the view is not touching and stopOnScroll is
 * true.
 */
package com.kwai.sun.hisense.ui.view.trimvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;

import com.velbeno.utility.UiThreadUtil;

public class AdvHorizontalScroller extends HorizontalScrollView {
  OnScrollListener scrollListener;
  protected boolean touching;
  protected boolean stopOnScroll;

  public AdvHorizontalScroller(Context context) {
    super(context);
  }

  public AdvHorizontalScroller(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public AdvHorizontalScroller(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void scrollTo(int x, int y) {
    super.scrollTo(x, y);
    if (this.scrollListener != null && !touching && stopOnScroll) {
      this.scrollListener.onStopScroll();
    }
  }

  public void setOnScrollListener(OnScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (this.scrollListener != null) {
      this.scrollListener.onScrollerDraw(canvas);
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Drops a pending settle check so it does not keep polling after the view leaves the window.
    UiThreadUtil.removeCallbacks(settleChecker);
  }

  @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    if (this.scrollListener != null) {
      // The second argument is the previous horizontal offset, not a vertical one.
      this.scrollListener.onScrollChange(l, oldl);
    }
  }

  private Runnable settleChecker = new Runnable() {
    @Override public void run() {
      int lastX = lastScrollX;
      lastScrollX = getScrollX();
      // Example: a drag starts at X 100 and a fling ends at 340; checks read 250, then 340, then
      // 340, and only the third, matching the previous sample, reports the stop.
      if (lastX == lastScrollX) {
        if (scrollListener != null) {
          scrollListener.onStopScroll();
        }
        touching = false;
      } else {
        UiThreadUtil.postDelayed(this, 20);
      }
    }
  };
  int lastScrollX = -1;

  @Override public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastScrollX = getScrollX();
        // Cancels a check left from an earlier release so a new drag is not reported as stopped.
        UiThreadUtil.removeCallbacks(settleChecker);
        touching = true;
        break;
      case MotionEvent.ACTION_MOVE:
        touching = true;
        break;
      case MotionEvent.ACTION_CANCEL:
        UiThreadUtil.postDelayed(settleChecker, 20);
        break;
      case MotionEvent.ACTION_UP:
        UiThreadUtil.postDelayed(settleChecker, 20);
        break;
      default:
        break;
    }
    return super.onTouchEvent(ev);
  }

  public interface OnScrollListener {
    void onScrollerDraw(Canvas canvas);

    void onScrollChange(int scrollX, int scrollY);

    void onStopScroll();
  }
}
