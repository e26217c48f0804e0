/*
 * A text view that always reports itself focused, so TextView's marquee scrolling keeps running
 * without real focus.
 */
package com.kwai.hisense.features.social.im.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.kwai.robust.PatchProxy

class MarqueeTextView : AppCompatTextView {

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
      defStyleAttr)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context) : super(context)

  override fun isFocused(): Boolean {
    return true
  }

  override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    if (PatchProxy.isSupport(MarqueeTextView::class.java) && PatchProxy.applyVoidThreeRefs(focused,
        direction, previouslyFocusedRect, this, MarqueeTextView::class.java, "2")) {
      return
    }
    // Only focus gains reach the superclass; a loss is dropped, so TextView never runs its
    // unfocused handling, which would stop the marquee.
    if (focused) {
      super.onFocusChanged(true, direction, previouslyFocusedRect)
    }
  }

  override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    if (PatchProxy.isSupport(MarqueeTextView::class.java) && PatchProxy.applyVoidOneRefs(
        hasWindowFocus, this, MarqueeTextView::class.java, "1")) {
      return
    }
    // Window focus follows the same rule: a loss is ignored, and a gain is forwarded as true.
    if (hasWindowFocus) {
      super.onWindowFocusChanged(true)
    }
  }
}
