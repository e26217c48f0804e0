/*
 * Groups ten packed color values, c1 to c10, into one object with value equality. equals and
 * hashCode visit the fields in the same c1-to-c10 order through LongMath helpers. Both first hand
 * the call to PatchProxy and use its answer whenever that answer is not the PatchProxyResult.class
 * sentinel.
 */
package app.ui.theme;

import androidx.compose.runtime.Immutable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

import app.graphics.LongMath;

@Immutable
public final class ColorSet10 {
    public static final int stabilityFlag = 0;
    /**
     * The fields are public and the class declares no constructor, so callers assign them
     * directly; all ten take part in equals and hashCode.
     */
    public long c1;
    public long c2;
    public long c3;
    public long c4;
    public long c5;
    public long c6;
    public long c7;
    public long c8;
    public long c9;
    public long c10;

    @Override
    public boolean equals(@Nullable Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, ColorSet10.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ColorSet10)) {
            return false;
        }
        long first = this.c1;
        ColorSet10 colorSet10 = (ColorSet10) obj;
        // The && chain stops at the first unequal pair, starting with c1.
        return LongMath.valueEquals(first, colorSet10.c1) && LongMath.valueEquals(this.c2, colorSet10.c2) && LongMath.valueEquals(this.c3, colorSet10.c3) && LongMath.valueEquals(this.c4, colorSet10.c4) && LongMath.valueEquals(this.c5, colorSet10.c5) && LongMath.valueEquals(this.c6, colorSet10.c6) && LongMath.valueEquals(this.c7, colorSet10.c7) && LongMath.valueEquals(this.c8, colorSet10.c8) && LongMath.valueEquals(this.c9, colorSet10.c9) && LongMath.valueEquals(this.c10, colorSet10.c10);
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, ColorSet10.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Rolling hash with multiplier 31. If the valueHash of c1 is 1 and of c2 is 2, the first
        // two steps give 33; swapped, they give 63, so field order matters.
        int result = LongMath.valueHash(this.c1);
        result = result * 31 + LongMath.valueHash(this.c2);
        result = result * 31 + LongMath.valueHash(this.c3);
        result = result * 31 + LongMath.valueHash(this.c4);
        result = result * 31 + LongMath.valueHash(this.c5);
        result = result * 31 + LongMath.valueHash(this.c6);
        result = result * 31 + LongMath.valueHash(this.c7);
        result = result * 31 + LongMath.valueHash(this.c8);
        result = result * 31 + LongMath.valueHash(this.c9);
        result = result * 31 + LongMath.valueHash(this.c10);
        return result;
    }
}
