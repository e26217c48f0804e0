/*
 * Draws a skin preview scaled to the view: each draw rebuilds the frame set for the id passed to
 * setSkin, draws its current base bitmap scaled to the view width, then draws the overlay bitmap
 * at an offset scaled from a fixed design size.
 */
package com.kwai.barrage.module.feed.barrage.ui.operation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import com.kwai.barrage.module.feed.barrage.ui.helper.BarrageSkinFactory

class BarrageMiniSkinView : View {
    private var skinId: Int = 0
    private var frame: BarrageSkin2? = null
    private var scale: Float = 1f

    constructor(context: Context) : this(context, null)
    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs)

    override fun onDraw(canvas: Canvas) {
        if (skinId != 0) {
            // Id 0 keeps whatever frame was built before, so the view stays empty until a non-zero
            // id is set.
            frame = BarrageSkinFactory.instance.createFrameSet(skinId, width, height)
        }

        frame?.let {

            scale = try {
                // Fits the base bitmap to the view width, e.g. view 216 over bitmap 108 gives 2;
                // with no current bitmap the divisor is 1.
                width * 1f / (it.frame?.currentFrame?.width ?: 1)
            } catch (t: Exception) {
                1f
            }

            it.frame?.currentFrame?.let { bitmap ->
                canvas?.save()
                canvas?.scale(scale, scale)
                canvas?.drawBitmap(bitmap, 0f, 0f, null)
                canvas?.restore()
            }

            it.overlay?.currentFrame?.let { bitmap ->
                // Overlay offset is laid out on a 216 x 88 design size
                val scaleBy393 = width * 1f / 216
                val deXBy393 = 60
                val deYBy727 = 31


                val deX = deXBy393 * scaleBy393
                // Offsets grow with the view, e.g. 432 x 176 gives deX 120 and deY 62.
                val deY = deYBy727 * (height * 1f / 88)

                val matrix = Matrix()
                when (it.type) {
                    1000, 999 -> {
                        val scale = 1f * 0.7f
                        matrix.setScale(scale, scale, width / 2f, height / 2f)
                    }
                    else -> {
                        // Reuses the base-bitmap scale from above, about the view centre; types
                        // 1000 and 999 use 0.7 instead.
                        matrix.setScale(scale, scale, width / 2f, height / 2f)
                    }
                }
                canvas?.concat(matrix)
                canvas?.drawBitmap(bitmap, deX, deY, null)
            }
        }
    }

    fun setSkin(skin: Int) {
        this.skinId = skin
    }
}
