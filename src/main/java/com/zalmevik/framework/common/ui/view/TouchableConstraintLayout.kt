/*
 * A ConstraintLayout that reports the start of each touch gesture to an optional callback before
 * normal dispatch.
 */
package com.zalmevik.framework.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class TouchableConstraintLayout : ConstraintLayout {

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

  var onTouchCallback: TouchCallback? = null

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    val result = PatchProxy.applyOneRefs(
        ev,
        this,
        TouchableConstraintLayout::class.java,
        "1"
    )
    if (result != PatchProxyResult::class.java) return result as Boolean

    // Only the down event fires the callback, once per gesture. The event is still passed on, and
    // the callback cannot consume it.
    if (ev.action == MotionEvent.ACTION_DOWN) {
      onTouchCallback?.onTouch()
    }

    return super.dispatchTouchEvent(ev)
  }

  interface TouchCallback {
    fun onTouch()
  }

}
