package com.kwai.hisense.live.component.floating.core

import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.kwai.hisense.live.component.floating.data.FloatConfig
import com.kwai.hisense.live.component.floating.enums.SidePattern

/**
 * Moves a floating view with the finger, kept within the config's borders, and on release snaps
 * it to the side its sidePattern names (the nearer side for the AUTO patterns). The view sits in
 * the activity's content view, so it moves by its x/y; params keep the same coordinates.
 */
class DragHelper(private val config: FloatConfig) {
    private var lastX = 0f
    private var lastY = 0f

    fun drag(view: View, event: MotionEvent, windowManager: WindowManager, params: WindowManager.LayoutParams) {
        if (!config.dragEnable) {
            return
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val x = clampX(view, view.x + event.rawX - lastX)
                val y = clampY(view, view.y + event.rawY - lastY)
                lastX = event.rawX
                lastY = event.rawY
                moveTo(view, params, x, y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> snap(view, params)
        }
    }

    private fun snap(view: View, params: WindowManager.LayoutParams) {
        val left = config.leftBorder.toFloat()
        val right = clampX(view, Float.MAX_VALUE)
        val top = config.topBorder.toFloat()
        val bottom = clampY(view, Float.MAX_VALUE)
        var x = view.x
        var y = view.y
        when (config.sidePattern) {
            SidePattern.LEFT, SidePattern.RESULT_LEFT -> x = left
            SidePattern.RIGHT, SidePattern.RESULT_RIGHT -> x = right
            SidePattern.TOP, SidePattern.RESULT_TOP -> y = top
            SidePattern.BOTTOM, SidePattern.RESULT_BOTTOM -> y = bottom
            SidePattern.AUTO_HORIZONTAL, SidePattern.RESULT_HORIZONTAL ->
                x = if (x - left < right - x) left else right
            SidePattern.AUTO_VERTICAL, SidePattern.RESULT_VERTICAL ->
                y = if (y - top < bottom - y) top else bottom
            SidePattern.AUTO_SIDE, SidePattern.RESULT_SIDE -> {
                val toLeft = x - left
                val toRight = right - x
                val toTop = y - top
                val toBottom = bottom - y
                when (minOf(minOf(toLeft, toRight), minOf(toTop, toBottom))) {
                    toLeft -> x = left
                    toRight -> x = right
                    toTop -> y = top
                    else -> y = bottom
                }
            }
            SidePattern.DEFAULT -> return
        }
        moveTo(view, params, x, y)
    }

    private fun clampX(view: View, x: Float): Float {
        val max = (config.rightBorder.toLong() - view.width).coerceAtMost(Int.MAX_VALUE.toLong()).toFloat()
        return x.coerceAtMost(max).coerceAtLeast(config.leftBorder.toFloat())
    }

    private fun clampY(view: View, y: Float): Float {
        return y.coerceAtMost(config.bottomBorder.toFloat()).coerceAtLeast(config.topBorder.toFloat())
    }

    private fun moveTo(view: View, params: WindowManager.LayoutParams, x: Float, y: Float) {
        view.x = x
        view.y = y
        params.x = x.toInt()
        params.y = y.toInt()
    }
}
