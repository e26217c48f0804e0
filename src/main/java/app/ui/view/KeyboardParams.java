/*
 * Immutable pair of keyboard height and duration floats, with value-based toString, hashCode and
 * equals. Each method returns PatchProxy's answer first whenever that answer is not the
 * PatchProxyResult.class marker.
 */
package app.ui.view;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KeyboardParams {
    public final float height;
    public final float duration;

    public KeyboardParams(float height, float duration) {
        this.height = height;
        this.duration = duration;
    }

    @Override
    @NotNull
    public String toString() {
        Object apply = PatchProxy.apply(null, this, KeyboardParams.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // For example, height 300 and duration 0.25 print KeyboardParams(height=300.0,
        // duration=0.25).
        return "KeyboardParams(height=" + this.height + ", duration=" + this.duration + ')';
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, KeyboardParams.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Uses the raw bits of each float: height's bits times 31, plus duration's bits, with int
        // overflow wrapping. floatToIntBits treats every NaN alike and separates 0.0 from -0.0,
        // which agrees with the Float.compare checks in equals.
        return (Float.floatToIntBits(this.height) * 31) + Float.floatToIntBits(this.duration);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        Object apply = PatchProxy.applyOneRefs(obj, this, KeyboardParams.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardParams)) {
            return false;
        }
        KeyboardParams keyboardParams = (KeyboardParams) obj;
        if (Float.compare(this.height, keyboardParams.height) != 0) {
            return false;
        }
        return Float.compare(this.duration, keyboardParams.duration) == 0;
    }
}
