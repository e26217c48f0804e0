/*
 * ScrollView whose scrolling can be switched off at runtime through setScrollingEnabled. When the
 * flag is false, both touch handling and touch interception return false. The view then neither
 * scrolls nor takes gestures away from its children.
 */
package com.zalmevik.features.feed.main.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.ScreenUtils;

public class FeedDetailScrollView extends ScrollView {
  public boolean scrollingEnabled = true;
  /**
   * The value is computed once when the class loads, and this class never reads it.
   */
  public static final float minSwipeDistance = ScreenUtils.dpToPx(40.0F);

  public FeedDetailScrollView(Context context) {
    super(context);
  }

  public FeedDetailScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FeedDetailScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    Object result = PatchProxy.applyOneRefs(ev, this, FeedDetailScrollView.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // This short-circuits: when scrolling is disabled, the parent ScrollView never sees the event,
    // so no scroll begins.
    return scrollingEnabled && super.onTouchEvent(ev);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    Object result = PatchProxy.applyOneRefs(ev, this, FeedDetailScrollView.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Returning false here while disabled leaves touches with the child views.
    return scrollingEnabled && super.onInterceptTouchEvent(ev);
  }

  public void setScrollingEnabled(boolean enabled) {
    scrollingEnabled = enabled;
  }
}
