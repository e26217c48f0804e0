/*
 * Models one animated score bubble. resetBubble randomizes its start point, lifetime, speeds,
 * scale, tilt and bitmap. duration is set from outside, and refreshParams turns it into a position
 * under constant acceleration. draw paints the bubble tilted about that position, and resetable
 * tells when the bubble can be reused.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.kwai.sun.hisense.R
import kotlin.math.pow
import kotlin.random.Random

class Bubble {
    companion object {
        //初始化气泡
        fun resetBubble(bubble: Bubble, x: Float, y: Float,appearTime:Long,context: Context) {
            // x jitters by -10..0 and y by -10..10, and the lifetime is DISPLAY_DURATION ±100 ms.
            // For example, an offset of -37 gives 1963 ms.
            bubble.originX = x + (-10..0).random(Random.Default)
            bubble.originY = y + (-10..10).random(Random.Default)
            bubble.appearTime = appearTime
            bubble.disappearTime = appearTime + DISPLAY_DURATION + (-100..100).random(Random.Default)
            // Steps of 0.1 around 0.6 give an origin scale of 0.3 to 0.9.
            bubble.originScale = AVERAGE_SCALE + (-3..3).random(Random.Default) * 0.1f
            // -260 plus -10..20 gives -270..-240 per second, since refreshParams uses seconds.
            bubble.originXSpeed = HORIZONTAL_ORIGIN_SPEED + (-10..20).random(Random.Default)
            bubble.originYSpeed = (-260..100).random(Random.Default).toFloat()
            bubble.originAlpha = 255

            bubble.angle = (-30..30).random(Random.Default).toFloat()
            // Rank 0 falls to the else branch, so each of the three drawables is equally likely.
            val rank = (0..2).random(Random.Default)
            val resId = when (rank) {
                1 -> R.drawable.ic_ktv_bubble_1
                2 -> R.drawable.ic_ktv_bubble_2
                else -> R.drawable.ic_ktv_bubble_3
            }
            val bitmap = BitmapFactory.decodeResource(context.resources, resId)
            bubble.bitmap = bitmap
        }

        const val AVERAGE_SCALE = 0.6f
        const val HORIZONTAL_ORIGIN_SPEED = -260f
        const val VERTICAL_ACCELERATION = -200f
        const val HORIZONTAL_ACCELERATION = -100f
        const val DISPLAY_DURATION = 2000L
        const val SCALE_INCREASE_SPEED = 1.03f
        const val ALPHA = 50
        const val TRANSPARENCY_DECREASE_SPEED = 0.13
    }

    var originX = 0f//x原始坐标
    var originY = 0f//y原始坐标
    var originXSpeed = 0f//x方向初速度
    var originYSpeed = 0f//y方向初速度
    var originScale = 0f//长度因子：缩放因子
    var appearTime = 0L//出现时机
    var disappearTime = 0L//消失时机
    var originAlpha = 0//原始透明度

    var x = 0f//当前x坐标
    var y = 0f//当前y坐标
    var alpha = 255//当前透明度
    var scale = 0.1f//当前缩放大小即长度因子
    var duration = 0L//总运行时长
    var resetable: Boolean
        get() {//是否可用
            // True for a bubble that was never reset (appearTime 0), or once duration passes its
            // lifetime. For example, appear 1000 and disappear 2963 allow 1963 ms. The setter
            // discards assignments.
            return appearTime == 0L || duration > disappearTime - appearTime
        }
        set(value) {}
    var bitmap: Bitmap? = null
    var angle = 0f

    fun draw(canvas: Canvas?, paint: Paint) {
        paint.setAlpha(alpha)
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        matrix.postTranslate(x, y)
        // Rotates about the bubble's position, draws, then rotates back so later draws are
        // unaffected. bitmap must be set by resetBubble first.
        canvas?.rotate(angle, x, y)
        canvas?.drawBitmap(bitmap!!, matrix, paint)
        canvas?.rotate(-angle, x, y)
    }

    //计算当前参数，涉及位移，透明度，缩放，运动轨迹更新
    fun refreshParams() {
        // Position is origin + v·t + a·t²/2 with t in seconds. After 1000 ms at speed -260, x =
        // originX - 260 - 50.
        x = originX + originXSpeed * duration / 1000 + (HORIZONTAL_ACCELERATION * (duration / 1000.0).pow(2.0) / 2).toFloat()
        y = originY + originYSpeed * duration / 1000 + (VERTICAL_ACCELERATION * (duration / 1000.0).pow(2.0) / 2).toFloat()
        // Scale and alpha come out the same on every call, whatever the duration.
        scale = originScale * SCALE_INCREASE_SPEED
        alpha = 255
    }
}
