/*
 * Holds one pitch segment of a scrolling track: its pitch, its start time and duration in
 * milliseconds, a state flag and whether it is selected. The owner writes the pixel x, y, width
 * and height. draw then strokes a horizontal line at y with the caller's Paint. originWidth
 * converts the duration to pixels at 400 px per second.
 */
package com.kwai.sun.hisense.ui.editor.timbre.pitch

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.kwai.sun.hisense.R
import app.gallery.StringResolver
import uiutil.DensityUtils

class PitchLine(
    val pitch: Int,
    val startTime: Long,
    val duration: Long,
    val state: Int,
    var isSelected: Boolean = true
) {
    companion object {

        private val hitColor = StringResolver.getColor(R.color.color_69FFA7)
        val HIT_COLOR: Int
            get() = hitColor

        private val normalColor = StringResolver.getColor(R.color.white_30)
        val NORMAL_COLOR: Int
            get() = normalColor

        /**
         * 像素/秒
         */
        const val SPEED_PIXEL_EACH_SECOND = 400f

        const val IGNORE_LENGTH = 12.5
    }

    /**
     * 横坐标（像素）
     */
    var x = 0f

    /**
     * 纵坐标（像素）
     */
    var y = 0f


    var width = 0f

    var height = 0f

    var mAppearTime = 0.0

    data class SubLine(
        var color: Int,
        val rectF: RectF
    )

    fun draw(
        canvas: Canvas,
        paint: Paint
    ) {
        canvas.save()
        /**
         * The line stops 1 dp short of x + width.
         */
        canvas.drawLine(x, y, x + width - DensityUtils.dpToPx(1f), y, paint)
        canvas.restore()
    }

    /**
     * Example: a 500 ms duration gives 0.5 s * 400 = 200 px.
     */
    val originWidth: Float
        get() = (duration * 1.toFloat() * 0.001f) * SPEED_PIXEL_EACH_SECOND

    /**
     * True only when state is 1 or more and the line is selected; isVocalTune ignores selection.
     */
    fun isCurrentTuning(): Boolean {
        return state >= 1 && isSelected
    }

    fun isVocalTune(): Boolean {
        return state >= 1
    }
}
