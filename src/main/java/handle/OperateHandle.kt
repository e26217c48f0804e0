package handle

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * One drag handle of VideoOperateView: type 1 is the move handle, 0 the sub-move handle. It draws a
 * ring at the view's centre (the move handle larger), filled while active.
 */
class OperateHandle(val type: Int) {
    var active = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f }

    fun draw(canvas: Canvas, width: Int, height: Int) {
        val radius = minOf(width, height) / (if (type == 1) 8f else 12f)
        paint.style = if (active) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        paint.color = if (active) Color.WHITE else Color.LTGRAY
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
