/*
 * An image view that asks its parent chain not to intercept on each touch event it processes, so
 * enclosing scrolling containers do not take over its gesture. Normal image-view touch handling
 * runs afterwards.
 */
package com.zalmevik.framework.common.ui.ui.image

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class NoScrollImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val res = PatchProxy.applyOneRefs(
            event,
            this,
            NoScrollImageView::class.java,
            "1"
        )
        if (res != PatchProxyResult::class.java) {
            return res as Boolean
        }
        // The request is repeated on every event, not only ACTION_DOWN, so it is renewed
        // throughout the gesture.
        parent?.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(event)
    }
}
