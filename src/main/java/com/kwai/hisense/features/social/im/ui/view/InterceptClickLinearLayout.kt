/*
 * A LinearLayout whose touch events can be taken from its children by a flag.
 */
package com.kwai.hisense.features.social.im.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class InterceptClickLinearLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  var shouldIntercept: Boolean = false

  override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
    val result = PatchProxy.applyOneRefs(event, this, InterceptClickLinearLayout::class.java, "1")
    if (result !== PatchProxyResult::class.java) {
      return result as Boolean
    }
    // Returning true makes this layout consume the gesture in its own onTouchEvent, so children
    // get no touches while the flag is set.
    if (shouldIntercept) {
      return true
    }
    return super.onInterceptTouchEvent(event)
  }

}
