package com.kwai.hisense.live.component.floating.core

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.kwai.hisense.live.component.floating.data.FloatConfig
import com.kwai.hisense.live.component.floating.interfaces.OnFloatTouchListener

/**
 * The floating window's root view. It hands every touch to the touch listener (which drags the
 * window) and takes the gesture for itself once the finger has moved past the touch slop, so a
 * tap still reaches the child views. The layout listener hears the first layout after each show,
 * when the window can be positioned.
 */
class ParentFrameLayout(context: Context, private val config: FloatConfig) : FrameLayout(context) {

    interface OnLayoutListener {
        fun onLayout()
    }

    private var touchListener: OnFloatTouchListener? = null
    private var layoutListener: OnLayoutListener? = null
    private var positioned = false
    private var downX = 0f
    private var downY = 0f
    private val touchSlop = android.view.ViewConfiguration.get(context).scaledTouchSlop

    fun setTouchListener(listener: OnFloatTouchListener?) {
        touchListener = listener
    }

    fun setLayoutListener(listener: OnLayoutListener?) {
        layoutListener = listener
    }

    /** Makes the window visible; its next layout positions it again. */
    fun show() {
        positioned = false
        visibility = View.VISIBLE
    }

    /** Keeps the window inside the config's borders after they changed. */
    fun updateBorder() {
        if (y < config.topBorder) {
            y = config.topBorder.toFloat()
        } else if (y > config.bottomBorder) {
            y = config.bottomBorder.toFloat()
        }
        if (x < config.leftBorder) {
            x = config.leftBorder.toFloat()
        } else if (x + width > config.rightBorder) {
            x = (config.rightBorder - width).toFloat().coerceAtLeast(config.leftBorder.toFloat())
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!positioned) {
            positioned = true
            layoutListener?.onLayout()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        touchListener?.onTouch(event)
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                false
            }
            MotionEvent.ACTION_MOVE ->
                config.dragEnable && (Math.abs(event.rawX - downX) > touchSlop || Math.abs(event.rawY - downY) > touchSlop)
            else -> false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchListener?.onTouch(event)
        return config.dragEnable || super.onTouchEvent(event)
    }
}
