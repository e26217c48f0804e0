/*
 * Draws a list of scrolling text barrages as bold filled text with an outline, plus a translucent
 * rounded pill behind any barrage marked withCircle. seekTo shifts each moving skin left by
 * elapsed time times its speed and draw reads those positions, so calling seekTo before draw each
 * frame animates them. The three paints are shared by all skins. A null list makes seekTo and draw
 * do nothing.
 */
package app.barrage.render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import app.barrage.BarrageConstants
import app.barrage4.BarrageSurface
import app.barrage4.BarrageUtils
import app.ui.util.dpToPxInt
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.text.TextBarrageSkin
import com.kwai.robust.PatchProxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * As a CopyOnWriteArrayList, forEach walks a snapshot, so skins added or removed during a pass do
 * not throw and only show up on the next pass.
 */
class TextBarrageRenderer(private var skins: CopyOnWriteArrayList<TextBarrageSkin>?) :
    BarrageSurface {

    /**
     * The paddings are converted from dp to pixels once, when the companion is first used, not on
     * each draw.
     */
    companion object {
        val horizontalPadding = 8.dpToPxInt
        private val verticalPadding = 3.dpToPxInt
        private val baselineOffset = 20.dpToPxInt

        /** What the pill drawn around a text with a circle adds to its width: a padding each side. */
        fun getCircleWidth(): Int = 2 * horizontalPadding
    }

    private val fillPaint: Paint = Paint()
    private val strokePaint: Paint = Paint()
    private val backgroundPaint: Paint = Paint()

    init {
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        fillPaint.isDither = true
        fillPaint.typeface = Typeface.DEFAULT_BOLD

        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = BarrageConstants.INSTANCE.getShadowColor()
        strokePaint.strokeWidth = BarrageConstants.INSTANCE.getStrokeWidth().toFloat()
        strokePaint.isAntiAlias = true
        strokePaint.typeface = Typeface.DEFAULT_BOLD
        strokePaint.isDither = true

        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = Color.parseColor("#4dffffff")
    }

    override fun setSize(width: Int, height: Int) {}

    override fun setLineIndex(lineIndex: Int) {
        BarrageUtils.configure(this, lineIndex)
    }

    override fun seekTo(timeMs: Long) {
        // When PatchProxy reports support and its apply call returns true, the body is skipped;
        // draw has the same guard.
        if (PatchProxy.isSupport(TextBarrageRenderer::class.java) && PatchProxy.applyVoidOneRefs(
                timeMs,
                this,
                TextBarrageRenderer::class.java,
                "1"
            )
        ) {
            return
        }
        skins?.forEach {
            if (it.isMove) {
                it.x -= timeMs * it.mSpeed
            }
        }
    }

    /**
     * When false, draw returns early but seekTo still moves the skins, so text reappears at its
     * advanced position once drawing is enabled again.
     */
    private var drawEnabled: Boolean = true
    override fun draw(canvas: Canvas, timeMs: Long) {
        if (PatchProxy.isSupport(TextBarrageRenderer::class.java) && PatchProxy.applyVoidTwoRefs(
                canvas,
                timeMs,
                this,
                TextBarrageRenderer::class.java,
                "2"
            )
        ) {
            return
        }
        if (!drawEnabled) return
        skins?.forEach {
            // skip skins that have scrolled fully past the left edge
            if (it.x < -it.mWidth) {
                return@forEach
            }
            val content = it.mTextBarrage?.mContent
            if (content != null && content.isNotEmpty()) {
                // The paints are shared by all skins, so size and color are reset for each skin
                // before it is measured and drawn.
                fillPaint.textSize =
                    it.mTextBarrage?.textSize ?: BarrageConstants.INSTANCE.getTextSize().toFloat()
                if (it.mTextBarrage?.withCircle == true) {
                    // In dp, top is y - 15.5 and bottom is y + 4.5, so the pill is always
                    // baselineOffset tall and reaches a little below the baseline.
                    val top = it.y + verticalPadding + 1.5.dpToPxInt - baselineOffset
                    val bottom = it.y + verticalPadding + 1.5.dpToPxInt
                    // Measured after textSize is set for this skin, so the pill matches this
                    // skin's text size and not the previous skin's.
                    val width = fillPaint.measureText(content) + 2 * horizontalPadding

                    // The left edge is horizontalPadding before the text and the right edge is x
                    // plus text width plus 16dp minus 3dp minus 2dp, so the pill is the text width
                    // plus 19dp wide.
                    val rectF = RectF(
                        (it.x - horizontalPadding),
                        top, it.x + width - verticalPadding - 2.dpToPxInt, bottom
                    )
                    // Both corner radii are half the measured width, not half the pill's height.
                    canvas.drawRoundRect(rectF, width / 2, width / 2, backgroundPaint)
                }
                fillPaint.color = it.mTextBarrage?.textColor ?: BarrageConstants.INSTANCE.getTextColor()
                strokePaint.textSize = fillPaint.textSize
                canvas.drawText(content, it.x, it.y, fillPaint)
                canvas.drawText(content, it.x, it.y, strokePaint)
            }
        }
    }

    fun setDrawEnabled(enabled: Boolean) {
        drawEnabled = enabled
    }
}
