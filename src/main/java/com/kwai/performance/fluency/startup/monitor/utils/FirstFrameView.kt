/*
 * A 1x1 transparent view used to detect drawing. Each onDraw posts a Choreographer frame callback,
 * so the listener runs on the next frame after the view is drawn. The listener is set through a
 * lambda and wrapped in BlockFrameListener.
 */
package com.kwai.performance.fluency.startup.monitor.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup

class FirstFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var listener: OnFirstFrameListener? = null

    init {
        this.layoutParams = ViewGroup.LayoutParams(1, 1)
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The callback is posted on every draw, so a listener can run more than once; with no
        // listener set, nothing happens.
        Choreographer.getInstance().postFrameCallback { listener?.onFirstFrame(this) }
    }

    fun setOnFirstFrameListener(block: (View) -> Unit) {
        listener = BlockFrameListener(block)
    }

    interface OnFirstFrameListener {
        fun onFirstFrame(view: View)
    }
}
