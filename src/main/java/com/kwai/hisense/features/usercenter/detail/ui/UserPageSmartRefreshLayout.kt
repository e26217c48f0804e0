/*
 * A SmartRefreshLayout that, once bound to an AppBarLayout, takes over vertical drags while the
 * bar is expanded and feeds them to UserPageGestureHandler. Call bindAppBarLayout first; until
 * then interceptTouchListener is null and both touch paths fall back to SmartRefreshLayout.
 * onInterceptTouchEvent records the down point and steals moves only in the EXPANDED state.
 * onTouch applies the same tests to events reaching this view, passes dragged events to the
 * GestureDetector and settles on ACTION_UP. The isDragging, downX and downY fields are shared by
 * both paths.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.ui.util.dpToPxInt
import kotlin.math.abs

class UserPageSmartRefreshLayout : SmartRefreshLayout, View.OnTouchListener {

  private val gestureHandler = UserPageGestureHandler()
  /**
   * gestureHandler is also the detector's gesture listener, so gestures detected during a drag are
   * delivered to it.
   */
  private val gestureDetector = GestureDetector(context, gestureHandler)

  /**
   * Registering itself as its own OnTouchListener routes every touch on this view through onTouch
   * before onTouchEvent.
   */
  constructor(context: Context?) : super(context) {
    setOnTouchListener(this)
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    setOnTouchListener(this)
  }

  /**
   * Starts as IDLE and is changed only by the offset listener added in bindAppBarLayout.
   */
  private var appBarState: UserCenterAppBarStateChangeListener.State =
    UserCenterAppBarStateChangeListener.State.IDLE
  private var appBarLayout: AppBarLayout? = null
  private var interceptTouchListener: UserPageGestureHandler.OnInterceptTouchListener? = null
  private var isDragging: Boolean = false
  private var downX = 0f
  private var downY = 0f

  fun bindAppBarLayout(layoutTopAppBar: AppBarLayout,
      eHeight: Int, eBigHeight: Int,
      onInterceptTouchListener: UserPageGestureHandler.OnInterceptTouchListener
  ) {
    this.appBarLayout = layoutTopAppBar
    this.interceptTouchListener = onInterceptTouchListener
    gestureHandler.setup(eHeight, eBigHeight, onInterceptTouchListener)
    layoutTopAppBar.addOnOffsetChangedListener(object : UserCenterAppBarStateChangeListener() {
      override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
        this@UserPageSmartRefreshLayout.appBarState = state
      }
    })
  }

  /**
   * Stops the handler's animation when the view leaves the window.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    gestureHandler.stopAnimator()
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return if (interceptTouchListener == null) {
      super.onInterceptTouchEvent(ev)
    } else if (appBarState != UserCenterAppBarStateChangeListener.State.EXPANDED) {
      if (ev.action == MotionEvent.ACTION_DOWN) {
        downX = ev.x
        downY = ev.y
        isDragging = false
        gestureHandler.recordTouchStart(downX, downY)
      }
      super.onInterceptTouchEvent(ev)
    } else {
      when (ev.action) {
        MotionEvent.ACTION_DOWN -> {
          downX = ev.x
          downY = ev.y
          isDragging = false
          gestureHandler.recordTouchStart(downX, downY)
        }
        MotionEvent.ACTION_MOVE -> {
          val instantaneousY = downY - ev.y
          // Distances are measured from the down point, and a positive value means the finger
          // moved up. When isExpand() is true, any move more vertical than horizontal is taken:
          // 10px up and 4px sideways gives 6 > 0.
          if (interceptTouchListener?.isExpand() == true && abs(instantaneousY) - abs(downX - ev.x) > 0) {
            gestureHandler.cancelAnimator()
            isDragging = true
            return true
          }
          // Otherwise the vertical movement must exceed the horizontal by at least 3dp, and
          // onScroll must accept the distance.
          if (abs(instantaneousY) - abs(downX - ev.x) >= 3.dpToPxInt) {
            if (interceptTouchListener?.onScroll(instantaneousY) == true) {
              gestureHandler.cancelAnimator()
              isDragging = true
              return true
            }
          }
        }
        MotionEvent.ACTION_UP -> {
          if (isDragging) {
            isDragging = false
          }
        }
        else -> {

        }
      }
      // Moves not taken above still go through SmartRefreshLayout's own intercept logic.
      super.onInterceptTouchEvent(ev)
    }
  }

  override fun onTouch(v: View, ev: MotionEvent): Boolean {
    if (null == interceptTouchListener) {
      return super.onTouchEvent(ev)
    }

    // Applies the intercept tests to moves that reach this view directly, such as when no child
    // consumed the down event.
    if (!isDragging) {
      when (ev.action) {
        MotionEvent.ACTION_MOVE -> {
          val instantaneousY = downY - ev.y
          when {
            interceptTouchListener?.isExpand() == true && abs(instantaneousY) - abs(downX - ev.x) > 0 -> {
              gestureHandler.cancelAnimator()
              isDragging = true
            }
            abs(instantaneousY) - abs(downX - ev.x) >= 3.dpToPxInt -> {
              if (interceptTouchListener?.onScroll(instantaneousY) == true) {
                gestureHandler.cancelAnimator()
                isDragging = true
              }
            }
            else -> {

            }
          }
        }
        else -> {

        }
      }
    }

    // Once dragging, each event goes to the gesture detector. ACTION_UP lets the handler settle
    // and ends the drag.
    if (isDragging) {
      gestureDetector.onTouchEvent(ev)
      if (MotionEvent.ACTION_UP == ev.action) {
        gestureHandler.settleAfterRelease(ev)
        isDragging = false
      }
    }
    // Always consumed while a listener is bound, so SmartRefreshLayout's onTouchEvent runs only
    // through the null branch above.
    return true
  }

  fun resetGesture() {
    gestureHandler.toggleExpand()
  }

}
