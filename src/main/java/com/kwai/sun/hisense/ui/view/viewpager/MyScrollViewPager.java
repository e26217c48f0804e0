/*
 * A ViewPager whose paging can be switched off through swipeEnabled, and which reports when the
 * user drags outward past the first or last page. When swipeEnabled is false, both touch methods
 * return false and both scroll queries report that no scrolling is possible. On the first or last
 * page, onTouchEvent records the x of the down event. On release it compares the release x with
 * that start and calls the listener if the drag was more than 200 pixels outward. Every event that
 * is not blocked is still passed to the normal ViewPager handling.
 */
package com.kwai.sun.hisense.ui.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class MyScrollViewPager extends ViewPager {

  public static final int SWIPE_THRESHOLD = 200;
  public float touchStartX;
  public OnSwipeOutListener swipeOutListener;
  public boolean swipeEnabled = true;

  public MyScrollViewPager(Context context) {
    super(context);
  }

  public MyScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final void notifySwipeOutAtStart() {
    if (PatchProxy.applyVoid(null, this, MyScrollViewPager.class, "1")) {
      return;
    }
    // Without a listener, a swipe-out is ignored.
    if (this.swipeOutListener != null) {
      this.swipeOutListener.onSwipeOutAtStart();
    }
  }

  public final void notifySwipeOutAtEnd() {
    if (PatchProxy.applyVoid(null, this, MyScrollViewPager.class, "2")) {
      return;
    }
    if (this.swipeOutListener != null) {
      this.swipeOutListener.onSwipeOutAtEnd();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    Object result = PatchProxy.applyOneRefs(ev, this, MyScrollViewPager.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Boolean)result).booleanValue();
    }
    if (!this.swipeEnabled) {
      return false;
    } else {
      return super.onInterceptTouchEvent(ev);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    Object result = PatchProxy.applyOneRefs(ev, this, MyScrollViewPager.class, "5");
    if (result != PatchProxyResult.class) {
      return ((Boolean)result).booleanValue();
    }
    if (!this.swipeEnabled) {
      return false;
    } else {
      // On middle pages no swipe-out is possible, so the stored start is reset to 0.
      if (this.getCurrentItem() != 0 && this.getCurrentItem() != this.getAdapter()
          .getCount() - 1) {
        this.touchStartX = 0.0F;
      } else {
        int action = ev.getAction();
        float x = ev.getX();
        // Remember where the gesture started so the release can be measured against it.
        if ((action & 255) == 0) {
          this.touchStartX = x;
        }
        // On release at the first or last page, a swipe past the threshold leaves the pager.
        if ((action & 255) == 1) {
          // For example, on page 0, a press at x 100 and a release at x 350 moves 250 to the
          // right, which is more than 200, so the start listener fires.
          if (this.getCurrentItem() == 0 && x - this.touchStartX > 200.0F) {
            this.notifySwipeOutAtStart();
          }

          // For example, on the last page, a press at 400 and a release at 150 gives 150 < 200, so
          // the end listener fires. With a single page both checks apply, and the direction
          // decides which one fires.
          if (this.getCurrentItem() == this.getAdapter().getCount() - 1
              && x < this.touchStartX - 200.0F) {
            this.notifySwipeOutAtEnd();
          }
        }
      }

      // Any exception thrown by ViewPager's own handling is caught and the event is reported as
      // not consumed.
      try {
        return super.onTouchEvent(ev);
      } catch (Exception e) {
        return false;
      }
    }
  }

  @Override
  public boolean canScrollHorizontally(int direction) {
    // Reports the flag for every direction and every page, so parents see the pager as scrollable
    // exactly while swiping is enabled.
    return this.swipeEnabled;
  }

  @Override
  public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
    if (PatchProxy.isSupport(MyScrollViewPager.class)) {
      Object result = PatchProxy.apply(new Object[]{v, Boolean.valueOf(checkV), Integer.valueOf(dx), Integer.valueOf(x), Integer.valueOf(y)}, this, MyScrollViewPager.class, "6");
      if (result != PatchProxyResult.class) {
        return ((Boolean)result).booleanValue();
      }
    }
    // When disabled, it reports that no view under the touch can scroll by dx, instead of asking
    // the superclass.
    return this.swipeEnabled ? super.canScroll(v, checkV, dx, x, y) : false;
  }

  public void setOnSwipeOutListener(MyScrollViewPager.OnSwipeOutListener listener) {
    this.swipeOutListener = listener;
  }

  public interface OnSwipeOutListener {
    void onSwipeOutAtStart();

    void onSwipeOutAtEnd();
  }
}
