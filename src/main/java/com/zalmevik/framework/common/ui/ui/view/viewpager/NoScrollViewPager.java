/*
 * A ViewPager whose swiping can be switched off and whose page changes made from code can skip the
 * animation.
 */
package com.zalmevik.framework.common.ui.ui.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

  /**
   * Swiping is off until setNoScroll(false) is called.
   */
  public boolean noScroll = true;
  public boolean noAnim = false;

  public NoScrollViewPager(Context context) {
    super(context);
  }

  public NoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Returning false from both touch methods makes the pager ignore drags and leaves them to its
    // children and parents.
    if (noScroll) {
      return false;
    } else {
      return super.onTouchEvent(ev);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (noScroll) {
      return false;
    } else {
      return super.onInterceptTouchEvent(ev);
    }
  }

  @Override
  public boolean canScrollHorizontally(int direction) {
    // Also tells parents the pager cannot scroll, so they do not wait on it.
    if (noScroll) {
      return false;
    } else {
      return super.canScrollHorizontally(direction);
    }
  }

  public void setNoScroll(boolean noScroll) {
    this.noScroll = noScroll;
  }

  public void setNoAnim(boolean noAnim) {
    this.noAnim = noAnim;
  }

  @Override
  public void setCurrentItem(int item, boolean smoothScroll) {
    // When noAnim is set, the page always jumps, even if smoothScroll was requested.
    super.setCurrentItem(item, smoothScroll && !noAnim);
  }

  @Override
  public void setCurrentItem(int item) {
    // The one-argument form animates unless noAnim is set.
    super.setCurrentItem(item, !noAnim);
  }
}
