/*
 * Adds a text shadow to the spanned text by setting the paint's shadow layer on each draw-state
 * update. As a CharacterStyle it does not change text measurement.
 */
package app.emoji;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import com.kwai.robust.PatchProxy;

public class ShadowSpan extends CharacterStyle {
    /**
     * Radius and both offsets stay at 1 when the colour-only constructor is used.
     */
    public float shadowRadius = 1;
    public float shadowDx = 1;
    public float shadowDy = 1;
    public final int shadowColor;

    public ShadowSpan(float shadowRadius, float shadowDx, float shadowDy, int shadowColor) {
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowColor = shadowColor;
    }

    public ShadowSpan(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        if (PatchProxy.applyVoidOneRefs(textPaint, this, ShadowSpan.class, "1")) {
            return;
        }
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }
}
