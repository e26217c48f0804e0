/*
 * A TextView that always reports itself focused, so a marquee keeps scrolling without holding real
 * focus. Window and view focus changes reach the superclass only when focus is gained, so losing
 * focus never stops the scrolling.
 */
package com.zalmevik.component.component.gift.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.kwai.robust.PatchProxy

/**<TextView当焦点状态为true时才会滚动>  */
class MarqueeTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * TextView checks this before running its marquee; it returns true regardless of actual focus.
     */
    override fun isFocused(): Boolean {
        return true
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (PatchProxy.isSupport(MarqueeTextView::class.java) && PatchProxy.applyVoidOneRefs(
                hasWindowFocus, this, MarqueeTextView::class.java, "1"
            )
        ) {
            return
        }
        // A loss of window focus is swallowed; only a gain is passed on.
        if (hasWindowFocus) super.onWindowFocusChanged(true)
    }

    override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        if (PatchProxy.isSupport(MarqueeTextView::class.java) && PatchProxy.applyVoidThreeRefs(
                focused,
                direction,
                previouslyFocusedRect,
                this,
                MarqueeTextView::class.java,
                "2"
            )
        ) {
            return
        }
        // An unfocus event is dropped; a gain is forwarded as true.
        if (focused) super.onFocusChanged(true, direction, previouslyFocusedRect)
    }
}
