/*
 * Applies one fixed letter spacing to the text paint during both drawing and measuring, so
 * measured widths match the drawn text. Each method first offers the call to PatchProxy and
 * returns at once if PatchProxy reports it handled.
 */
package app.drawing

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

import com.kwai.robust.PatchProxy

/**
 * 字距（字间距）应用 Span。
 *
 * [letterSpacing] 为字间距（单位与 [TextPaint.setLetterSpacing] 一致，通常为 em）。
 */
class LetterSpacingSpan(private val letterSpacing: Float) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {
        if (PatchProxy.applyVoidOneRefs(tp, this, LetterSpacingSpan::class.java, "1")) {
            return
        }
        applyLetterSpacing(tp)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        if (PatchProxy.applyVoidOneRefs(textPaint, this, LetterSpacingSpan::class.java, "2")) {
            return
        }
        applyLetterSpacing(textPaint)
    }

    private fun applyLetterSpacing(p: TextPaint) {
        if (PatchProxy.applyVoidOneRefs(p, this, LetterSpacingSpan::class.java, "3")) {
            return
        }
        // A spacing of 0 leaves whatever letter spacing the paint already has, rather than
        // resetting it to 0.
        if (letterSpacing != 0f) {
            p.letterSpacing = letterSpacing
        }
    }
}
