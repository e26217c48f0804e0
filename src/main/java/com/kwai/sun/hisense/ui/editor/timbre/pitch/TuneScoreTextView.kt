/*
 * Draws a score label as the prefix alone or as "prefix+score", in a fixed green at a set
 * position. The owner sets alpha each frame. reset swaps in new text and y and clears startTime
 * and alpha.
 */
package com.kwai.sun.hisense.ui.editor.timbre.pitch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import uiutil.DensityUtils

class TuneScoreTextView(context: Context) {

    var x = 0f
    var y = 0f
    var startTime = 0L
    var scoreInfo: ScoreTextInfo? = null
    var alpha = 0
        set(value) {
            // Values above 255 are dropped and the old alpha is kept; negative values are stored.
            if (value <= 255) {
                field = value
            }
        }

    private val paint = Paint().apply {
        style = Paint.Style.FILL
        textSize = DensityUtils.dpToPx(context, 10f).toFloat()
        color = Color.parseColor("#86FCB7")
    }

    fun draw(canvas: Canvas?) {
        paint.alpha = alpha
        scoreInfo?.apply {
            if (score == 0) {
                canvas?.drawText(prefix, x, y, paint)
            } else {
                canvas?.drawText("$prefix+$score", x, y, paint)
            }
        }
    }

    fun reset(scoreInfo: ScoreTextInfo?, y: Float) {
        this.scoreInfo = scoreInfo
        this.y = y
        startTime = 0L
        alpha = 0
    }
}
