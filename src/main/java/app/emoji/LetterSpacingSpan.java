package app.emoji;

import android.os.Build;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

/**
 * A span that sets letter spacing on the affected text. Letter spacing is only
 * applied on API 21 and above; earlier API levels ignore this span.
 */
public class LetterSpacingSpan extends MetricAffectingSpan {
    /**
     * Passed unchanged to Paint.setLetterSpacing, which measures in ems.
     */
    public final float letterSpacing;

    /**
     * Creates a span that sets letter spacing on the affected text.
     *
     * @param letterSpacing The letter spacing passed to the paint.
     */
    public LetterSpacingSpan(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        if (PatchProxy.applyVoidOneRefs(textPaint, this, LetterSpacingSpan.class, "1")) {
            return;
        }
        // Applying the spacing both when measuring and when drawing keeps the measured width and
        // the drawn glyph positions in agreement.
        apply(textPaint);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        if (PatchProxy.applyVoidOneRefs(textPaint, this, LetterSpacingSpan.class, "2")) {
            return;
        }
        apply(textPaint);
    }

    public final void apply(TextPaint paint) {
        if (PatchProxy.applyVoidOneRefs(paint, this, LetterSpacingSpan.class, "3")) {
            return;
        }
        // setLetterSpacing only exists from API 21. Below that, the paint is left as is.
        if (Build.VERSION.SDK_INT >= 21) {
            paint.setLetterSpacing(letterSpacing);
        }
    }
}
