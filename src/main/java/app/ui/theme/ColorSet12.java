/*
 * Groups twelve packed color values, c1 to c12, into one object with value equality. equals
 * compares the fields through LongMath.valueEquals in c1-to-c12 order. hashCode folds their
 * LongMath.valueHash results in the same order. Both first let PatchProxy answer and fall back to
 * the field checks only when it returns the PatchProxyResult.class sentinel.
 */
package app.ui.theme;

import androidx.compose.runtime.Immutable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

import app.graphics.LongMath;

@Immutable
public final class ColorSet12 {
    public static final int stabilityFlag = 0;
    /**
     * Public fields with no constructor: callers write them directly, and every one of the twelve
     * feeds equals and hashCode.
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
    public long c11;
    public long c12;

    @Override
    public boolean equals(@Nullable Object obj) {
        // A non-sentinel answer from PatchProxy is unboxed as the result, and the identity, type
        // and field checks below are skipped.
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, ColorSet12.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ColorSet12)) {
            return false;
        }
        long first = this.c1;
        ColorSet12 colorSet12 = (ColorSet12) obj;
        // The first unequal field ends the comparison, so later fields are not read once one
        // differs.
        return LongMath.valueEquals(first, colorSet12.c1) && LongMath.valueEquals(this.c2, colorSet12.c2) && LongMath.valueEquals(this.c3, colorSet12.c3) && LongMath.valueEquals(this.c4, colorSet12.c4) && LongMath.valueEquals(this.c5, colorSet12.c5) && LongMath.valueEquals(this.c6, colorSet12.c6) && LongMath.valueEquals(this.c7, colorSet12.c7) && LongMath.valueEquals(this.c8, colorSet12.c8) && LongMath.valueEquals(this.c9, colorSet12.c9) && LongMath.valueEquals(this.c10, colorSet12.c10) && LongMath.valueEquals(this.c11, colorSet12.c11) && LongMath.valueEquals(this.c12, colorSet12.c12);
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, ColorSet12.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // c1's hash is multiplied by 31 eleven more times before the return, and int overflow
        // wraps along the way. Reordering these lines changes every hash value.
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
        result = result * 31 + LongMath.valueHash(this.c11);
        result = result * 31 + LongMath.valueHash(this.c12);
        return result;
    }
}
