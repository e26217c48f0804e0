/*
 * Models one note bar of the scrolling pitch track: a rounded bar whose length comes from its
 * duration at 250 px per second. The bar is kept as an ordered list of coloured sub-rectangles
 * that record which stretch was sung on pitch. setColor is fed the current colour and play time:
 * it splits the last segment or moves the boundary between the last two. draw paints the caps and
 * segments shifted by x, and reset collapses the bar back to one normal segment. Access to the
 * list is synchronized, so drawing and recolouring can happen on different threads.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

class PitchLine(//唱准区域 对应的音高
        var pitch: Int,//首字出现的时间
        var startTime: Long,
        var duration: Long
) {
    companion object {
        val HIT_COLOR = Color.parseColor("#AC8FFF")
        val NORMAL_COLOR = Color.parseColor("#33FFFFFF")

        //像素/s
        const val SPEED_PIXEL_EACH_SECOND = 250f
        /**
         * At 250 px per second, 12.5 px corresponds to 50 ms of play time.
         */
        const val IGNORE_LENGTH = 12.5
    }

    var x = 0f//只作为起始点
    var y = 0f//只作为起始点
    var height = 0f

    var mAppearTime = 0.0
    var width: Float//只作为结束点
        get() {
            // For example, a duration of 2000 ms with a corner radius of 10 gives 2000 × 0.001 ×
            // 250 − 20 = 480 px. Values assigned through the setter are discarded.
            return duration * 0.001f * SPEED_PIXEL_EACH_SECOND - 2 * mCornerRadius
        }
        set(value) {
            //除时给开启了setColor方法 ，无需再设置width
        }

    var mCornerRadius = 0f
    /**
     * Segments are stored left to right in bar-local coordinates, without x. setColor reads the
     * last entry, so draw must run first to seed the list.
     */
    private val subLines = mutableListOf<SubLine>()


    data class SubLine(var color: Int, val rectF: RectF)

    var color: Int = NORMAL_COLOR//用来显示的
    private var lastColor: Int = NORMAL_COLOR

    /**
     * This rectangle is reused while the bar has fewer than two segments. It is filled with the
     * last segment's colour.
     */
    var errorRectF: RectF = RectF()

    fun draw(canvas: Canvas, paint: Paint) {
        canvas.save()
        paint.style = Paint.Style.FILL

        // The first draw seeds a single normal segment spanning from mCornerRadius to width.
        if (subLines.size == 0) {
            synchronized(subLines, {
                subLines.add(SubLine(NORMAL_COLOR, RectF(mCornerRadius, y, width, (y + height))))
            })
        }

        paint.color = subLines[0].color
        // The left cap is a half circle swept from 90° to 270°, in the first segment's colour. The
        // right cap is swept from 270° through 450°, in the last segment's colour.
        val rectLeft = RectF(x, y, x + 2 * mCornerRadius, y + height)
        canvas.drawArc(rectLeft, 90f, 180f, true, paint)

        paint.color = subLines[subLines.size - 1].color
        val rectRight = RectF(x + width - mCornerRadius, y, x + width + mCornerRadius, y + height)
        canvas.drawArc(rectRight, 270f, 180f, true, paint)

        if (subLines.size < 2) {
            errorRectF.set(mCornerRadius + x, y, x + width, y + height)
            canvas.drawRect(errorRectF, paint)
        } else {
            synchronized(subLines, {
                subLines.forEach { subIt ->
                    paint.color = subIt.color
                    //这里的矩形需要加上对象在绘制的位置
                    subIt.rectF.left += x
                    subIt.rectF.right += x
                    canvas.drawRect(subIt.rectF, paint)
                    subIt.rectF.left -= x
                    subIt.rectF.right -= x

                }
            })
        }
        canvas.restore()
    }

    fun setColor(color: Int, playTime: Long) {

        if (color != lastColor) {
            // Elapsed play time becomes a bar-local pixel offset; 400 ms after startTime gives 100
            // px.
            var left = (playTime - startTime) * 0.001f * SPEED_PIXEL_EACH_SECOND
            val subLine = subLines[subLines.size - 1]
            // Within the first 12.5 px, the split snaps to the start of the last segment.
            if (left < IGNORE_LENGTH) {//12.5f
                left = subLine.rectF.left
            }

            //超出的不设置
            if (left < subLine.rectF.left || left > subLine.rectF.right) {
                return
            }

            // Splitting [r, 480] at 100 with the hit colour gives [r, 100] normal, [100, 100] hit
            // and [100, 480] normal. The zero-width hit segment then grows through the branch
            // below.
            synchronized(subLines, {
                subLines.remove(subLine)
                lastColor = color
                //上一个矩形
                if (subLine.rectF.left != left) {
                    // The earlier part is kept in its old colour only if it has a nonzero width.
                    subLines.add(SubLine(subLine.color, RectF(subLine.rectF.left, subLine.rectF.top, left, subLine.rectF.bottom)))
                }
                //新矩形
                subLines.add(SubLine(color, RectF(left, subLine.rectF.top, left, subLine.rectF.bottom)))
                //后续矩形
                subLines.add(SubLine(NORMAL_COLOR, RectF(left, subLine.rectF.top, subLine.rectF.right, subLine.rectF.bottom)))
            })

        } else if (subLines.size >= 2) {
            //当二个同颜色对调时需要合并
            var subLastOne = subLines[subLines.size - 1]
            var subLastTwo = subLines[subLines.size - 2]

            // When the last two colours match, there is no boundary to move.
            if (subLastOne.color == subLastTwo.color) {
                return
            } else if (subLastOne.rectF.width() > IGNORE_LENGTH) {
                // While the colour stays the same, the boundary follows play time. A later call at
                // 150 px turns [100, 100] and [100, 480] into [100, 150] and [150, 480].
                val right = (playTime - startTime) * 0.001f * SPEED_PIXEL_EACH_SECOND

                //调整范围
                if (right > subLastOne.rectF.left && right < subLastOne.rectF.right) {
                    subLastTwo.rectF.right = right
                    subLastOne.rectF.left = right
                }
            } else {//最后一个矩形沿用上一个矩形的颜色
                // When the tail is 12.5 px or narrower, it takes the previous colour, so the bar
                // does not end in a sliver.
                subLastOne.color = subLastTwo.color
                lastColor = subLastOne.color
            }
        }
    }


    fun reset() {
        // The bar is rebuilt only when it is split or recoloured. The rebuilt segment uses the
        // current y, height and width.
        if (subLines.size > 1 || (subLines.size == 1 && subLines[0].color != NORMAL_COLOR)) {
            val subLine = SubLine(NORMAL_COLOR, RectF(mCornerRadius, y, width, (y + height)))
            synchronized(subLines, {
                subLines.clear()
                subLines.add(subLine)
            })
            lastColor = subLine.color
        }
    }


}
