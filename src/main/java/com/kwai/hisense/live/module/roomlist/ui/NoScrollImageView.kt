/*
 * An image view that keeps a whole touch gesture for itself while still using the normal
 * image-view touch handling.
 */
package com.kwai.hisense.live.module.roomlist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/*
* 触摸时阻止父布局拦截事件，避免父布局随之滑动
 */
class NoScrollImageView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatImageView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Runs on every event, not just the first down, so the request holds for the full gesture;
        // the safe call skips it when the view has no parent.
        parent?.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(event)
    }

}
