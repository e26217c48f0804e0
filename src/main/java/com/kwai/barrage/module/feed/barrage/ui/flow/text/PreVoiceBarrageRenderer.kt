/*
 * Draws one line of lead-in text for a PreVoiceBarrageSkin as a bold fill pass followed by an
 * outline pass, and scrolls it left. seekTo moves the skin's x by elapsed times speed while isMove
 * is set. draw paints the text only while the switch is open, the text is non-empty and it has not
 * fully left the left edge.
 */
package com.kwai.barrage.module.feed.barrage.ui.flow.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import com.kwai.barrage.config.BarrageConstants
import app.barrage4.BarrageSurface

class PreVoiceBarrageRenderer(preTextSkin: PreVoiceBarrageSkin) : BarrageSurface {
    private var preSkin = preTextSkin
    private val textPaint = Paint()
    private val strokePaint = Paint()
    init {
        textPaint.color = preSkin.textColor
        textPaint.textSize = preSkin.textSize
        // Caches the width at construction; draw measures again if reset() has cleared it back to
        // 0.
        preSkin.textWidth = textPaint.measureText(preSkin?.preText)
        textPaint.style = Paint.Style.FILL
        textPaint.isAntiAlias = true
        textPaint.isDither = true
        textPaint.typeface = Typeface.DEFAULT_BOLD

        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = BarrageConstants.shadowColor
        strokePaint.strokeWidth = BarrageConstants.outlineWidth
        strokePaint.isAntiAlias = true
        strokePaint.typeface = Typeface.DEFAULT_BOLD
        strokePaint.isDither = true
    }

    override fun setLineIndex(index: Int) {}

    override fun setSize(width: Int, height: Int) {}

    override fun seekTo(elapsed: Long) {
        if (preSkin.isMove){
            // For example, elapsed 16 at mSpeed 0.2 moves x left by 3.2.
            preSkin.x -= elapsed * preSkin.mSpeed
        }
    }

    override fun draw(canvas: Canvas, time: Long) {
        if (!preSkin.isSwitchOpen)  return

        val preText = preSkin.preText
        if (preText.isNotEmpty()) {
            if (preSkin.textWidth == 0f) {
                preSkin.textWidth = textPaint.measureText(preText)
            }
            // Draws while any part of the text is still right of x=0. For example, with textWidth
            // 100 it keeps drawing until x reaches -100.
            if (preSkin.x > -preSkin.textWidth) {
                canvas.drawText(preText, preSkin.x, preSkin.y, textPaint)
                // Syncs the outline size with the fill, then draws the outline second so it sits
                // on top.
                strokePaint.textSize = textPaint.textSize
                canvas.drawText(preText, preSkin.x, preSkin.y, strokePaint)
            }
        }
    }

}
