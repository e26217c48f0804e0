/*
 * Draws one sung note as a horizontal bar with rounded ends, whose length follows the note's
 * duration, and recolors it as color and time samples arrive. The bar is held as a list of colored
 * segments whose x positions are relative to originX. applyColorAt splits or extends the last
 * segment, and resetSegments returns the list to one base-colored segment. draw paints the end
 * caps in the first and last segment colors and the middle from the segments. Structural changes
 * to the list happen inside synchronized(subLines), and draw must run before applyColorAt so that
 * a segment exists.
 */
package com.zalmevik.component.ui.record.ktv.score.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import display.ScreenUtils

class ScoreLine(val index: Int, var startTime: Long, var duration: Long) {
    companion object {
        /**
         * Maps time to pixels: 400 ms of duration or offset becomes 400 * 0.001 * 250 = 100 px.
         */
        const val PIXELS_PER_SECOND = 250F
        /**
         * Pixel threshold for applyColorAt. A change closer than this to the note start snaps to
         * the last segment's left edge, and a base remainder no wider than this is recolored whole
         * rather than split.
         */
        const val MIN_WIDTH = 12.5
        private val LINE_COLOR = Color.parseColor("#AC8FFF")
        private val BG_COLOR = Color.parseColor("#33FFFFFF")

        fun getLineColor(): Int {
            return LINE_COLOR
        }

        fun getBgColor(): Int {
            return BG_COLOR
        }
    }

    var originX = 0f
    var top = 0f
    var spare = 0f
    var height = 0f
    /** The line's lower edge. */
    val bottom: Float
        get() = top + height
    /** When the line comes into view, ahead of its start time. */
    var showTime = 0f
    var scale = 0.0
    var radius = 0f
    /**
     * When true, strokes are moved inward by half the stroke width so they sit inside the fill;
     * otherwise they are moved outward by the same amount.
     */
    var strokeInside = false
    /**
     * Segments in left-to-right order, with x relative to originX.
     */
    var subLines: MutableList<SubLine> = mutableListOf()
    /**
     * Example: a duration of 1000 ms with radius 10 gives 1000 * 0.001 * 250 - 20 = 230 px.
     */
    val width: Float
        get() = duration * 0.001f * PIXELS_PER_SECOND - 2 * radius

    var baseColor = BG_COLOR // 空白底色
    var currentColor = BG_COLOR // 当前颜色
    /**
     * Color of the last change applied; a repeat of this color extends the current segment instead
     * of splitting it.
     */
    private var lastColor = BG_COLOR // 上次颜色
    private val scratchRect = RectF()

    private var strokeWidth = ScreenUtils.dpToPx(0.5f).toFloat()
    var strokeEnabled = true
    var matchStrokeColor = Color.parseColor("#33FFFFFF")
    var otherStrokeColor = Color.parseColor("#ffffff")

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        strokePaint.style = Paint.Style.STROKE
    }

    fun draw(canvas: Canvas, paint: Paint) {
        canvas.save()
        paint.style = Paint.Style.FILL

        // Creates the single base segment from radius to width on first draw; applyColorAt reads
        // the last segment and needs it.
        if (subLines.size == 0) {
            synchronized(subLines) {
                subLines.add(SubLine(baseColor, RectF(radius, top, width, top + height)))
            }
        }

        // 左半圆
        val leftArcColor = subLines[0].color
        paint.color = leftArcColor
        canvas.drawArc(
            RectF(originX, top, originX + radius * 2, top + height), 90f, 180f, true, paint
        )
        if (strokeEnabled) {
            var strokeOffset = strokeWidth / 2f
            if (!strokeInside) {
                strokeOffset = -strokeOffset
            }
            strokePaint.color = pickStrokeColor(leftArcColor)
            strokePaint.strokeWidth = strokeWidth
            canvas.drawArc(
                RectF(
                    originX + strokeOffset,
                    top + strokeOffset,
                    originX + radius * 2 - strokeOffset,
                    top + height - strokeOffset
                ), 90f, 180f, false, strokePaint
            )
        }

        // 右半圆
        val rightArcColor = subLines[subLines.size - 1].color
        paint.color = rightArcColor
        canvas.drawArc(
            RectF(
                originX + width - radius, top, originX + width + radius, top + height
            ), 270f, 180f, true, paint
        )
        if (strokeEnabled) {
            var strokeOffset = strokeWidth / 2f
            if (!strokeInside) {
                strokeOffset = -strokeOffset
            }
            strokePaint.color = pickStrokeColor(rightArcColor)
            strokePaint.strokeWidth = strokeWidth
            canvas.drawArc(
                RectF(
                    originX + width - radius + strokeOffset,
                    top + strokeOffset,
                    originX + width + radius - strokeOffset,
                    top + height - strokeOffset
                ), 270f, 180f, false, strokePaint
            )
        }

        // 中间矩形
        if (subLines.size < 2) {
            // 绘制单色矩形
            scratchRect.set(originX + radius, top, originX + width, top + height)
            // paint still holds the right cap's color, which here is the only segment's color.
            canvas.drawRect(scratchRect, paint)
            if (strokeEnabled) {
                drawStrokeBox(
                    canvas,
                    scratchRect.left,
                    scratchRect.top,
                    scratchRect.right,
                    scratchRect.bottom,
                    pickStrokeColor(subLines[0].color)
                )
            }
        } else {
            // 绘制变色矩形
            synchronized(subLines) { subLines.forEach {
                // Zero-width segments, such as a color change just added, are skipped.
                if (it.rectF.left != it.rectF.right) {
                    paint.color = it.color
                    // Shifted into place for drawing, then shifted back below so the stored
                    // coordinates stay relative.
                    it.rectF.left += originX
                    it.rectF.right += originX
                    canvas.drawRect(it.rectF, paint)
                    if (strokeEnabled) {
                        drawStrokeBox(
                            canvas,
                            it.rectF.left,
                            it.rectF.top,
                            it.rectF.right,
                            it.rectF.bottom,
                            pickStrokeColor(it.color)
                        )
                    }
                    it.rectF.left -= originX
                    it.rectF.right -= originX
                }
            } }
        }

        canvas.restore()
    }

    /**
     * Strokes only the top and bottom edges, so adjacent segments show no vertical seams between
     * them.
     */
    private fun drawStrokeBox(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        color: Int
    ) {
        var strokeOffset = strokeWidth / 2f
        if (!strokeInside) {
            strokeOffset = -strokeOffset
        }
        strokePaint.color = color
        strokePaint.strokeWidth = strokeWidth
        canvas.drawLine(left, top + strokeOffset, right, top + strokeOffset, strokePaint)
        canvas.drawLine(left, bottom - strokeOffset, right, bottom - strokeOffset, strokePaint)
    }

    /**
     * 重置颜色。
     *
     */
    fun resetSegments() {
        // Does nothing when the list is already one base-colored segment; an empty list stays
        // empty.
        if (subLines.size > 1 || subLines.size == 1 && subLines[0].color != baseColor) {
            synchronized(subLines) {
                subLines.clear()
                subLines.add(SubLine(baseColor, RectF(radius, top, width, top + height)))
            }
            // With lastColor back at base, the next non-base color starts a fresh split.
            lastColor = baseColor
        }
    }

    /**
     * 将给定的时间点与颜色应用到线条上。
     *
     * @param color 要应用的颜色。
     * @param time 要应用颜色的时间点。
     */
    fun applyColorAt(color: Int, time: Long) {
        if (color != lastColor) {
            // 计算与当前线条开始时间的像素差异
            var w = (time - startTime) * 0.001f * PIXELS_PER_SECOND
            val lastSubLine = subLines[subLines.size - 1] // 获取最后一个子线条

            // 特殊处理音符开始阶段的异常时间点
            if (w < MIN_WIDTH) {
                // Example: a sample 30 ms after the start gives w = 7.5 px, below MIN_WIDTH, so
                // the change begins at the segment's left edge.
                w = lastSubLine.rectF.left
            }
            // 校验生效时间点是否在该音符最近所在下滑线条范围内
            if (w < lastSubLine.rectF.left || w > lastSubLine.rectF.right) {
                // Samples outside the last segment are dropped, so changes only land within the
                // uncolored tail.
                return
            }

            // Replaces the last segment with up to three: the old color up to w (left out when
            // zero wide), a zero-width segment in the new color, and a base remainder. Example: a
            // 10..230 segment with w = 100 becomes 10..100, 100..100 and 100..230.
            synchronized(subLines) {
                // 移除最后一个子线并添加新的子线
                subLines.remove(lastSubLine)
                lastColor = color
                // 添加前一段
                if (lastSubLine.rectF.left != w) {
                    subLines.add(
                        SubLine(
                            lastSubLine.color,
                            RectF(lastSubLine.rectF.left, lastSubLine.rectF.top, w, lastSubLine.rectF.bottom)
                        )
                    )
                }
                // 添加当前颜色基线
                subLines.add(SubLine(color, RectF(w, lastSubLine.rectF.top, w, lastSubLine.rectF.bottom)))
                // 添加未点亮背景色
                subLines.add(SubLine(baseColor, RectF(w, lastSubLine.rectF.top, lastSubLine.rectF.right, lastSubLine.rectF.bottom)))
            }
        } else {
            // 颜色相同，则拆分当前子线
            if (subLines.size >= 2) {
                val lastSubLine = subLines[subLines.size - 1]
                val prevSubLine = subLines[subLines.size - 2]
                // Equal colors mean the remainder was already absorbed, so nothing is left to
                // grow.
                if (lastSubLine.color == prevSubLine.color) {
                    return
                }
                var w = (time - startTime) * 0.001f * PIXELS_PER_SECOND
                if (lastSubLine.rectF.width() > MIN_WIDTH) {
                    if (w > lastSubLine.rectF.left && w < lastSubLine.rectF.right) {
                        // Moves the shared edge to w, widening the colored segment and narrowing
                        // the base remainder.
                        prevSubLine.rectF.right = w
                        lastSubLine.rectF.left = w
                    }
                } else {
                    // A narrow remainder takes the colored segment's color, filling the note's
                    // end.
                    lastSubLine.color = prevSubLine.color
                    lastColor = lastSubLine.color
                }
            }
        }
    }

    private fun pickStrokeColor(color: Int): Int {
        // Base-colored parts get matchStrokeColor; every other color gets otherStrokeColor.
        return if (color == baseColor) matchStrokeColor else otherStrokeColor
    }

    /**
     * Equality compares color and rect by value, so remove in applyColorAt matches by value;
     * in-place rect edits change the hash.
     */
    class SubLine(var color: Int, val rectF: RectF) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubLine) return false

            if (color != other.color) return false
            if (rectF != other.rectF) return false

            return true
        }

        override fun hashCode(): Int {
            var result = color
            result = 31 * result + rectF.hashCode()
            return result
        }

        override fun toString(): String {
            return "SubLine(color=$color, rectF=$rectF)"
        }
    }
}
