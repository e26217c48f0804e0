/*
 * Recognises a swipe in one of four directions and hands it to the matching registered
 * SwipeAction. Both interceptTouch and handleTouch first refresh the view size and thresholds.
 * They then send ACTION_DOWN to onActionDown, which records the raw down point, the edge flags and
 * whether the touch is in an ignored or blocked area. On each move, shouldIntercept is tried until
 * it returns true; it picks the direction from the drag since down and checks inner scrolling, the
 * action and the interceptors. Once a move is accepted, handleTouch starts the action; on up or
 * cancel it ends the action, passing the fling data that a GestureDetector recorded. reset clears
 * the per-gesture fields, so it runs before each new down and after each gesture ends.
 */
package com.kwai.hisense.live.common.view.swipe;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ViewCompat;

import com.velbeno.utility.KLogger;

import util.InviteTracker;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.util6.AppContextHolder;

import scroll.ScrollUtils;
import scroll.SwipeCondition;
import scroll.SwipeTouchHandler;
import scroll.TouchEventFilter;
import scroll.TouchInterceptor;

/**
 * 一个通用的多滑动手势的识别器
 */
public class GenericGestureDetector extends SwipeTouchHandler {

  /**
   * A ratio of 1 means the larger axis only has to exceed the smaller one for a direction to be
   * chosen.
   */
  public static final float MIN_DIRECTION_RATIO = 1f;
  public static final float MAX_DIRECTION_RATIO = 3f;
  /**
   * Gates the log() helper, so the rejection messages are written only in debuggable builds.
   */
  public static final boolean DEBUG = AppContextHolder.isDebuggable();

  /**
   * Edge bits are OR-ed together, so a touch near a corner sets two of them, for example EDGE_LEFT
   * | EDGE_TOP = 5.
   */
  public @interface EdgeFlag {

    /**
     * 上边界
     */
    int EDGE_TOP = 1 << 0;

    /**
     * 下边界
     */
    int EDGE_BOTTOM = 1 << 1;

    /**
     * 左边界
     */
    int EDGE_LEFT = 1 << 2;

    /**
     * 右边界
     */
    int EDGE_RIGHT = 1 << 3;
  }

  /**
   * 在这个区域内事件将会被忽略
   */
  public boolean inIgnoreArea;

  /**
   * 手指按下时在 blockView 内，向左的滑动将会被忽略
   */
  public boolean leftSwipeBlocked;

  /**
   * 是否本次手势事件已经被拦截了
   */
  public boolean consumed = false;

  /**
   * 某个滑动事件是否已经开始了
   *
   * @see SwipeAction#start(float, float, MotionEvent)
   */
  public boolean actionStarted = false;

  /**
   * 滑动事件是否已经开始了
   *
   * @see SwipeAction#canApply()
   * @see SwipeTouchHandler#handleTouch(View, MotionEvent)
   * @see #handleTouch(View, MotionEvent)
   */
  public boolean swipeStarted;

  /**
   * 本次手势开始时所在的页边
   */
  @EdgeFlag
  public int edgeFlags = 0;

  /**
   * 触发滑动的最小距离。
   */
  public float touchSlop;

  /**
   * 触发滑动时，当前手指的方向。
   *
   * @see Direction
   */
  @Direction
  public int currentDirection;

  /**
   * 允许滑动时，滑动的方向允许有一定误差。
   *
   * @see #MIN_DIRECTION_RATIO 默认容错为1，不容错
   */
  public float directionRatio = MIN_DIRECTION_RATIO;

  /**
   * 在这些 View 范围内的各种滑动将会被忽略
   */
  public final Map<View, Boolean> ignoreViews = new WeakHashMap<>();

  /**
   * 需要被滑动避开的View.
   */
  public View blockView;

  /**
   * 当左右手势滑动的时候，对滑动进行拦截时调用
   */
  public final Set<TouchInterceptor> interceptors = new HashSet<>();


  /**
   * 当上下滑动时，会经过这里的拦截器对滑动事件拦截
   */
  public final Set<TouchEventFilter> touchInterceptors = new HashSet<>();

  /**
   * Keyed by a single Direction bit; get returns null when no action is registered for that
   * direction, and shouldIntercept then rejects the swipe.
   */
  public final SparseArray<SwipeAction> actions = new SparseArray<>();

  /**
   * 当前正在激活的滑动事件
   */
  public SwipeAction currentAction;

  /**
   * 首次点击按下时的x坐标值
   */
  public float downX;

  /**
   * 首次点击按下时的y坐标值
   */
  public float downY;

  /**
   * 当前是否发生了快速滑动
   */
  public boolean flung;

  /**
   * Width in pixels of the band along each side that counts as an edge; a value of zero means it
   * has not been loaded yet.
   */
  public float edgeThreshold;
  /**
   * Read from the view on every event, so computeEdgeFlags compares against the current size.
   */
  public int viewWidth;
  public int viewHeight;
  /**
   * Fling velocities from onFling; they mean something only while flung is true, and they are
   * passed to the action's end call.
   */
  public float velocityX;
  public float velocityY;

  /**
   * Created lazily on the first handleTouch call, using that view's context.
   */
  public GestureDetector gestureDetector;

  public final GestureDetector.SimpleOnGestureListener flingListener = new GestureDetector.SimpleOnGestureListener() {

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      // Only records the fling; the call to super returns false, so the fling itself is not
      // consumed here.
      flung = true;
      GenericGestureDetector.this.velocityX = velocityX;
      GenericGestureDetector.this.velocityY = velocityY;
      return super.onFling(e1, e2, velocityX, velocityY);
    }
  };

  @Override
  public boolean interceptTouch(View view, MotionEvent event) {
    // Must run before any threshold is used, because touchSlop and edgeThreshold stay zero until
    // the first call.
    updateViewBounds(view);

    // Computed before the switch, so on ACTION_DOWN these use the previous gesture's down point;
    // that case never reads them.
    float dx = event.getRawX() - downX;
    float dy = event.getRawY() - downY;

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        onActionDown(event);
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        // After one move has been accepted, the decision holds for the rest of the gesture and is
        // not checked again.
        if (!consumed) {
          consumed = shouldIntercept(view, dx, dy, event);
        }
        break;
      }
      case MotionEvent.ACTION_CANCEL: {
        // After reset, consumed is false, so up and cancel events always return false from this
        // method.
        reset();
        break;
      }
      case MotionEvent.ACTION_UP: {
        reset();
        break;
      }
    }
    KLogger.g("SwipeTouchLogs", this + "通用手势拦截" + consumed + "，" + event.getAction());
    return consumed;
  }

  @Override
  public boolean handleTouch(View view, MotionEvent event) {
    updateViewBounds(view);
    // The copy carries raw screen coordinates, so the GestureDetector measures fling velocity in
    // screen space rather than in the view's local space; it is recycled at once because obtain
    // takes it from the event pool.
    MotionEvent clone = MotionEvent.obtain(event);
    clone.setLocation(event.getRawX(), event.getRawY());

    if (gestureDetector == null) {
      gestureDetector = new GestureDetector(view.getContext(), flingListener);
    }
    gestureDetector.onTouchEvent(clone);
    clone.recycle();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        onActionDown(event);
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        // Both intercepting and starting the action happen in handleMove.
        handleMove(view, event);
        break;
      }
      case MotionEvent.ACTION_CANCEL: {
        // handleUp must run before reset, because reset clears consumed, currentAction and flung,
        // which the end dispatch needs.
        handleUp(true, event);
        reset();
        break;
      }
      case MotionEvent.ACTION_UP: {
        handleUp(false, event);
        reset();
        break;
      }
    }
    KLogger.g("SwipeTouchLogs", this + "通用手势消费" + consumed + "，" + event.getAction());
    return consumed;
  }

  @EdgeFlag
  public final int computeEdgeFlags(MotionEvent event) {
    // Uses view-local coordinates against the view size. Example: with width 1080 and a threshold
    // of 40, x = 20 sets EDGE_LEFT and x = 1050 (> 1040) sets EDGE_RIGHT.
    float x = event.getX();
    float y = event.getY();

    @EdgeFlag int flags = 0;

    if (x < edgeThreshold) {
      flags |= EdgeFlag.EDGE_LEFT;
    }

    if (x > viewWidth - edgeThreshold) {
      flags |= EdgeFlag.EDGE_RIGHT;
    }

    if (y < edgeThreshold) {
      flags |= EdgeFlag.EDGE_TOP;
    }

    if (y > viewHeight - edgeThreshold) {
      flags |= EdgeFlag.EDGE_BOTTOM;
    }

    return flags;
  }

  /**
   * 判断当前的滑动事件是否可以被拦截
   *
   * @param view  被拦截的视图
   * @param dx    当前滑动事件X轴的增量
   * @param dy    当前滑动事件Y轴的增量
   * @param event 当前正在处理的事件
   * @return 是否拦截当前的事件
   */
  public final boolean shouldIntercept(View view, float dx, float dy, MotionEvent event) {
    if (inIgnoreArea) {
      log("return false -- InIgnoreArea");
      return false;
    }
    if (swipeStarted) {
      return currentDirection != 0; // 滑动事件已经产生过一次了，那么只需要知道是否满足本次滑动事件
    }

    float absDx = Math.abs(dx);
    float absDy = Math.abs(dy);

    // Both axes must stay below the slop to reject; the swipe goes on once either axis reaches
    // touchSlop.
    if (absDx < touchSlop && absDy < touchSlop) {
      log("return false -- slop not match");
      return false;
    }

    // 判断滑动方向
    @Direction int expectDirection = 0;
    // Example with ratio 1: dx = 30, dy = -10 gives RIGHT; equal magnitudes fall to the vertical
    // branch because of the >=. With ratio 3: dx = 30, dy = -15 fails both tests (30 > 45 and 15
    // >= 90), so the direction is 0 and the swipe is rejected.
    if (absDx > absDy * directionRatio) {
      expectDirection = dx > 0 ? Direction.RIGHT : Direction.LEFT;
    } else if (absDy >= absDx * directionRatio) {
      expectDirection = dy > 0 ? Direction.DOWN : Direction.UP;
    }

    if (expectDirection == 0) {
      log("return false -- not match Direction");
      return false;
    }
    // Only leftward swipes are blocked by blockView; the other three directions go on.
    if (expectDirection == Direction.LEFT && leftSwipeBlocked) {
      return false;
    }
    // 交由View来判断是否可以滚动
    if (ScrollUtils.canInnerScroll(view, false, expectDirection, (int) event.getX(), (int) event.getY())) {
      // When an inner view can still scroll this way, it keeps the gesture; swipeStarted stays
      // false, so the next move is evaluated again.
      return false;
    }

    // Set before the action and interceptor checks. If any of them rejects here, currentDirection
    // stays 0, so every later move in this gesture returns false through the swipeStarted branch.
    swipeStarted = true;

    final SwipeAction swipeAction = actions.get(expectDirection);
    // isReady checks disabled and canApply; the separate enabled flag only decides whether an edge
    // start may skip the interceptors.
    if (swipeAction != null && swipeAction.isReady()) {
      boolean enabled = swipeAction.isEnabled();

      // 允许激活API消费者来决定是否拦截本次滑动
      if (isEdgeMatch(expectDirection, edgeFlags) && enabled) {
        // 从对应页边开始且可用时，不经过拦截器
      } else if (expectDirection == Direction.RIGHT || expectDirection == Direction.LEFT) {
        boolean expectRight = expectDirection == Direction.RIGHT;
        // The first interceptor that returns true vetoes the swipe; HashSet iteration order is not
        // defined.
        for (TouchInterceptor interceptor : interceptors) {
          if (interceptor.onInterceptTouch(event, expectRight)) {
            log("return false -- intercept by " + interceptor.toString());
            return false;
          }
        }
      } else {
        boolean expectDown = expectDirection == Direction.DOWN;
        for (TouchEventFilter filter : touchInterceptors) {
          if (filter.onInterceptTouch(event, expectDown)) {
            log("return false -- intercept by " + filter.toString());
            return false;
          }
        }
      }

      // currentAction is the action that dispatchActionStart and dispatchActionEnd later call.
      this.currentAction = swipeAction;
      this.currentDirection = expectDirection;
      return true;
    }

    log("return false -- " + (swipeAction == null ? "swipeActionNull" : "swipeActionValid"));
    return false;
  }

  public final void dispatchActionStart(MotionEvent event) {
    if (currentAction != null) {
      // Called on each consumed move, so the action's start runs repeatedly during one swipe with
      // the same down point and the latest event.
      currentAction.start(downX, downY, event);
      actionStarted = true;
    }
  }

  public final void dispatchActionEnd(boolean cancelled, MotionEvent event, boolean flung, float velocityX, float velocityY) {
    // The end call is sent only if a start was dispatched during this gesture.
    if (currentAction != null && actionStarted) {
      currentAction.end(cancelled, downX, downY, event, flung, velocityX, velocityY);
    }
  }

  /**
   * 初始化 手指按下时的状态
   *
   * @param event 按下时的触屏消息
   */
  public final void onActionDown(MotionEvent event) {
    // Clears the state left by any previous gesture before the new down point and area flags are
    // recorded.
    reset();
    downX = event.getRawX();
    downY = event.getRawY();
    edgeFlags = computeEdgeFlags(event);
    inIgnoreArea = isInIgnoreArea(event);
    leftSwipeBlocked = isInBlockArea(event);
  }

  public final void updateViewBounds(View view) {
    // Zero marks the first use; the edge size and the scaled touch slop are loaded once from the
    // view's context.
    if (edgeThreshold == 0L) {
      edgeThreshold = InviteTracker.getEdgeSize(view.getContext());
      touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }
    viewWidth = view.getWidth();
    viewHeight = view.getHeight();
  }

  /**
   * 判断手指触碰屏幕的区域是否在被忽略的区域内
   *
   * @param event 正在执行的滑动事件
   * @return 如果返回true, 那么touch事件将不会被响应
   * @see #shouldIntercept(View, float, float, MotionEvent)
   */
  public final boolean isInIgnoreArea(MotionEvent event) {
    // A single Rect is reused for every ignored view.
    Rect rect = new Rect();
    for (View view : ignoreViews.keySet()) {
      // Views that are detached or not VISIBLE are skipped, even when their last bounds would
      // contain the point.
      if (ViewCompat.isAttachedToWindow(view) && view.getVisibility() == View.VISIBLE) {
        view.getGlobalVisibleRect(rect);

        // 在被忽略的区域内
        if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
          // The first visible view that contains the point decides; a SwipeCondition view returns
          // its canSwipe() value as the result, and any other view returns true.
          if (view instanceof SwipeCondition) {
            return ((SwipeCondition) view).canSwipe();
          } else {
            return true;
          }
        }
      }
    }
    return false;
  }

  public final boolean isInBlockArea(MotionEvent event) {
    Rect rect = new Rect();
    // Uses raw screen coordinates, matching getGlobalVisibleRect; a null, detached or hidden
    // blockView never blocks.
    if (blockView != null && ViewCompat.isAttachedToWindow(blockView) && blockView.getVisibility() == View.VISIBLE) {
      blockView.getGlobalVisibleRect(rect);
      if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
        return true;
      }
    }
    return false;
  }

  public final void log(String msg) {
    if (DEBUG) KLogger.g("GenericGestureDetector", msg);
  }

  /**
   * 处理触屏滑动事件，该方法是从{@link #handleTouch(View, MotionEvent)}中调用过来的
   *
   * @param view  当前处理触屏事件的视图
   * @param event 当前手指触碰屏幕的信息
   * @see #handleTouch(View, MotionEvent)
   */
  public final void handleMove(View view, MotionEvent event) {
    final float rawX = event.getRawX();
    final float rawY = event.getRawY();
    final float dx = rawX - downX;
    final float dy = rawY - downY;

    // 判断是否可以响应本次滑动事件
    if (!consumed) {
      // This check is shared with interceptTouch through the same consumed flag, so a decision
      // made during interception carries over here.
      consumed = shouldIntercept(view, dx, dy, event);
    }

    if (!consumed) {
      return;
    }

    // 分发滑动事件
    dispatchActionStart(event);
  }

  /**
   * 滑动手势结束时的事件
   *
   * @param cancelled {@link MotionEvent#ACTION_CANCEL}
   * @param event     抬起或取消时的触屏事件
   */
  public final void handleUp(boolean cancelled, MotionEvent event) {
    // A gesture that was never accepted ends silently, with no call to the action.
    if (!consumed) {
      return;
    }

    // 事件结束
    dispatchActionEnd(cancelled, event, flung, velocityX, velocityY);
  }

  /**
   * 重置状态
   */
  public final void reset() {
    consumed = false;
    actionStarted = false;
    flung = false;
    currentAction = null;
    // A direction of 0 means no swipe is active; shouldIntercept uses it to reject the rest of the
    // gesture.
    currentDirection = 0;
    swipeStarted = false;
  }


  /**
   * 触屏点是否在某个区域内
   *
   * @param direction [1, 2, 4, 8]
   * @param flags     按下时所在页边的标记
   * @return 手势是否从该方向对应的起始页边开始
   */
  public final boolean isEdgeMatch(@Direction int direction, @EdgeFlag int flags) {
    // Each direction matches the edge it starts from, which is the opposite side. Example: flags 5
    // (EDGE_TOP | EDGE_LEFT) match RIGHT (5 & 4 = 4) but not UP (5 & 2 = 0).
    switch (direction) {
      case Direction.RIGHT:
        return (flags & EdgeFlag.EDGE_LEFT) > 0;
      case Direction.LEFT:
        return (flags & EdgeFlag.EDGE_RIGHT) > 0;
      case Direction.DOWN:
        return (flags & EdgeFlag.EDGE_TOP) > 0;
      case Direction.UP:
        return (flags & EdgeFlag.EDGE_BOTTOM) > 0;
    }
    // Values that are not a single direction bit never match an edge.
    return false;
  }
}
