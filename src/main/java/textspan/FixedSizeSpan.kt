/*
 * Reserves a fixed horizontal gap in styled text. As a ReplacementSpan, it replaces the characters
 * it covers, reports spanWidth as their width and paints nothing in their place. When PatchProxy
 * handles a call, its result is used instead.
 */
package textspan

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Takes up [spanWidth] pixels without drawing anything.
 */

class FixedSizeSpan constructor(val spanWidth: Int) : ReplacementSpan() {


    /**
     * Returns spanWidth whatever the range length, so two or twenty covered characters take the
     * same space. fm is left untouched, so the span never changes the line's height.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        if (PatchProxy.isSupport(FixedSizeSpan::class.java)) {
            val patchProxyResult = PatchProxy.apply(
                arrayOf<Any?>(paint, text, Integer.valueOf(start), Integer.valueOf(end), fm), this,
                FixedSizeSpan::class.java, "1")
            if (patchProxyResult !== PatchProxyResult::class.java) {
                return (patchProxyResult as Number).toInt()
            }
        }

        return spanWidth
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Apart from the PatchProxy call, this draws nothing, so the covered characters leave a
        // blank gap.
        if (PatchProxy.isSupport(FixedSizeSpan::class.java)) {
            val patchProxyResult = PatchProxy.applyVoid(
                arrayOf<Any>(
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
                FixedSizeSpan::class.java, "2")
            if (patchProxyResult) {
                return
            }
        }
    }

}
