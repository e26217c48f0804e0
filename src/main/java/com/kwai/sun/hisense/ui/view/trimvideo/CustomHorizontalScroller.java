/*
 * A HorizontalScrollView that reports each draw and each scroll change to an optional
 * ScrollerCallback. When a touch is released it schedules scrollSettleTask 20 ms later, and a new
 * touch down before then cancels it.
 */
package com.kwai.sun.hisense.ui.view.trimvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScroller extends HorizontalScrollView {

  ScrollerCallback scrollListener;
  /**
   * A single instance is kept so that removeCallbacks on ACTION_DOWN cancels exactly the task
   * posted by the previous ACTION_UP or ACTION_CANCEL.
   */
  private Runnable scrollSettleTask = new ScrollSettleTask(this);
  // scroll X at the moment of the last touch down
  int downScrollX = -1;

  public CustomHorizontalScroller(Context context) {
    super(context);
  }

  public CustomHorizontalScroller(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomHorizontalScroller(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setScrollListener(ScrollerCallback l) {
    scrollListener = l;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (scrollListener != null) {
      scrollListener.onDraw(canvas);
    }
  }

  @Override
  protected void onScrollChanged(int currX, int currY, int oldX, int oldY) {
    super.onScrollChanged(currX, currY, oldX, oldY);
    if (scrollListener != null) {
      // Only the horizontal positions are passed on; the vertical values are dropped.
      scrollListener.onScrollChanged(currX, oldX);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {

    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Recorded before super handles the event, so it holds the scroll position the gesture
        // started from.
        downScrollX = getScrollX();
        getHandler().removeCallbacks(scrollSettleTask);
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        getHandler().postDelayed(scrollSettleTask, 20);
        break;
    }


    return super.onTouchEvent(ev);
  }
}
