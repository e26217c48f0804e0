/*
 * Stores five dp-valued floats (left, top, right, bottom, extra) with value equality. equals
 * checks each pair with DpUtilsKt.equalsDp, and hashCode folds DpUtilsKt.hashDp results with
 * multiplier 31, both in that field order and after PatchProxy gets the first answer. Static
 * helpers read single edges from an instance.
 */
package app.ui.theme;

import androidx.compose.runtime.Stable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

import app.unit.DpUtilsKt;

@Stable
public final class DpInsets {
    public static final int stabilityFlag = 0;
    public float left;
    public float top;
    public float right;
    public float bottom;
    /**
     * extra takes part in equals and hashCode just like the four edges.
     */
    public float extra;

    @Override
    public boolean equals(@Nullable Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, DpInsets.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof DpInsets)) {
            return false;
        }
        float first = this.left;
        DpInsets dpInsets = (DpInsets) obj;
        // The chain stops at the first pair that equalsDp reports as different, starting with
        // left.
        return DpUtilsKt.equalsDp(first, dpInsets.left) && DpUtilsKt.equalsDp(this.top, dpInsets.top) && DpUtilsKt.equalsDp(this.right, dpInsets.right) && DpUtilsKt.equalsDp(this.bottom, dpInsets.bottom) && DpUtilsKt.equalsDp(this.extra, dpInsets.extra);
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, DpInsets.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Equals (((hl*31+ht)*31+hr)*31+hb)*31+he over the hashDp values, wrapping on int
        // overflow.
        return (((((((DpUtilsKt.hashDp(this.left) * 31) + DpUtilsKt.hashDp(this.top)) * 31) + DpUtilsKt.hashDp(this.right)) * 31) + DpUtilsKt.hashDp(this.bottom)) * 31) + DpUtilsKt.hashDp(this.extra);
    }

    /**
     * These are plain field reads with no null check, so a null argument throws
     * NullPointerException.
     */
    public static final float rightOf(DpInsets insets) {
        return insets.right;
    }

    public static final float bottomOf(DpInsets insets) {
        return insets.bottom;
    }

    public static final float topOf(DpInsets insets) {
        return insets.top;
    }
}
