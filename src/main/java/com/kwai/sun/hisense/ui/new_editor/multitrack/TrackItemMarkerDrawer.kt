/*
 * Draws a small filled marker shape with one shared Paint, reusing a single Path on each call.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import display.ScreenUtils
import app.editor.scroll.TrackItemView

class TrackItemMarkerDrawer(private val trackItemView: TrackItemView) {
    val paint = Paint()
    private val path = Path()
    private val markerSize = ScreenUtils.dpToPx(4f)

    /**
     * Exposes drawMarker as a function value so the caller can hand it the drawing area.
     */
    val drawer = { canvas: Canvas, x: Float, y: Float, width: Float, height: Float ->
        drawMarker(canvas, x, y, width, height)
    }

    private fun drawMarker(
        canvas: Canvas,
        leftX: Float,
        topY: Float,
        width: Float,
        height: Float
    ) {
        // Top edge goes left to right, then a curve bends toward the top-left corner down to the
        // left edge's bottom, and close returns to the start.
        path.reset()
        path.moveTo(leftX, topY)
        path.lineTo(leftX + width, topY)
        path.quadTo(leftX, topY, leftX, topY + height)
        path.close()
        canvas.drawPath(path, paint)
    }
}
