/*
 * Draws a small preview of a barrage skin. On each draw it builds skin frames for the stored id at
 * the view's current size and scales the primary image to the view width. It then draws the
 * secondary image, an avatar, at an offset that follows the view size. setSkin only stores the id,
 * and the frames are built inside onDraw.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import com.kwai.robust.PatchProxy
import barrage.skin.BarrageSkinFactory
import barrage2.SonicBarrageConfig

class BarrageMiniSkinView(mContext: Context, attrs: AttributeSet?) : View(mContext, attrs) {
    private var config: SonicBarrageConfig? = null
    /**
     * 0 means no skin; onDraw then keeps the config it last built, or draws nothing if none was
     * built.
     */
    private var skinId = 0
    private var scale = 1.0f


    private val matrix: Matrix = Matrix()

    constructor(context: Context) : this(context, null)

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.applyVoidOneRefs(
                canvas, this,
                BarrageMiniSkinView::class.java, "1"
            )
        ) {
            return
        }
        // Frames are rebuilt on every draw so they match the current width and height.
        if (skinId != 0) {
            config = BarrageSkinFactory.instance()
                .createSkinFrames(skinId, width, height)
        }

        config?.let {
            // Scale the primary image to fill the view width
            scale = try {
                1.0f * width / (it.getPrimaryImages()?.currentFrame()?.width ?: 1)
            } catch (e: Exception) {
                1.0f
            }
            it.getPrimaryImages()?.currentFrame()?.also { image ->
                canvas.save()
                canvas.scale(scale, scale)
                canvas.drawBitmap(image, 0f, 0f, null)
                canvas.restore()
            }
            it.getSecondaryImages()?.currentFrame()?.also { avatar ->
                // Avatar offset relative to a 216x88 reference size
                var x = 60 * (width / 216.0f)
                var y = 31 * (height / 88.0f)
                // Types 1000 and 999 get a fixed 0.7 scale about the view centre, and the rest
                // reuse the primary image's scale; setScale resets the shared matrix each time.
                if (it.getType() == 1000 || it.getType() == 999) {

                    matrix.setScale(
                        0.7f,
                        0.7f,
                        width / 2.0f,
                        height / 2.0f
                    )
                } else {
                    matrix.setScale(
                        scale,
                        scale,
                        width / 2.0f,
                        height / 2.0f
                    )
                }

                // Because the matrix is applied before drawing, the x and y offsets are also
                // scaled about the centre.
                canvas.concat(matrix)

                canvas.drawBitmap(avatar, x, y, null)
            }
        }
    }


    /**
     * Only records the id, which takes effect on the next onDraw.
     */
    fun setSkin(skinId: Int) {
        this.skinId = skinId
    }
}
