/*
 * Draws a small preview of a barrage skin: a background bitmap scaled to the view's width, with a
 * decoration bitmap drawn over it. setSkin only stores a skin type, and each onDraw asks
 * BarrageSkinFactory for frames sized to the current view before drawing them.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View

import barrageskin.VoiceBarrageSkin

import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.helper.BarrageSkinFactory

class BarrageMiniSkinView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var skin: VoiceBarrageSkin? = null
    private var skinType = 0
    private var scale = 1f
    private val matrix = Matrix()

    constructor(context: Context) : this(context, null)

    override fun onDraw(canvas: Canvas?) {
        // Skin type 0 keeps whatever skin was built before.
        if (skinType != 0) {
            skin = BarrageSkinFactory.getInstance().createBarrageFrames(skinType, width, height)
        }

        val skin = skin
        if (skin != null) {
            // The scale fits the background bitmap's width to the view, so a 216 px wide bitmap in
            // a 432 px view gives 2. Any exception falls back to 1.
            scale = try {
                (1.0f * width) / (skin.backFrame?.bitmap?.width ?: 1)
            } catch (e: Exception) {
                1f
            }

            skin.backFrame?.bitmap?.let {
                // save and restore keep this scale from carrying over to the decoration.
                canvas?.save()
                canvas?.scale(scale, scale)
                canvas?.drawBitmap(it, 0f, 0f, null)
                canvas?.restore()
            }

            skin.decorationFrame?.bitmap?.let {
                // Offsets are given for a 216 x 88 reference size
                val x = (60 * (width / 216.0f))
                val y = 31 * (height / 88.0f)

                // These two skin ids use a fixed 0.7 scale, and all other skins reuse the
                // background scale. Both cases scale around the view's center.
                if (skin.skinId == 1000 || skin.skinId == 999) {
                    matrix.setScale(0.7f, 0.7f, width / 2f, height / 2f)
                } else {
                    matrix.setScale(scale, scale, width / 2f, height / 2f)
                }
                // The matrix is concatenated onto the canvas, so it also scales the x and y
                // offsets around the center.
                canvas?.concat(matrix)
                canvas?.drawBitmap(it, x, y, null)
            }
        }
    }

    /**
     * Stores the type only; the frames are created at the next draw.
     */
    fun setSkin(skinType: Int) {
        this.skinType = skinType
    }
}
