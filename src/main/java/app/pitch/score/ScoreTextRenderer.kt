/*
 * Draws a prefix-and-score label at (x, y) in 10 dp text of a fixed color. show loads a new
 * ScoreTextInfo and resets startTime and alpha to zero. The caller then raises alpha and calls
 * draw.
 */
package app.pitch.score

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import uiutil.DensityUtils

class ScoreTextRenderer(
    context: Context,
) {
    var x = 0f
    var y = 0f
    var info: ScoreTextInfo? = null
    var startTime: Long = 0

    var alpha = 0
        set(value) {
            // Values above 0xFF are ignored and the previous alpha is kept; for example, setting
            // 300 after 128 leaves 128.
            if (value <= 0xFF) {
                field = value
            }
        }

    private val paint = Paint()

    init {
        paint.style = Paint.Style.FILL
        paint.textSize = DensityUtils.dpToPx(context, 10f).toFloat()
        paint.color = Color.parseColor("#86FCB7")
    }

    fun draw(canvas: Canvas?) {
        // Alpha reaches the paint before the null check, so it is updated even when nothing is
        // drawn.
        paint.alpha = alpha
        val info = info ?: return
        val text = info.prefix
        // A zero score shows only the prefix; otherwise prefix "Good" with score 20 draws
        // "Good+20".
        if (info.score == 0) {
            canvas?.drawText("$text", x, y, paint)
        } else {
            canvas?.drawText("$text+${info.score}", x, y, paint)
        }
    }

    fun show(info: ScoreTextInfo?, y: Float) {
        this.info = info
        this.y = y
        startTime = 0
        alpha = 0
    }
}
