/*
 * Swipe-to-refresh container that can hand its "can the content still scroll up" check to a chosen
 * view, so the refresh pull starts only once that view reaches its top.
 */
package com.kwai.modules.middleware.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {
  private View scrollUpChild;
  private float touchSlop;

  public ScrollChildSwipeRefreshLayout(Context context) {
    this(context, null);
  }

  public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  /**
   * Checks whether the configured child, if any, can still scroll up.
   */
  @Override
  public boolean canChildScrollUp() {
    if (scrollUpChild != null) {
      // A direction of -1 asks about upward scrolling; true keeps the refresh gesture from
      // starting.
      return scrollUpChild.canScrollVertically(-1);
    }
    return super.canChildScrollUp();
  }

  /**
   * Passing null restores the parent's default check.
   */
  public void setScrollUpChild(View view) {
    scrollUpChild = view;
  }

}
