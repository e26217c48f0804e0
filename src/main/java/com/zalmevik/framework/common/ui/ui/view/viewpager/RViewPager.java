/*
 * A ViewPager whose paging can be turned off, which treats an IllegalArgumentException during
 * touch interception as no interception, and which also intercepts horizontal scrolls detected by
 * a GestureDetector. When paging is off, both touch methods return false and the pager ignores
 * drags. Page changes made from code can skip the animation after disableAnimation is called.
 */
package com.zalmevik.framework.common.ui.ui.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import app.process2.AppContextHolder;

public class RViewPager extends ViewPager {

  public boolean pagingEnabled = true;
  public boolean animationDisabled = false;
  public boolean needHorizontalIntercept = true;
  public GestureDetector gestureDetector = new GestureDetector(getContext(),
      new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
            final float distanceY) {
          // The distances are per step since the last onScroll. For example, distanceX 12,
          // distanceY 5 and a slop of 8 lead to interception, provided needHorizontalIntercept is
          // set.
          return Math.abs(distanceX) > Math.abs(distanceY)
              && Math.abs(distanceX) > touchSlop
              && needHorizontalIntercept;
        }
      });
  /**
   * Initialized after gestureDetector, but it is only read inside onScroll, so it is set by the
   * time a touch arrives.
   */
  public int touchSlop = ViewConfiguration.get(AppContextHolder.getApplication()).getScaledTouchSlop();

  public RViewPager(Context context) {
    this(context, null);
  }

  public RViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void disableAnimation() {
    animationDisabled = true;
  }

  @Override
  public boolean onInterceptTouchEvent(final MotionEvent event) {
    if (!pagingEnabled) {
      return false;
    }
    boolean intercepted;
    try {
      // An IllegalArgumentException thrown by the base class is logged and treated as no
      // interception.
      intercepted = super.onInterceptTouchEvent(event);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      intercepted = false;
    }
    // The detector is only asked when the base class did not intercept.
    return intercepted || gestureDetector.onTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    if (pagingEnabled) {
      try {
        return super.onTouchEvent(event);
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }
    return false;
  }

  public void setPagingEnabled(final boolean enable) {
    pagingEnabled = enable;
  }

  public void setNeedHorizantalIntercept(final boolean need) {
    needHorizontalIntercept = need;
  }

  @Override
  public void setCurrentItem(final int item) {
    // Once disableAnimation has been called, the one-argument form always jumps to the page.
    super.setCurrentItem(item, !animationDisabled);
  }
}
