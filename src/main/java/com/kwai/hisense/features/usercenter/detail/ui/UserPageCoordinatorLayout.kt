/*
 * A CoordinatorLayout that lets outside code observe its touch events and switch off its own touch
 * handling. Every event passed to dispatchTouchEvent, even a null one, goes to the dispatch
 * listener before normal dispatch. Events that reach onTouchEvent go to the touch listener first.
 * When the intercept listener reports isExpand() as true, CoordinatorLayout's own handling is
 * skipped. The three listeners are independent, and each one is optional.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class UserPageCoordinatorLayout : CoordinatorLayout {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context, attrs, defStyleAttr
  )

  interface OnTouchListener {
    fun onTouch(MotionEvent: MotionEvent)
  }

  interface OnDispatchTouchListener {
    fun onDispatchTouch(MotionEvent: MotionEvent?)
  }

  private var touchListener: OnTouchListener? = null
  private var interceptTouchListener: UserPageGestureHandler.OnInterceptTouchListener? = null
  private var dispatchTouchListener: OnDispatchTouchListener? = null

  /**
   * Despite its name, this sets the onTouch observer, not the isExpand check stored by
   * setOnInterceptTouchListener.
   */
  fun setInterceptTouchListener(listener: OnTouchListener) {
    touchListener = listener
  }

  fun setOnDispatchTouchListener(listener: OnDispatchTouchListener) {
    this.dispatchTouchListener = listener
  }

  fun setOnInterceptTouchListener(onInterceptTouchListener: UserPageGestureHandler.OnInterceptTouchListener) {
    this.interceptTouchListener = onInterceptTouchListener
  }

  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    dispatchTouchListener?.onDispatchTouch(ev)
    return super.dispatchTouchEvent(ev)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(ev: MotionEvent): Boolean {
    touchListener?.onTouch(ev)
    // Returning false skips CoordinatorLayout's own processing and reports the event as unconsumed
    // to the parent.
    return if (interceptTouchListener?.isExpand() == true) {
      false
    } else {
      super.onTouchEvent(ev)
    }
  }

}
