/*
 * Wraps one android.graphics.Path and forwards each drawing call to it, so callers build the shape
 * step by step and then read the path field.
 */
package app.draw

import android.content.Context
import android.graphics.Path

class PathBuilder(private val context: Context) {
    /**
     * The same Path instance stays in place for the builder's life. resetPath clears it rather
     * than replacing it, so any reference held elsewhere also sees the reset.
     */
    val path: Path = Path()
    fun moveTo(x: Float, y: Float) {
        path.moveTo(x, y)
    }

    fun lineTo(x: Float, y: Float) {
        path.lineTo(x, y)
    }

    fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        path.quadTo(x1, y1, x2, y2)
    }

    fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        path.cubicTo(x1, y1, x2, y2, x3, y3)
    }

    fun closePath() {
        path.close()
    }

    fun resetPath() {
        path.reset()
    }
}
