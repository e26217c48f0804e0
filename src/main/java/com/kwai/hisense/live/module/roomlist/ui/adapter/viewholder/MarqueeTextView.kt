/*
 * Text view that always reports itself as focused, so marquee scrolling can run without real
 * focus. When nonstop is true, it also ignores loss of view focus and window focus, so those
 * events cannot stop the scrolling.
 */
package com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

class MarqueeTextView : androidx.appcompat.widget.AppCompatTextView {
    var nonstop = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Always answers true, whatever the real focus state is.
     */
    override fun isFocused(): Boolean {
        return true
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Gaining focus is always passed on; only losing it is swallowed, and only when nonstop is
        // set.
        if (nonstop && !focused) {
            return
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // Losing window focus, for example when a dialog covers the window, is ignored only when
        // nonstop is set.
        if (nonstop && hasWindowFocus == false) {
            return
        }
        super.onWindowFocusChanged(hasWindowFocus)
    }


}
