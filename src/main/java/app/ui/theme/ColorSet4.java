/*
 * Bundles four packed color values, x, y, z and w, with value equality. equals compares them in
 * that order through LongMath.valueEquals, and hashCode folds their LongMath.valueHash results
 * with multiplier 31. In both, PatchProxy may answer first.
 */
package app.ui.theme;

import androidx.compose.runtime.Immutable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

import app.graphics.LongMath;

@Immutable
public final class ColorSet4 {
    public static final int stabilityFlag = 0;
    public long x;
    public long y;
    public long z;
    public long w;

    @Override
    public boolean equals(@Nullable Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, ColorSet4.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ColorSet4)) {
            return false;
        }
        long first = this.x;
        ColorSet4 colorSet4 = (ColorSet4) obj;
        return LongMath.valueEquals(first, colorSet4.x) && LongMath.valueEquals(this.y, colorSet4.y) && LongMath.valueEquals(this.z, colorSet4.z) && LongMath.valueEquals(this.w, colorSet4.w);
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, ColorSet4.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // If the valueHash results are 1, 2, 3 and 4, this gives ((1*31+2)*31+3)*31+4 = 31810;
        // putting the fields in another order gives a different value.
        return (((((LongMath.valueHash(this.x) * 31) + LongMath.valueHash(this.y)) * 31) + LongMath.valueHash(this.z)) * 31) + LongMath.valueHash(this.w);
    }
}
