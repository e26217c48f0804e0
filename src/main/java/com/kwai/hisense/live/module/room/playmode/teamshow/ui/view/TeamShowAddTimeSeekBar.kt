/*
 * Replaces the parent seek bar's thumb with a copy scaled to a fixed 24 dp square, and resets the
 * rects it is drawn from and into.
 */
package com.kwai.hisense.live.module.room.playmode.teamshow.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import app.util8.DimenUtils

class TeamShowAddTimeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HisenceSeekBar(context, attrs, defStyleAttr) {

    // Scales the thumb to a fixed size and recomputes its source and destination rects
    override fun getThumbThumbBitmap(): Bitmap {
        val bitmap = super.getThumbThumbBitmap()
        val size = DimenUtils.dpToPx(THUMB_SIZE)
        val result = Bitmap.createScaledBitmap(bitmap, size, size, true)
        // createScaledBitmap may return the same bitmap when the sizes already match, so the
        // source is recycled only if a new one was made.
        if (result !== bitmap) {
            bitmap.recycle()
        }
        thumbSrcRect = Rect(0, 0, result.width, result.height)
        // Centred on thumbCenterX: for example, a 60 px thumb at 200 spans 170 to 230.
        thumbDstRect = Rect(
            (thumbCenterX - result.width / 2F).toInt(),
            0, (thumbCenterX + result.width / 2F).toInt(), result.height,
        )
        return result
    }

    private companion object {
        const val THUMB_SIZE = 24F
    }
}
