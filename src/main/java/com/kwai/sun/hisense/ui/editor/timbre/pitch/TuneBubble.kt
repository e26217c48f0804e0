/*
 * Animates one bubble image that drifts away from a base point and fades out. resetBubble seeds a
 * random start position, speeds, scale, alpha and a lifetime of about two seconds. The owner then
 * sets duration to the elapsed milliseconds, calls refreshParams to turn it into position, scale
 * and alpha, and calls draw. resetable reports when a bubble has never been seeded or has outlived
 * its lifetime, so it can be seeded again.
 */
package com.kwai.sun.hisense.ui.editor.timbre.pitch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.kwai.sun.hisense.R
import app.util8.AppContextHolder
import kotlin.random.Random

class TuneBubble {
    // 初始坐标
    var originX = 0f
    var originY = 0f

    // 初速度（像素/s）
    var originXSpeed = 0f
    var originYSpeed = 0f

    // 初始尺寸
    var originScale = 0f

    // 出现时间
    var appearTime: Long = 0

    // 消失时间
    var disappearTime: Long = 0

    // 初始透明度
    var originAlpha = 0

    // 实时参数
    var x = 0f
    var y = 0f
    var duration: Long = 0
    var alpha: Int = 255
    var scale = 0.1f

    var bitmap: Bitmap? = null


    /**
     * The getter ignores the stored value: it is true before the first reset (appearTime 0) or
     * once duration exceeds disappearTime - appearTime.
     */
    var resetable = true
        get() = (appearTime == 0L) || (duration > disappearTime - appearTime)

    init {
        try {
            val resources = AppContextHolder.getContext().resources
            val resId = R.drawable.ktv_bubble
            bitmap = BitmapFactory.decodeResource(resources, resId)
        } catch (e: Exception) {
        }
    }


    fun draw(
        canvas: Canvas?,
        paint: Paint
    ) {
        if (bitmap == null) {
            return
        }
        paint.alpha = alpha
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        matrix.postTranslate(x, y)
        canvas?.drawBitmap(bitmap!!, matrix, paint)
    }

    fun refreshParams() {
        // Motion under constant acceleration, origin + v*t + a*t²/2, with t in seconds. Example:
        // originX 100, originXSpeed -300 and duration 1000 ms give 100 - 300 - 50 = -250.
        x = originX + originXSpeed * duration / 1000f + (Math.pow(duration * 1.0 / 1000, 2.0) * HORIZONTAL_ACCELERATION / 2).toFloat()
        y = originY + originYSpeed * duration / 1000f + (Math.pow(duration * 1.0 / 1000, 2.0) * VERTICLE_ACCELERATION / 2).toFloat()
        // Scale does not change with time; it is always originScale times 1.03.
        scale = originScale * SCALE_INCREASE_SPEED
        // Subtracts 0.3 per elapsed ms, not going below 0. Example: 200 ms gives originAlpha - 60.
        alpha = (originAlpha - (duration * TRANSPARENCY_DECREASE_SPEED).toInt()).coerceAtLeast(0)
    }

    companion object {

        /**
         * 横方向初速度
         */
        const val HORIZONTAL_ORIGIN_SPEED = -160f

        /**
         * 纵方向加速度
         */
        const val VERTICLE_ACCELERATION = -200f

        /**
         * 横方向加速度
         */
        const val HORIZONTAL_ACCELERATION = -100f

        /**
         * 缩放增加系数
         */
        const val SCALE_INCREASE_SPEED = 1.03f

        const val TRANSPARENCY_DECREASE_SPEED = 0.3

        /**
         * 出现展示时长
         */
        const val DISPLAY_DURATION = 2000L

        /**
         * 平均缩放比
         */
        const val AVERAGE_SCALE = 0.6f

        const val ALPHA = 100

        fun resetBubble(
            bubble: TuneBubble,
            baseX: Float,
            baseY: Float,
            appearTime: Long
        ) {
            // Random.Default draws each value uniformly from its inclusive range.
            val nextGaussian = Random.Default
            bubble.apply {
                // originX lands 0 to 40 px left of baseX, and originY from 40 px above to 10 px
                // below baseY.
                originX = baseX + (-40..0).random(nextGaussian)
                originY = baseY + (-40..10).random(nextGaussian)
                this.appearTime = appearTime
                // Lifetime ends 1900 to 2100 ms after appearTime.
                disappearTime = appearTime + DISPLAY_DURATION + (-100..100).random(nextGaussian)

                // originScale is one of 0.3, 0.4, and so on up to 0.9.
                originScale = AVERAGE_SCALE + (-3..3).random(nextGaussian) * 0.1f

                // The horizontal start speed is -310 to -290 px/s, so bubbles start moving left.
                originXSpeed = HORIZONTAL_ORIGIN_SPEED + (-150..-130).random(nextGaussian)
                originYSpeed = (-30..30).random(nextGaussian).toFloat()

                // originAlpha is 80 to 120 out of 255.
                originAlpha = ALPHA + (-20..20).random(nextGaussian)
            }
        }
    }
}
