/*
 * Draws two short line segments on a parent view's canvas, one at each end of its centre line. The
 * segments run along the width when the orientation is LinearLayout.HORIZONTAL and down the height
 * otherwise. The owner switches them on with setVisible and calls draw from its own drawing pass,
 * passing its current size; while hidden, draw paints nothing. One Paint and one Path are built
 * once and reused for every draw call.
 */
package com.kwai.sun.hisense.ui.view

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.widget.LinearLayout
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.CommonUtil
import com.velbeno.utility.AppEnv
import com.velbeno.utility.ImageLoader

class DashedLineDrawer(private val orientation: Int) {
    private var visible = false
    private val paint = Paint()
    private val dashLength = 50f //dp
    private val strokeWidth = 1f //dp
    /**
     * Both lengths are converted to pixels once, at construction, so draw works only in pixels.
     */
    private val dashLengthPx = CommonUtil.dipToPx(dashLength)
    private val strokeWidthPx = CommonUtil.dipToPx(strokeWidth)
    private val color = -0x1
    private val path = Path()

    init {
        paint.isAntiAlias = true
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidthPx
        // The interval array gives a dash of dashLengthPx followed by a gap of 0, with no phase
        // offset.
        paint.pathEffect = DashPathEffect(
            floatArrayOf(
                dashLengthPx,
                0f
            ), 0f
        )
        // Blur radius 4 with no x/y offset, so the shadow spreads evenly around each segment.
        paint.setShadowLayer(4f, 0f, 0f, ImageLoader.getColor(AppEnv.context, R.color.black_30))
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun isVisible() = visible

    fun draw(canvas: Canvas, parentWidth: Float, parentHeight: Float) {
        // The shared path is cleared before the visibility check, so it holds no segment while
        // hidden.
        path.reset()
        if (!visible) {
            return
        }
        if (orientation == LinearLayout.HORIZONTAL) {
            val top = parentHeight / 2
            path.moveTo(0f, top)
            path.lineTo(dashLengthPx, top)
            canvas.drawPath(path, paint)

            // Second segment ends at the far edge; e.g. width 300 and dashLengthPx 150 give
            // segments 0..150 and 150..300, which meet in the middle.
            val right = parentWidth - dashLengthPx
            // Reset so the second drawPath draws only the far segment, not both again.
            path.reset()
            path.moveTo(right, top)
            path.lineTo(parentWidth, top)
            canvas.drawPath(path, paint)
        } else {
            val horizontalCenter = parentWidth / 2
            path.moveTo(horizontalCenter, 0f)
            path.lineTo(horizontalCenter, dashLengthPx)
            canvas.drawPath(path, paint)

            val bottom = parentHeight - dashLengthPx
            path.reset()
            path.moveTo(horizontalCenter, bottom)
            path.lineTo(horizontalCenter, parentHeight)
            canvas.drawPath(path, paint)
        }
    }
}
