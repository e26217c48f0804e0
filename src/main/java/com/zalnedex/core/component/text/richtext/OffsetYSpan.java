/*
 * Moves the covered text vertically by a fixed pixel amount, adding mOffsetY to the paint's
 * baselineShift in both the measure and draw passes so layout and drawing agree. Positive values
 * move text down and negative values move it up. The shift adds to any shift already on the same
 * paint.
 */
package com.zalnedex.core.component.text.richtext;

import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

public class OffsetYSpan extends SuperscriptSpan {


    public final int mOffsetY;

    public OffsetYSpan(int offsetY) {
        mOffsetY = offsetY;
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        if (PatchProxy.applyVoidOneRefs(textPaint, this, OffsetYSpan.class, "2")) {
            return;
        }
        updateBaselineShift(textPaint);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        if (PatchProxy.applyVoidOneRefs(textPaint, this, OffsetYSpan.class, "1")) {
            return;
        }
        updateBaselineShift(textPaint);
    }

    public final void updateBaselineShift(TextPaint textPaint) {
        textPaint.baselineShift += mOffsetY;
    }
}
