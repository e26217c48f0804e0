/*
 * Draws every TextBarrageSkin in a shared copy-on-write list, each as bold text with an outline
 * and, when the barrage asks for it, a rounded translucent box behind it. seekTo shifts each
 * moving skin left by elapsed times its own speed. draw skips skins already past the left edge or
 * without content. Because the list is copy-on-write, each loop iterates a snapshot even if other
 * code changes the list meanwhile. setVisible turns off drawing without stopping seekTo.
 */
package com.kwai.barrage.module.feed.barrage.ui.flow.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import com.kwai.barrage.config.BarrageConstants
import com.kwai.barrage.extension.dpToPx
import app.barrage4.BarrageSurface
import java.util.concurrent.CopyOnWriteArrayList

class TextBarrageRenderer(private var skins: CopyOnWriteArrayList<TextBarrageSkin>?) :
    BarrageSurface {
    private val textPaint = Paint()
    private val strokePaint = Paint()
    private val backgroundPaint = Paint()

    private var visible = true

    /**
     * Hides drawing only; seekTo still advances the positions.
     */
    fun setVisible(visible:Boolean){
        this.visible = visible
    }

    // 背景圆角矩形的边距与高度
    companion object {
        private val BOX_PADDING = 8.dpToPx()
        private val BOX_INSET = 3.dpToPx()
        private val BOX_HEIGHT = 20.dpToPx()

        val boxPadding: Int
            get() = BOX_PADDING
    }





    init {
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

        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = Color.parseColor("#4dffffff")
    }

    override fun setLineIndex(index: Int) {}

    override fun setSize(width: Int, height: Int) {}

    override fun seekTo(elapsed: Long) {
        val localSkins = this.skins
        localSkins?.let {
            for (skin in localSkins) {
                if (skin.isMove){
                    // Each skin moves at its own speed; for example, elapsed 10 at mSpeed 0.5
                    // shifts x left by 5.
                    skin.x -= elapsed * skin.mSpeed
                }
            }
        }
    }

    override fun draw(canvas: Canvas, time: Long) {
        if (!visible){
            return
        }
        val progressSkins = this.skins
        progressSkins?.let {
            for (skin in it) {
                // mWidth comes from the barrage's textWidth, so this skips skins whose right end
                // has passed x=0.
                if (skin.x < -skin.mWidth) {
                    continue
                }
                val barrage = skin?.mTextBarrage
                val content = barrage?.mContent ?: continue

                if (content.isNotEmpty()) {
                    if (skin?.mTextBarrage?.withCircle == true) {
                        // 文字后方的半透明圆角背景
                        val bottom = skin.y + BOX_INSET + 1.5.dpToPx()
                        val top = bottom - BOX_HEIGHT
                        val leading = skin.x - BOX_PADDING
                        // Sets the text size before measuring so the box width matches the text
                        // that is drawn.
                        textPaint.textSize = skin.mTextBarrage?.textSize
                            ?: BarrageConstants.textSize
                        // The box spans the text width plus BOX_PADDING on each side. It starts
                        // BOX_PADDING left of the text, and its right end is pulled in by
                        // BOX_INSET plus 2dp. The corner radius is half of this full width.
                        val width = textPaint.measureText(content) + BOX_PADDING * 2
                        var trailing = skin.x + width - BOX_INSET - 2.dpToPx()
                        val rect = RectF(leading, top, trailing, bottom)
                        canvas.drawRoundRect(
                            rect,
                            width / 2,
                            width / 2,
                            backgroundPaint
                        )
                    }

                    // Size and color are set again for every skin because the paints are shared by
                    // all skins.
                    textPaint.textSize = skin?.mTextBarrage?.textSize
                        ?: BarrageConstants.textSize
                    textPaint.color = skin?.mTextBarrage?.textColor
                        ?: BarrageConstants.defaultTextColor
                    strokePaint.textSize = textPaint.textSize
                    canvas.drawText(content, skin.x, skin.y, textPaint)
                    canvas.drawText(content, skin.x, skin.y, strokePaint)
                }
            }
        }
    }
}
