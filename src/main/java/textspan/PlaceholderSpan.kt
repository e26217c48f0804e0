/*
 * Only getSize has logic. draw keeps just its PatchProxy check, so the covered characters render
 * as empty space.
 */
package textspan

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Reserves [spanSize] pixels without drawing anything; when [spanSize] is taller than
 * the font, the line's font metrics are enlarged to fit it.
 */

class PlaceholderSpan constructor(val spanSize: Int) : ReplacementSpan() {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        if (PatchProxy.isSupport(PlaceholderSpan::class.java)) {
            val patchProxyResult = PatchProxy.apply(
                arrayOf<Any?>(paint, text, Integer.valueOf(start), Integer.valueOf(end), fm), this,
                PlaceholderSpan::class.java, "1")
            if (patchProxyResult !== PatchProxyResult::class.java) {
                return (patchProxyResult as Number).toInt()
            }
        }
        // getFontMetricsInt(null) returns the paint's recommended line spacing. The line is only
        // enlarged when spanSize exceeds it and fm is non-null, since fm may be null when only the
        // width is wanted.
        var oldHeight = paint.getFontMetricsInt(null)
        if (spanSize > oldHeight && fm != null) {
            // The original bottom is read before fm is rewritten. With oldHeight 30, spanSize 50
            // and bottom 8, delta is 40, ascent and top become -40, and bottom and descent become
            // -40 + 50 + 8 = 18.
            var diff = fm.bottom
            var delta = (oldHeight + spanSize) / 2
            val ascent = -delta
            fm.ascent = ascent
            fm.top = ascent
            fm.bottom = fm.top + spanSize + diff
            fm.descent = fm.bottom
            return spanSize
        }
        // Both branches return spanSize as the width; only the metrics differ.
        return spanSize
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
        if (PatchProxy.isSupport(PlaceholderSpan::class.java)) {
            val patchProxyResult = PatchProxy.applyVoid(
                arrayOf<Any?>(
                    canvas,
                    text,
                    Integer.valueOf(start),
                    Integer.valueOf(end),
                    java.lang.Float.valueOf(x),
                    Integer.valueOf(top),
                    Integer.valueOf(y),
                    Integer.valueOf(bottom),
                    paint
                ), this,
                PlaceholderSpan::class.java, "2")
            if (patchProxyResult) {
                return
            }
        }
    }
}
