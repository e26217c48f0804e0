/*
 * An ImageSpan that, unless baseline-aligned, centres its drawable on the font box around the text
 * baseline rather than the line bottom. It also widens its reported size by a width set through
 * setExtraWidth.
 */
package app.live

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class VerticalImageSpan(
    context: Context,
    bitmap: Bitmap,
    verticalAlignment: Int
) : ImageSpan(context, bitmap, verticalAlignment) {

    // 预留的宽度
    private var extraWidth = 0

    // 设置额外的空间设置
    fun setExtraWidth(width: Int) {
        // Takes effect the next time the layout measures the span through getSize.
        extraWidth = width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (PatchProxy.isSupport(
                VerticalImageSpan::class.java
            ) && PatchProxy.applyVoid(
                arrayOf(canvas, text, start, end, x, top, y, bottom, paint),
                this,
                VerticalImageSpan::class.java,
                "1"
            )
        ) {
            return
        }

        val b = drawable

        // save/restore keeps the translation from leaking into later drawing on the same canvas.
        canvas.save()
        // The line bottom minus the drawable's bottom is used only by the baseline branch below.
        var transY = bottom - b.bounds.bottom

        // Baseline: lifts the drawable by the descent. Otherwise it centres on y + ascent and y +
        // descent, assuming bounds start at 0: y=40, ascent=-30, descent=8 gives 29, and a 20-px
        // drawable starts at 19.
        transY = if (mVerticalAlignment == ALIGN_BASELINE) {
            (transY - paint.fontMetricsInt.descent)
        } else {
            (y + paint.fontMetricsInt.descent + y + paint.fontMetricsInt.ascent) / 2 - b.bounds.bottom / 2
        }

        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        if (PatchProxy.isSupport(
                VerticalImageSpan::class.java
            )
        ) {
            val proxyResult = PatchProxy.apply(
                arrayOf(paint, text, start, end, fmi),
                this,
                VerticalImageSpan::class.java,
                "2"
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return (proxyResult as Number).toInt()
            }
        }

        // Drawing still starts at x, so the extra width becomes blank space after the image.
        val measure = super.getSize(paint, text, start, end, fmi)
        return measure + extraWidth
    }
}
