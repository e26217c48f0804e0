/*
 * Draws a short white dashed stroke at each end of a line through the centre of a view, horizontal
 * or vertical depending on the constructor flag. The owner sets visible and calls draw with the
 * view size from its own drawing pass. The paint is set up once in init, and the path is reused
 * across calls.
 */
package com.kwai.sun.hisense.ui.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path

import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.CommonUtil
import com.velbeno.utility.AppContextHolder
import com.velbeno.utility.ResourceUtil

class DashedGuide(private val orientation: Int) {
    var visible = false
    private val dashLengthDp = 50f
    private val strokeWidthDp = 1f
    /**
     * A 50 dp length at a density of 2 gives a 100 px segment at each end.
     */
    private val dashLength = CommonUtil.dpToPx(dashLengthDp).toFloat()
    private val strokeWidth = CommonUtil.dpToPx(strokeWidthDp).toFloat()
    private val color = Color.WHITE
    private val path = Path()
    private val paint = Paint()
    fun draw(canvas: Canvas, width: Float, height: Float) {
        path.reset()
        // The path is reset before the visibility check, so a hidden guide leaves the path empty.
        if (!visible) return
        // Any orientation value other than HORIZONTAL takes the vertical branch.
        if (orientation == HORIZONTAL) {
            val y = height / 2
            path.moveTo(0f, y)
            path.lineTo(dashLength, y)
            canvas.drawPath(path, paint)
            path.moveTo(width - dashLength, y)
            path.lineTo(width, y)
            canvas.drawPath(path, paint)
        } else {
            val x = width / 2
            path.moveTo(x, 0f)
            path.lineTo(x, dashLength)
            canvas.drawPath(path, paint)
            path.moveTo(x, height - dashLength)
            path.lineTo(x, height)
            canvas.drawPath(path, paint)
        }
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }

    init {
        paint.isAntiAlias = true
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        // A zero gap in the interval array draws each segment as a continuous stroke.
        paint.pathEffect = DashPathEffect(floatArrayOf(dashLength, 0f), 0f)
        paint.setShadowLayer(4f, 0f, 0f, ResourceUtil.getColor(AppContextHolder.context, R.color.black_30))
    }
}
