/*
 * ViewPager that can be locked and that reports swipes past its first or last page. disableScroll
 * and enableScroll change the scrollEnabled flag and the view's enabled state together. The flag
 * gates interception, touch handling, canScroll and canScrollHorizontally. On an edge page,
 * onTouchEvent records the X of the down event and compares it with the X of the up event against
 * SWIPE_THRESHOLD. When the travel is large enough it calls the OnSwipeOutListener. On any other
 * page, startX is reset instead.
 */
package com.zalmevik.features.feed.main.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class FeedScrollViewPager extends ViewPager {
  /**
   * This is the horizontal travel between down and up, in the raw X units of the event, that
   * counts as a swipe out.
   */
  public static final int SWIPE_THRESHOLD = 200;
  public boolean scrollEnabled = true; // 用于控制滑动是否开启的标志位
  public float startX; // 滑动开始的 X 坐标

  public OnSwipeOutListener swipeOutListener;

  public FeedScrollViewPager(Context context) {
    super(context);
  }

  public FeedScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The flag and the enabled state are cleared together, and enableScroll restores both.
   */
  public void disableScroll() {
    if (PatchProxy.applyVoid(null, this, FeedScrollViewPager.class, "4")) {
      return;
    }
    scrollEnabled = false;
    setEnabled(false);
  }

  public void enableScroll() {
    if (PatchProxy.applyVoid(null, this, FeedScrollViewPager.class, "5")) {
      return;
    }
    scrollEnabled = true;
    setEnabled(true);
  }

  /**
   * The listener is optional; when none is set, swipe-outs are ignored.
   */
  public final void notifySwipeOutAtStart() {
    if (PatchProxy.applyVoid(null, this, FeedScrollViewPager.class, "1")) {
      return;
    }
    if (swipeOutListener != null) {
      swipeOutListener.onSwipeOutAtStart();
    }
  }

  public final void notifySwipeOutAtEnd() {
    if (PatchProxy.applyVoid(null, this, FeedScrollViewPager.class, "2")) {
      return;
    }
    if (swipeOutListener != null) {
      swipeOutListener.onSwipeOutAtEnd();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    Object result = PatchProxy.applyOneRefs(ev, this, FeedScrollViewPager.class, "3");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (!scrollEnabled) {
      return false;
    }
    return super.onInterceptTouchEvent(ev);
  }

  public void setOnSwipeOutListener(OnSwipeOutListener listener) {
    this.swipeOutListener = listener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    Object result = PatchProxy.applyOneRefs(ev, this, FeedScrollViewPager.class, "6");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (!scrollEnabled) {
      return false;
    }

    FeedScrollViewPager feedScrollViewPager = this;
    // With a one-page adapter, item 0 is both the first and the last page, so a swipe in either
    // direction can fire.
    if (feedScrollViewPager.getCurrentItem() == 0
        || feedScrollViewPager.getCurrentItem() == feedScrollViewPager.getAdapter().getCount() - 1) {
      // 如果已经在初始位置或末尾位置，则进入与滑动有关的逻辑
      final int action = ev.getAction();
      final float x = ev.getX();

      // Masking strips the pointer-index bits; only the first finger's down and the last finger's
      // up match these cases.
      switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
          startX = x;
          break;
        case MotionEvent.ACTION_UP:
          // For example, down at x=100 and up at x=350 gives 250 > 200, so on page 0 the start
          // listener fires. An up at x=250 gives only 150, and nothing fires.
          if (x - startX > SWIPE_THRESHOLD) {
            // 在第一页向右滑出，则触发 swipeOutAtStart() 方法
            if (getCurrentItem() == 0) {
              notifySwipeOutAtStart();
            }
          }
          // This is the mirror case: down at 400 and up at 150 gives -250 < -200, which fires the
          // end listener on the last page.
          if (x - startX < -SWIPE_THRESHOLD) {
            // 在最后一页向左滑出，则触发 swipeOutAtEnd() 方法
            if (getCurrentItem() == getAdapter().getCount() - 1) {
              notifySwipeOutAtEnd();
            }
          }
          break;
      }
    } else {
      // Away from the edge pages the recorded start is cleared, so a later up on an edge page that
      // had no down there is measured from 0.
      startX = 0;
    }

    // Any exception from ViewPager's own touch handling is caught and reported as false, meaning
    // the event was not handled.
    try {
      return super.onTouchEvent(ev);
    } catch (Exception e) {
      return false;
    }
  }

  public interface OnSwipeOutListener {

    void onSwipeOutAtStart();

    void onSwipeOutAtEnd();
  }

  @Override
  public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
    if (PatchProxy.isSupport(FeedScrollViewPager.class)) {
      Object result = PatchProxy.apply(new Object[]{v, checkV, dx, x, y}, this,
          FeedScrollViewPager.class, "7");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    // When locked, this reports that v and its children have nothing to scroll.
    if (!scrollEnabled) {
      return false;
    } else {
      return super.canScroll(v, checkV, dx, x, y);
    }
  }

  @Override
  public boolean canScrollHorizontally(int direction) {
    // It ignores direction and content: when enabled it always reports that it can scroll
    // horizontally, even on the first or last page.
    if (!scrollEnabled) {
      return false;
    } else {
      return true;
    }
  }
}
