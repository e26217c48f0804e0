/*
 * Draws the singer's pitch ball, which glides toward a target height over successive frames. The
 * caller sets x and mTargetY, then calls draw once per frame; each call moves y halfway to the
 * target before painting. setHit picks the bitmap used by later draws, while the isHit argument to
 * draw separately adds a translucent ring. If no bitmap is available, a plain filled circle is
 * drawn instead.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils
import com.velbeno.utility.DensityUtil

class PitchIndicator(context: Context?) {


    var x: Float = 0.toFloat()
    var y: Float = 0.toFloat()
    var mTargetY: Float = 0.toFloat()//真实的目标区域

    val mInnerRadius: Int//内圆半径
    val mOuterRadius: Int//外圆半径
    private val strokeColor: Int

    /**
     * These stay null when the context is null, so draw always takes its plain-circle path.
     */
    private var normalBitmap: Bitmap? = null
    private var hitBitmap: Bitmap? = null
    private var currentBitmap: Bitmap? = null

    init {
        // The outer radius sizes the ring drawn when isHit is true, and the inner radius sizes the
        // plain circle.
        mOuterRadius = DensityUtil.dpToPx(context, 10f)
        mInnerRadius = DensityUtil.dpToPx(context, 7f)
        strokeColor = Color.parseColor("#40FFFFFF")
        val resource = context?.resources
        resource?.let {
            normalBitmap = BitmapFactory.decodeResource(resource, R.drawable.ic_normal_pitch_ball)
            hitBitmap = BitmapFactory.decodeResource(resource, R.drawable.ic_hit_pitch_ball)
            currentBitmap = normalBitmap
        }
    }

    fun draw(canvas: Canvas, paint: Paint, isHit: Boolean = false) {
        // Only the canvas state is restored; the caller's paint keeps the colour, style and stroke
        // width set here.
        canvas.save()

        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        // Each frame halves the remaining distance, so with y = 0 and mTargetY = 100 the ball sits
        // at 50, then 75, then 87.5.
        y += (mTargetY - y) / 2

        val drawableRemove = currentBitmap
        // A missing or recycled bitmap falls back to a plain circle of the inner radius.
        if (drawableRemove == null || drawableRemove.isRecycled) {
            canvas.drawCircle(x, y, mInnerRadius.toFloat(), paint)
        } else {
            drawableRemove!!.apply {
                // The bitmap's right edge sits 12 dp to the right of x, and the bitmap is centred
                // vertically on y.
                val left = x - drawableRemove.width + DisplayUtils.dpToPx(12f)
                val top = y - drawableRemove.height / 2
                canvas.drawBitmap(drawableRemove, left, top.toFloat(), paint)
            }
        }

        if (isHit) {
            paint.color = strokeColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 2f
            val rectF = RectF(x - mOuterRadius, y - mOuterRadius, x + mOuterRadius, y + mOuterRadius)
            canvas.drawArc(rectF, 0f, 360f, true, paint)
        }
        canvas.restore()
    }

    fun setHit(hit: Boolean) {
        currentBitmap = if (hit) hitBitmap else normalBitmap
    }
}
