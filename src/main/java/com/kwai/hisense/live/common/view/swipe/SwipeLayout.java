package com.kwai.hisense.live.common.view.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import scroll.SwipeCondition;
import scroll.SwipeTouchHandler;

/**
 * 包裹页面内容的滑动容器：手势先交给 touchHandler；没有 touchHandler 时自己识别左右滑，
 * 回调 OnSwipedListener（从左右边缘起手的滑动走 FromEdge 回调）。按下点落在忽略的 View 内时，本次手势不拦截；
 * SwipeCondition 的 canSwipe() 为 false 时也不拦截（条件本身是 View 时只管按在它上面的手势）。
 */
public class SwipeLayout extends FrameLayout {

  /** 允许识别的滑动方向。 */
  public enum Direction {
    LEFT, RIGHT, BOTH
  }

  /** 起手点离左右边缘在这个宽度（dp）以内时，算作从边缘滑动。 */
  private static final int EDGE_WIDTH_DP = 24;

  private final Set<View> ignoredViews = Collections.newSetFromMap(new WeakHashMap<>());
  private final Set<SwipeCondition> swipeConditions = Collections.newSetFromMap(new WeakHashMap<>());
  private final Rect hitRect = new Rect();
  private final int touchSlop;
  private final int edgeWidth;

  private Direction direction = Direction.BOTH;
  @Nullable
  private SwipeTouchHandler touchHandler;
  @Nullable
  private OnSwipedListener onSwipedListener;

  private boolean gestureIgnored;
  private boolean swiping;
  private boolean fromEdge;
  private float downX;
  private float downY;

  public SwipeLayout(Context context) {
    this(context, null);
  }

  public SwipeLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SwipeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    edgeWidth = (int) (EDGE_WIDTH_DP * context.getResources().getDisplayMetrics().density);
  }

  public void setDirection(Direction direction) {
    this.direction = direction;
  }

  public Direction getDirection() {
    return direction;
  }

  public void setTouchHandler(@Nullable SwipeTouchHandler touchHandler) {
    this.touchHandler = touchHandler;
  }

  /** Takes the handler off only if it is the one set now. */
  public void removeTouchHandler(@Nullable SwipeTouchHandler touchHandler) {
    if (this.touchHandler == touchHandler) {
      this.touchHandler = null;
    }
  }

  /** The handler the gestures go to (null: the layout's own left/right swipe detection). */
  @Nullable
  public SwipeTouchHandler getTouchDetector() {
    return touchHandler;
  }

  public void setOnSwipedListener(@Nullable OnSwipedListener onSwipedListener) {
    this.onSwipedListener = onSwipedListener;
  }

  /** 按下点在这个 View 内的手势不再被本容器拦截（如横向滑动的列表）。 */
  public void addIgnoredView(@Nullable View view) {
    if (view != null) {
      ignoredViews.add(view);
    }
  }

  public void removeIgnoredView(@Nullable View view) {
    if (view != null) {
      ignoredViews.remove(view);
    }
  }

  public void addSwipeCondition(@Nullable SwipeCondition condition) {
    if (condition != null) {
      swipeConditions.add(condition);
    }
  }

  public void removeSwipeCondition(@Nullable SwipeCondition condition) {
    if (condition != null) {
      swipeConditions.remove(condition);
    }
  }

  private boolean swipeBlocked(MotionEvent event) {
    for (SwipeCondition condition : swipeConditions) {
      if (!condition.canSwipe() && (!(condition instanceof View) || hits((View) condition, event))) {
        return true;
      }
    }
    return false;
  }

  private boolean inIgnoredView(MotionEvent event) {
    for (View view : ignoredViews) {
      if (hits(view, event)) {
        return true;
      }
    }
    return false;
  }

  private boolean hits(View view, MotionEvent event) {
    if (view.getVisibility() != VISIBLE || !view.isAttachedToWindow()) {
      return false;
    }
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    hitRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    return hitRect.contains((int) event.getRawX(), (int) event.getRawY());
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      gestureIgnored = inIgnoredView(event) || swipeBlocked(event);
      swiping = false;
      downX = event.getX();
      downY = event.getY();
      fromEdge = downX <= edgeWidth || downX >= getWidth() - edgeWidth;
    }
    if (gestureIgnored) {
      return false;
    }
    if (touchHandler != null) {
      return touchHandler.onInterceptTouchEvent(this, event);
    }
    if (event.getActionMasked() == MotionEvent.ACTION_MOVE && onSwipedListener != null) {
      float dx = event.getX() - downX;
      float dy = event.getY() - downY;
      swiping = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && allows(dx);
    }
    return swiping;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (gestureIgnored || !isEnabled()) {
      return false;
    }
    if (touchHandler != null) {
      return touchHandler.onTouchEvent(this, event);
    }
    if (onSwipedListener == null) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        return true;
      case MotionEvent.ACTION_MOVE:
        return true;
      case MotionEvent.ACTION_UP:
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && allows(dx)) {
          dispatchSwiped(dx > 0);
        }
        swiping = false;
        return true;
      default:
        swiping = false;
        return true;
    }
  }

  private boolean allows(float dx) {
    if (direction == Direction.LEFT) {
      return dx < 0;
    }
    if (direction == Direction.RIGHT) {
      return dx > 0;
    }
    return true;
  }

  private void dispatchSwiped(boolean toRight) {
    OnSwipedListener listener = onSwipedListener;
    if (listener == null) {
      return;
    }
    if (toRight) {
      if (fromEdge) {
        listener.onRightSwipedFromEdge();
      } else {
        listener.onRightSwiped();
      }
    } else if (fromEdge) {
      listener.onLeftSwipedFromEdge();
    } else {
      listener.onLeftSwiped();
    }
  }
}
