/*
 * Draws a fixed-size hit icon bitmap onto a Canvas at a movable position. The bitmap is decoded
 * once, at construction, from a drawable resource. Callers set x, y and visible, then call draw
 * with their own Paint. Nothing is drawn while the icon is hidden or when decoding failed.
 */
package app.pitch.score

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.util8.AppContextHolder
import uiutil.DensityUtils
import app.ui.util.dpToPxRoundedInt
import com.kwai.sun.hisense.R

class PitchHitIcon(context: Context?) {
    /**
     * Destination size in pixels: the bitmap is stretched to 49 by 28 dp whatever its own
     * dimensions.
     */
    val width = 49.dpToPxRoundedInt()
    val height = 28.dpToPxRoundedInt()
    val iconOffset = DensityUtils.dpToPx(context, 7f)
    val iconGap = DensityUtils.dpToPx(context, 10f)
    val backgroundColor = Color.parseColor("#40FFFFFF")

    var visible = false

    var x = 0f
    var y = 0f
    var alpha = 0f

    var bitmap: Bitmap? = null

    init {
        try {
            val resources = AppContextHolder.getAppContext().getResources()
            val resId = R.drawable.icon_pitch_tune_hit
            val bitmapOptions = BitmapFactory.Options()
            // RGB_565 stores 2 bytes per pixel instead of 4 but has no alpha channel, so any
            // transparent areas of the icon decode as opaque.
            bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565
            // If decoding fails, bitmap stays null, either because null is returned or because the
            // exception is swallowed; draw then returns early.
            bitmap = BitmapFactory.decodeResource(resources, resId, bitmapOptions)
        } catch (e: Exception) {

        }
    }

    fun draw(canvas: Canvas, paint: Paint) {
        if (!visible) return
        bitmap ?: return
        val bitmap = this.bitmap
        canvas.save()
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        // The source rect covers the whole bitmap, and the destination starts at (x, y) and spans
        // width by height.
        canvas.drawBitmap(
            bitmap!!,
            Rect(0, 0, bitmap.width, bitmap.height),
            RectF(x!!, y!!, x!! + width, y!! + height),
            paint
        )
        canvas.restore()
    }
}
