/*
 * Scrolls, flings and pinch-scales every EditScroller child as one horizontal timeline.
 * onInterceptTouchEvent takes over a gesture once a horizontal move passes the touch slop, and
 * onTouchEvent turns each later move into a scrollChildren delta. On release, a fast enough swipe
 * starts an OverScroller fling, and computeScroll pushes its position to the children on each
 * animation frame. Gestures with two or more pointers go to ScaleHelper, whose callbacks, through
 * ScaleForwarder, update TimelineConfig and the children's scale. lastMotionX, activePointerId,
 * beingDragged and velocityTracker are shared by both touch paths, so each path must leave them in
 * a consistent state for the other.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import androidx.constraintlayout.widget.ConstraintLayout
import app.editor.scroll.TimelineConfig
import app.editor.scroll.TrackStateListener
import app.util6.AppContextHolder
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import app.reflect.Reflect
import com.kwai.module.component.async.rx.RxUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class HorizontalScrollDispatcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), TrackStateListener {
  /**
   * Last smoothScroll value given to scrollChildren; computeScroll reuses it as the fastScroll
   * flag while a fling or smooth scroll runs.
   */
  private var smoothScrolling = true

  private val touchSlop: Int

  private val minFlingVelocity: Int

  private val maxFlingVelocity: Int

  private var velocityTracker: VelocityTracker? = null

  private val scroller: OverScroller

  private var beingDragged = false

  private var blankClickTask: ClickTask? = null

  private var blankClickListener: OnClickListener? = null

  /**
   * Called with true and the largest child scrollX once a fling has settled; tick polls for this
   * only while the listener is set.
   */
  private var scrollFlingListener: ((Boolean, Int) -> Unit)? = null

  private var scrollState = ScrollState.REST

  private var tickSubscription: Disposable? = null

  /**
   * Sentinel meaning no pointer is being tracked; it matches the -1 that findPointerIndex returns
   * for an unknown id.
   */
  private val invalidPointerId = -1

  private var activePointerId = invalidPointerId

  /**
   * X of the tracked pointer at the last processed event, truncated to whole pixels; drag deltas
   * are measured from it.
   */
  private var lastMotionX = -1

  var scaleHelper: ScaleHelper? = null

  private val scaleListener = ScaleForwarder()

  init {
    val configuration = ViewConfiguration.get(context)
    this.touchSlop = configuration.scaledTouchSlop
    this.minFlingVelocity = configuration.scaledMinimumFlingVelocity
    this.maxFlingVelocity = configuration.scaledMaximumFlingVelocity
    this.scroller = OverScroller(context)
    isFocusable = true
    descendantFocusability = FOCUS_BEFORE_DESCENDANTS
    // Makes the container take part in drawing, which is where computeScroll gets driven by the
    // postInvalidateOnAnimation calls below.
    setWillNotDraw(false)

    // 初始化缩放能力
    scaleHelper = ScaleHelper(context).apply {
      setScaleEnabled(true)
      setMaxScale(10.0f)
      setMinScale(0.1f)
      updateScaleListener(scaleListener)
    }
    // Sets up the initial TimelineConfig state and child scale for a 1x zoom.
    updateTimelineScale(1.0f)
  }

  /** 缩放实现接入（必要编辑参数） */
  fun updateTimelineScale(timelineScale: Float) {

    // The frame scale is 1000 divided by the zoom and truncated, so a zoom of 2.0 gives 500 and
    // 0.5 gives 2000.
    val scale1000 = (1000L / timelineScale).toLong()

    TimelineConfig.INSTANCE.setFrameScale(scale1000)

    // Children receive the pixel scale that TimelineConfig reports after the frame scale is set,
    // not the raw zoom.
    val frameScale = TimelineConfig.INSTANCE.getPxScale()
    setTimelineScale(frameScale)

    requestLayout()
  }

  fun requestParentDisallowIntercept(disallowIntercept: Boolean) {
    val parent = parent
    parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
  }

  fun flingHorizontally(velocityX: Int) {
    // With no children there is no scroll range to fling in.
    if (childCount <= 0) {
      return
    }

    val childCount = this.childCount
    var max = 0
    var maxScrollDistance = 0
    for (i in 0 until childCount) {
      val view = getChildAt(i)
      if (view is EditScroller) {
        maxScrollDistance = Math.max(maxScrollDistance, view.getMaxScrollX())
        // The fling starts from the furthest-scrolled child and is bounded by the largest child
        // range, with y fixed at 0.
        max = Math.max(max, view.scrollX)
      }
    }

    scroller.fling(max, 0, velocityX, 0, 0, maxScrollDistance, 0, 0)

    postInvalidateOnAnimation()

    // Completion polling only starts when someone listens for it.
    if (scrollFlingListener != null) {
      startTickSubscription()
    }
  }

  /**
   * Used at the start of a gesture so velocity from an earlier gesture does not carry over;
   * ensureVelocityTracker keeps existing samples.
   */
  fun resetVelocityTracker() {
    val velocityTracker = this.velocityTracker
    if (velocityTracker == null) {
      this.velocityTracker = VelocityTracker.obtain()
    } else {
      velocityTracker.clear()
    }
  }

  fun ensureVelocityTracker() {
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain()
    }
  }

  fun handlePointerUp(event: MotionEvent) {
    // Extracts the index of the pointer that went up from the packed action value.
    val pointerIndex = event.action.and(MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
    val pointerId = event.getPointerId(pointerIndex)
    if (pointerId == activePointerId) {
      // When the tracked pointer lifts, tracking moves to index 1 or 0, whichever did not lift.
      // Its x becomes the new reference, and velocity samples are cleared so the switch does not
      // read as a jump.
      val newPointerIndex = if (pointerIndex == 0) 1 else 0
      lastMotionX = event.getX(newPointerIndex).toInt()
      activePointerId = event.getPointerId(newPointerIndex)
      velocityTracker?.clear()
    }
  }

  fun recycleVelocityTracker() {
    velocityTracker?.also {
      it.recycle()
      velocityTracker = null
    }
    // Every end of a drag also resets the scroll state to REST.
    scrollState = ScrollState.REST
  }

  fun syncChildrenScrollX(scrollX: Int) {
    val childCount = childCount
    for (i in 0 until childCount) {
      val view = getChildAt(i)
      if (view is EditScroller) {
        view.scrollToClamped(scrollX, view.scrollY, false, true, false)
      }
    }
  }

  fun scrollChildrenTo(scrollX: Int, fastScroll: Boolean) {
    var targetScrollX = scrollX
    val childCount = childCount

    for (i in 0 until childCount) {
      val view = getChildAt(i)
      if (view is EditScroller) {
        val currentX = view.scrollX
        // -1 means each child keeps its own current scrollX and is only re-clamped.
        if (scrollX == -1) {
          targetScrollX = currentX
        }

        view.scrollToClamped(
          targetScrollX, view.scrollY, false, true, fastScroll
        )
      }
    }
  }

  fun startTickSubscription() {
    // Any running interval is disposed before a new one is created, so only one poller is active;
    // a null subscription reads as not disposed, and the dispose call on it does nothing.
    val isDisposed = tickSubscription?.isDisposed ?: false
    if (!isDisposed) {
      tickSubscription?.dispose()
    }
    // Polls about every 16 ms on the main thread until tick sees the scroller finished.
    tickSubscription = Observable.interval(16, TimeUnit.MILLISECONDS).observeOn(RxUtil.mainThread()).subscribe(this::tick)
  }

  fun stopFling() {
    // 停止滚动
    if (!scroller.isFinished) {
      scroller.abortAnimation()
    }

    if (scrollFlingListener != null) {
      // Cancelling the poller here means an aborted fling never reports completion to
      // scrollFlingListener.
      cancelTick()
    }
  }

  fun cancelTick() {
    tickSubscription?.dispose()
  }

  override fun onDetachedFromWindow() {
    // Stops the scroller and the interval so neither keeps running after the view leaves the
    // window.
    stopFling()
    super.onDetachedFromWindow()
  }

  private fun tick(tickCount: Long) {
    // Reports only once the fling has ended, then disposes itself so the listener fires a single
    // time.
    if (scroller.isFinished) {

      var maxScrollX = 0
      val childCount = childCount
      for (i in 0 until childCount) {
        val view = getChildAt(i)
        if (view is EditScroller) {
          maxScrollX = Math.max(maxScrollX, view.scrollX)
        }
      }

      scrollFlingListener?.invoke(true, maxScrollX)
      tickSubscription?.dispose()
    }
  }

  /**
   * Writes the nanosecond frame time into the same duration property that setDuration sets.
   */
  fun dispatchFrameTime(frameTimeNanos: Long) {
    val childCount = childCount
    for (i in 0 until childCount) {
      getChildAt(i)?.also { child -> if (child is EditScroller) child.duration = frameTimeNanos }
    }
  }

  override fun smoothScrollBy(duration: Int, keepInFinger: Boolean) {
    val childCount = this.childCount
    var scrollX = 0
    for (i in 0 until childCount) {
      val view = getChildAt(i)
      if (view is EditScroller) {
        scrollX = Math.max(scrollX, view.scrollX)
      }
    }

    if (duration != 0) {
      scroller.startScroll(scrollX, 0, duration, 0)
    }
    postInvalidateOnAnimation()
  }

  /** @param smoothScroll 是否平滑滚动 */
  override fun scrollChildren(dx: Int, dy: Int, triggerListener: Boolean, resetOverScroll: Boolean, smoothScroll: Boolean) {
    // Remembered for computeScroll.
    smoothScrolling = smoothScroll

    val childCount = childCount
    for (i in 0 until childCount) {
      val view = getChildAt(i)
      if (view is EditScroller) {
        view.scrollByDelta(dx, dy, triggerListener, resetOverScroll, smoothScroll)
      }
    }
  }

  override fun computeScroll() {
    LogManager.info("computeScroll ---->")
    // Each frame advances the scroller, moves the children to its current x and asks for another
    // frame until computeScrollOffset returns false.
    if (scroller.computeScrollOffset()) {
      scrollChildrenTo(scroller.currX, smoothScrolling)
      postInvalidateOnAnimation()
    }
  }

  override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    super.requestDisallowInterceptTouchEvent(disallowIntercept)
    LogManager.warn("requestDisallowInterceptTouchEvent MotionEvent  disallowIntercept=" + disallowIntercept)
  }

  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    // Reflection logging of the touch target and intercept flag runs only in debuggable builds;
    // any failure is logged and normal dispatch still happens.
    if (AppContextHolder.isDebuggable()) {
      try {
        val mFirstTouchTarget: Any? = Reflect.getFieldValue<Any?>(this, "mFirstTouchTarget")
        if (mFirstTouchTarget != null) {
          val child: Any? = Reflect.getFieldValue<Any?>(mFirstTouchTarget, "child")
          LogManager.debug("dispatchTouchEvent MotionEvent" + " mFirstTouchTarget child=" + child)
        }
        val mGroupFlags: Int = Reflect.getFieldValue<Int>(this, "mGroupFlags")
        // ViewGroup.FLAG_DISALLOW_INTERCEPT
        val disallowIntercept = mGroupFlags and 0x80000 != 0
        LogManager.debug(
          "dispatchTouchEvent MotionEvent action=${event?.action} mFirstTouchTarget=${mFirstTouchTarget} disallowIntercept=$disallowIntercept "
        )
      } catch (th: Throwable) {
        LogManager.debugWithThrowable(th, "dispatchTouchEvent MotionEvent throwable")
      }
    }
    return super.dispatchTouchEvent(event)
  }

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    LogManager.debug("onInterceptTouchEvent MotionEvent " + event.action)
    val action = event.action
    // Once a drag is established, every later move is taken without repeating the checks.
    if (action == MotionEvent.ACTION_MOVE && beingDragged) {
      LogManager.debug("00000000000000 onInterceptTouchEvent MotionEvent " + event.action)
      return true
    }
    if (super.onInterceptTouchEvent(event)) {
      LogManager.debug("111111111111 onInterceptTouchEvent MotionEvent " + event.action)
      return true
    }
    // Two or more pointers are intercepted (except on the pointer-down event, handled below), so
    // onTouchEvent can route them to ScaleHelper.
    if (event.pointerCount >= 2 && event.actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
      LogManager.debug("22222222222222 onInterceptTouchEvent MotionEvent " + event.action)
      return true
    }

    when (action and MotionEvent.ACTION_MASK) {
      // Without a tracked pointer, the answer is whatever drag state is left over.
      MotionEvent.ACTION_MOVE -> if (activePointerId != invalidPointerId) {
        val activePointerIndex = event.findPointerIndex(activePointerId)
        if (activePointerIndex == -1) {
          return beingDragged
        }
        val x = event.getX(activePointerIndex).toInt()
        // Example: with a touch slop of 8, a finger 9 px or more from lastMotionX starts a drag;
        // smaller moves still go to the children.
        if (Math.abs(x - lastMotionX) > touchSlop) {
          LogManager.debug("ACTION_MOVE onInterceptTouchEvent MotionEvent handled")
          beingDragged = true
          lastMotionX = x
          ensureVelocityTracker()
          // The tracker exists because of the ensureVelocityTracker call just above.
          velocityTracker!!.addMovement(event)
          requestParentDisallowIntercept(true)
        }
      } else {
        return beingDragged
      }
      MotionEvent.ACTION_DOWN -> {
        // Down is not intercepted, so a child can still receive a tap. The gesture's start point
        // and pointer are recorded, and any fling in progress is stopped.
        lastMotionX = event.x.toInt()
        activePointerId = event.getPointerId(0)
        resetVelocityTracker()
        velocityTracker!!.addMovement(event)
        stopFling()
      }
      MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
        beingDragged = false
        activePointerId = invalidPointerId
      }
      MotionEvent.ACTION_POINTER_UP -> {
        handlePointerUp(event)
        // Re-reads x for whichever pointer handlePointerUp left active.
        lastMotionX = event.getX(event.findPointerIndex(activePointerId)).toInt()
      }
      MotionEvent.ACTION_POINTER_DOWN -> {
        val actionIndex = event.actionIndex
        lastMotionX = event.getX(actionIndex).toInt()
        activePointerId = event.getPointerId(actionIndex)
        // A second finger makes this view take the gesture so the pinch can reach ScaleHelper.
        return true
      }
      else -> {
        // ignored..
      }
    }

    return beingDragged
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    LogManager.debug("onTouchEvent MotionEvent " + event.action)

    // 多指触摸交给缩放处理
    if (event.pointerCount >= 2) {
      // Multi-touch events are consumed by scaling and never reach the velocity tracker or scroll
      // logic.
      scaleHelper?.onTouch(this, event)
      return true
    }

    ensureVelocityTracker()
    velocityTracker!!.addMovement(event)

    when (event.action and MotionEvent.ACTION_MASK) {
      // Not consuming a down with no children lets the gesture pass to other views.
      MotionEvent.ACTION_DOWN -> if (this.childCount == 0) {
        return false
      }
      else {
        // Touching during a fling catches it: the gesture becomes a drag at once, and the parent
        // is told not to steal it.
        beingDragged = !scroller.isFinished
        if (beingDragged) {
          requestParentDisallowIntercept(true)
        }
        stopFling()
        lastMotionX = event.x.toInt()
        activePointerId = event.getPointerId(0)
      }
      MotionEvent.ACTION_MOVE -> {
        val activePointerIndex = event.findPointerIndex(activePointerId)
        if (activePointerIndex == -1) {
          LogManager.debug("onTouchEvent MotionEvent ACTION_MOVE illegal activePointerIndex")
          return false
        }
        val x = event.getX(activePointerIndex).toInt()
        // Moving the finger left gives a positive delta, which scrolls the children forward.
        var deltaX = lastMotionX - x

        if (!beingDragged && Math.abs(deltaX) > touchSlop) {
          requestParentDisallowIntercept(true)
          beingDragged = true
          if (deltaX > 0) {
            // Trims the slop so content does not jump: with a slop of 8, a first move of 20 px
            // scrolls by 12.
            deltaX -= touchSlop
          } else {
            deltaX += touchSlop
          }
        }
        LogManager.debug("onTouchEvent MotionEvent ACTION_MOVE mIsBeingDragged=" + beingDragged)
        if (beingDragged) {
          lastMotionX = x
          val initPivotX = 0

          // initPivotX is passed as dy, so only horizontal scrolling happens.
          scrollChildren(deltaX, initPivotX, true, true, true)
        }
      }
      MotionEvent.ACTION_UP -> if (beingDragged) {
        val velocityTracker = this.velocityTracker
        // Velocity in pixels per second, capped at the platform maximum fling speed.
        velocityTracker!!.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
        val initialVelocityX = velocityTracker.getXVelocity(activePointerId).toInt()

        if (Math.abs(initialVelocityX) > minFlingVelocity) {
          // Negated because a rightward swipe must move the children toward smaller scrollX.
          flingHorizontally(-initialVelocityX)
        }
        activePointerId = invalidPointerId
        beingDragged = false
        recycleVelocityTracker()
      } else {
        // A release without a drag counts as a click on blank space. The reused ClickTask is
        // posted, and the click runs directly only if posting fails.
        if (isClickable) {
          if (blankClickTask == null) {
            blankClickTask = ClickTask()
          }
          if (!post(blankClickTask)) {
            performClick()
          }
        }
      }
      MotionEvent.ACTION_POINTER_UP -> handlePointerUp(event)
      MotionEvent.ACTION_CANCEL -> if (beingDragged) {
        activePointerId = invalidPointerId
        // Without an active drag, a cancel leaves state untouched and the tracker alive for reuse.
        beingDragged = false
        recycleVelocityTracker()
      }
      else -> {
        // Ignored..
      }
    }

    return true
  }

  override fun performClick(): Boolean {
    // Returns true only when a blank-click listener is set; View's own click handling is not
    // invoked.
    return if (blankClickListener != null) {
      blankClickListener?.onClick(this)
      true
    } else {
      false
    }
  }

  override fun scrollTo(x: Int, y: Int) {
    // Moves the children, not the container itself; y is ignored.
    scrollChildrenTo(x, false)
  }

  override fun scrollBy(x: Int, y: Int) {
    scrollChildren(x, y, false, true, false)
  }

  override fun updateChildrenMode(triggerListener: Int) {
    val childCount = childCount
    for (i in 0 until childCount) {
      val view = getChildAt(i)
      if (view is EditScroller) {
        view.updateScrollLimit(triggerListener)
      }
    }
  }

  override fun setOnClickListener(listener: OnClickListener?) {
    // A plain click listener is routed to the blank-click path, which also reaches the
    // EditScroller children.
    setOnBlankClickListener(listener)
  }

  fun setOnBlankClickListener(listener: OnClickListener?) {
    // onTouchEvent only delivers blank clicks while the view is clickable.
    if (!isClickable) {
      isClickable = true
    }
    blankClickListener = listener

    val childCount = childCount
    // Only children present at this moment receive the listener.
    for (i in 0 until childCount) {
      val view = getChildAt(i)
      if (view is EditScroller) {
        view.setOnBlankClickListener(listener)
      }
    }
  }

  /** The timeline's whole length in ms, handed to every EditScroller child. */
  fun setDuration(duration: Long) {
    for (i in 0 until childCount) {
      val view = getChildAt(i)
      if (view is EditScroller) {
        view.duration = duration
      }
    }
  }

  fun setScrollFlingListener(listener: ((Boolean, Int) -> Unit)) {
    this.scrollFlingListener = listener
  }

  val scale: Float
    get() = scaleHelper?.getCurrentScale() ?: 1f

  /** 只是通知EditScroller.setTimelineScale */
  fun setTimelineScale(timelineScale: Float) {
    val childCount = childCount

    for (i in 0 until childCount) {
      val view = getChildAt(i)
      if (view is EditScroller) {
        view.timelineScale = timelineScale
      }
    }
  }

  /** 手势缩放回调转发 */
  private inner class ScaleForwarder : ScaleHelper.OnScaleListener {

    override fun onScaleBegin(scale: Float): Boolean {
      LogManager.getTaggedLogger("HorizontalScrollDispatcher").debug("onScaleBegin scale=$scale")
      for (index in 0 until childCount) {
        getChildAt(index)?.also { child ->
          if (child is ScaleHelper.OnScaleListener) {
            child.runCatching { onScaleBegin(scale) }
          }
        }
      }
      return true
    }

    override fun onScale(oldScale: Float, newScale: Float, focusX: Float, focusY: Float) {
      LogManager.getTaggedLogger("HorizontalScrollDispatcher").debug("onScale newScale=$newScale ; oldScale=$oldScale")

      // The timeline config and child scale are updated before the children's onScale runs, so
      // they see the new scale.
      updateTimelineScale(newScale)

      for (index in 0 until childCount) {
        getChildAt(index)?.also { child ->
          if (child is ScaleHelper.OnScaleListener) {
            child.runCatching { onScale(oldScale, newScale, focusX, focusY) }
          }
        }
      }
    }

    override fun onScaleEnd(scale: Float) {
      LogManager.getTaggedLogger("HorizontalScrollDispatcher").debug("onScaleEnd scale=$scale")
      for (index in 0 until childCount) {
        getChildAt(index)?.also { child ->
          if (child is ScaleHelper.OnScaleListener) {
            child.runCatching { onScaleEnd(scale) }
          }
        }
      }
    }
  }

  /**
   * One instance is created and reused for every posted blank click.
   */
  inner class ClickTask : Runnable {
    override fun run() {
      performClick()
    }
  }
}
