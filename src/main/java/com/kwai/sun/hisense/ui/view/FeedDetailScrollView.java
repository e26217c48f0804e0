/*
 * Adds two behaviours to a ScrollView. Scrolling and touch interception can be switched off so
 * touches pass through to children. An upward pull that starts while the view is at its bottom is
 * reported through IOverScrollListener.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.kwai.sun.hisense.util.util.ScreenUtils;

public class FeedDetailScrollView extends ScrollView {
  private boolean scrollingEnabled = true;
  private IOverScrollListener overScrollListener;
  private float touchStartY = Float.MIN_VALUE;
  private float overScrollThreshold = ScreenUtils.dpToPx(40);

  public FeedDetailScrollView(Context context) {
    super(context);
  }

  public FeedDetailScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FeedDetailScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setScrollingEnabled(boolean enabled) {
    scrollingEnabled = enabled;
  }

  public interface IOverScrollListener {
    void onOverScroll();
  }

  public void setOnOverScrollListener(IOverScrollListener listener) {
    overScrollListener = listener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // When scrolling is disabled the superclass never sees the event and false is returned.
    boolean res = scrollingEnabled && super.onTouchEvent(ev);

    // touchStartY holds Float.MIN_VALUE to mean "not set". Otherwise it records the y of the first
    // event seen while the view can no longer scroll down.
    if (scrollingEnabled && !this.canScrollVertically(1)
        && touchStartY == Float.MIN_VALUE) {
      touchStartY = ev.getY();
    }
    if (ev.getAction() == MotionEvent.ACTION_UP
        || ev.getAction() == MotionEvent.ACTION_CANCEL) {
      if (touchStartY != Float.MIN_VALUE) {
        // Fires when the finger moved up by at least the threshold from that point. For example,
        // starting at y 800 and releasing at 650 fires if the threshold is 150 px or less.
        if (touchStartY - ev.getY() >= overScrollThreshold) {
          if (overScrollListener != null) {
            overScrollListener.onOverScroll();
          }
        }
        // Reset after every finished gesture so each pull is measured afresh.
        touchStartY = Float.MIN_VALUE;
      }
    }
    return res;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return scrollingEnabled && super.onInterceptTouchEvent(ev);
  }
}
