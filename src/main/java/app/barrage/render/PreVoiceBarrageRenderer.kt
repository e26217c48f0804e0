/*
 * Draws one line of bold pre-text from a PreVoiceBarrageSkin, filled and then outlined, and
 * scrolls it left. The skin holds the shared state: the constructor writes its textWidth, seekTo
 * lowers its x, and draw reads x, y, text and the switch flag, so seekTo must run before draw for
 * the text to move between frames.
 */
package app.barrage.render

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import app.barrage.BarrageConstants
import app.barrage4.BarrageSurface
import app.barrage4.BarrageUtils
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.text.PreVoiceBarrageSkin
import com.kwai.robust.PatchProxy

class PreVoiceBarrageRenderer(private var preTextSkin: PreVoiceBarrageSkin) :
    BarrageSurface {

    private val fillPaint: Paint = Paint()
    private val strokePaint: Paint = Paint()

    init {
        fillPaint.color= preTextSkin.textColor
        fillPaint.textSize= preTextSkin.textSize
        // The width is stored on the skin at construction so draw can test for off-screen text
        // without measuring every frame; draw measures again only if this left it at zero.
        preTextSkin.textWidth=fillPaint.measureText(preTextSkin.preText)
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        fillPaint.isDither = true
        fillPaint.typeface = Typeface.DEFAULT_BOLD

        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = BarrageConstants.INSTANCE.shadowColor
        strokePaint.strokeWidth = BarrageConstants.INSTANCE.strokeWidth
        strokePaint.isAntiAlias = true
        strokePaint.typeface = Typeface.DEFAULT_BOLD
        strokePaint.isDither = true
    }

    override fun setSize(width: Int, height: Int) {}

    override fun setLineIndex(lineIndex: Int) {
        BarrageUtils.configure(this, lineIndex)
    }

    override fun seekTo(timeMs: Long) {
        // When PatchProxy reports support and its apply call returns true, the body is skipped;
        // the same check guards draw.
        if (PatchProxy.isSupport(
                PreVoiceBarrageRenderer::class.java
            ) && PatchProxy.applyVoidOneRefs(
                timeMs,
                this,
                PreVoiceBarrageRenderer::class.java,
                "2"
            )
        ) {
            return
        }
        if (preTextSkin.isMove) {
            // timeMs is treated as elapsed time, not a position: with timeMs 16 and mSpeed 0.5, x
            // drops by 8.
            preTextSkin.x -= timeMs * preTextSkin.mSpeed
        }
    }

    override fun draw(canvas: Canvas, timeMs: Long) {
        if (PatchProxy.isSupport(
                PreVoiceBarrageRenderer::class.java
            ) && PatchProxy.applyVoidTwoRefs(
                canvas,
                timeMs,
                this,
                PreVoiceBarrageRenderer::class.java,
                "3"
            )
        ) {
            return
        }
        if (!preTextSkin.isSwitchOpen) return
        val content = preTextSkin.preText
        if (content != null && content.isNotEmpty()) {
            if (preTextSkin.textWidth == 0f) {
                preTextSkin.textWidth = fillPaint.measureText(content)
            }
            // Skips text that has scrolled fully past the left edge: with textWidth 120, x = -120
            // is skipped while x = -119 still draws.
            if (preTextSkin.x <= -preTextSkin.textWidth) {
                return
            }
            canvas.drawText(content, preTextSkin.x, preTextSkin.y, fillPaint)
            // Only the fill paint's size is set in init, so the stroke size is copied here before
            // the outline is drawn over the fill.
            strokePaint.textSize = fillPaint.textSize
            canvas.drawText(content, preTextSkin.x, preTextSkin.y, strokePaint)
        }
    }
}
