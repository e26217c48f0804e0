/*
 * Draws a fixed-size hit icon on a canvas at a position the caller sets. The bitmap is decoded
 * once, when the object is built. The owner moves it by writing x and y, toggles visible, and
 * calls draw each frame with a shared Paint.
 */
package com.kwai.sun.hisense.ui.editor.timbre.pitch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.kwai.sun.hisense.R
import app.util8.AppContextHolder
import sm1.ScreenUtils
import app.util8.DimenUtils

class PitchIndicator(context: Context?) {
    var visible = false
    var x = 0f
    var y = 0f
    var mTargetY = 0f
    val width = DimenUtils.dpToPx(49)
    val height = DimenUtils.dpToPx(28)
    val mInnerRadius: Int = ScreenUtils.dpToPx(context, 7f)
    val mOuterRadius: Int = ScreenUtils.dpToPx(context, 10f)
    private val translucentColor = Color.parseColor("#40FFFFFF")

    private var bitmap: Bitmap? = null

    init {
        try {
            val resources = AppContextHolder.getContext().resources
            val resId = R.drawable.icon_pitch_tune_hit
            val opts = BitmapFactory.Options()
            // RGB_565 uses two bytes per pixel and has no alpha channel.
            opts.inPreferredConfig = Bitmap.Config.RGB_565
            bitmap = BitmapFactory.decodeResource(resources, resId, opts)
        } catch (e: Exception) {
        }
    }

    fun draw(
        canvas: Canvas,
        paint: Paint
    ) {
        if (!visible) {
            return
        }
        // A failed decode leaves bitmap null, and then nothing is drawn.
        val b = bitmap ?: return
        canvas.save()
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        val src = Rect(0, 0, b.width, b.height)
        // The whole bitmap is stretched into the 49x28 dp box whose top-left corner is (x, y).
        val dst = RectF(x, y, x + width, y + height)
        canvas.drawBitmap(b, src, dst, paint)
        canvas.restore()
    }
}
