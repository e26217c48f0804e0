/*
 * Draws one dashed vertical line down the horizontal centre of the view, using a single paint that
 * is set up once and reused on every draw.
 */
package com.kwai.sun.hisense.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.kwai.robust.PatchProxy
import app.ui.util.dpToPxRoundedFloat

/**
 * 虚线，支持 vertical ，不支持 horizontal
 */
class DashedVerticalLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val linePaint: Paint = Paint().apply {
        color = Color.parseColor("#8965ff")
        strokeWidth = 1.dpToPxRoundedFloat
        // Dashes are 3 dp long with 2 dp gaps, starting at phase 0.
        pathEffect = DashPathEffect(floatArrayOf(3.dpToPxRoundedFloat, 2.dpToPxRoundedFloat), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, DashedVerticalLineView::class.java, "1")) {
            return
        }
        super.onDraw(canvas)
        // The line runs from y 0 to the full height at x = width / 2, so a 10 px wide view draws
        // at x = 5.
        canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), linePaint)
    }
}
