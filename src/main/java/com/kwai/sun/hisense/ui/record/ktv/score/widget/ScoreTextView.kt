/*
 * Draws a "+score" label at (x, y) in white digit type at a settable alpha. startTime and alpha
 * are left for the caller to advance, and reset reuses the label for a new score and starting
 * height with both cleared.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.velbeno.utility.DensityUtil
import app.font2.FontManager

class ScoreTextView(context: Context) {
    private val paint: Paint
    var score: Int = 0
        set(value) {
            field = value
        }
        get

    var x: Float = 0f
    var y: Float = 0f//在不同速度的位置
    var startTime: Long = 0//开始飞舞的时间

    var alpha: Int = 0
        set(value) {
            // Values above 255 are ignored and the previous alpha is kept; other values pass
            // through unchanged.
            field = if (value > 255) field else value
        }
        get

    init {
        paint = Paint().apply {
            style = Paint.Style.FILL
            textSize = DensityUtil.dpToPx(context, 10f).toFloat()
            color = Color.WHITE
            typeface = FontManager.getDigitTypeface()
        }

    }

    fun draw(canvas: Canvas?) {
        paint.alpha = alpha
        canvas?.drawText("+$score", x, y, paint)

    }


    //重置
    fun reset(score: Int, y: Float) {
        this.score = score
        this.y = y
        // Clearing alpha makes the label invisible until the caller raises it again.
        startTime = 0
        alpha = 0
    }
}
