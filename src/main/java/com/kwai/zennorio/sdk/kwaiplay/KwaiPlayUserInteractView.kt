/*
 * Forwards every touch reaching this FrameLayout to an optional InteractDelegate.
 */
package com.kwai.zennorio.sdk.kwaiplay

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import cloudplay.InteractDelegate

class KwaiPlayUserInteractView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var interactDelegate: InteractDelegate? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        interactDelegate?.onTouchEvent(event)
        // Returning true even without a delegate keeps the whole gesture, including MOVE and UP,
        // coming to this view.
        return true
    }
}
