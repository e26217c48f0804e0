/*
 * Groups sixteen packed color values, c1 to c16, into one object with value equality. equals
 * compares each pair through LongMath.valueEquals in numeric order and stops at the first
 * difference. hashCode folds LongMath.valueHash results in that same order with multiplier 31.
 * Both calls first go to PatchProxy, whose answer is used unless it is the PatchProxyResult.class
 * sentinel.
 */
package app.ui.theme;

import androidx.compose.runtime.Immutable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

import app.graphics.LongMath;

@Immutable
public final class ColorSet16 {
    public static final int stabilityFlag = 0;
    /**
     * The fields are public and mutable with no constructor; all sixteen take part in equals and
     * hashCode, so a field left unassigned keeps the long default of 0.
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
    public long c13;
    public long c14;
    public long c15;
    public long c16;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Any non-sentinel answer is cast to Boolean and returned as is.
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, ColorSet16.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof here accepts only ColorSet16 itself.
        if (obj == null || !(obj instanceof ColorSet16)) {
            return false;
        }
        long first = this.c1;
        ColorSet16 colorSet16 = (ColorSet16) obj;
        return LongMath.valueEquals(first, colorSet16.c1) && LongMath.valueEquals(this.c2, colorSet16.c2) && LongMath.valueEquals(this.c3, colorSet16.c3) && LongMath.valueEquals(this.c4, colorSet16.c4) && LongMath.valueEquals(this.c5, colorSet16.c5) && LongMath.valueEquals(this.c6, colorSet16.c6) && LongMath.valueEquals(this.c7, colorSet16.c7) && LongMath.valueEquals(this.c8, colorSet16.c8) && LongMath.valueEquals(this.c9, colorSet16.c9) && LongMath.valueEquals(this.c10, colorSet16.c10) && LongMath.valueEquals(this.c11, colorSet16.c11) && LongMath.valueEquals(this.c12, colorSet16.c12) && LongMath.valueEquals(this.c13, colorSet16.c13) && LongMath.valueEquals(this.c14, colorSet16.c14) && LongMath.valueEquals(this.c15, colorSet16.c15) && LongMath.valueEquals(this.c16, colorSet16.c16);
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, ColorSet16.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // c1's hash is multiplied by 31 fifteen more times before the return, so int overflow is
        // routine here and wraps silently.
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
        result = result * 31 + LongMath.valueHash(this.c13);
        result = result * 31 + LongMath.valueHash(this.c14);
        result = result * 31 + LongMath.valueHash(this.c15);
        // c16 is added last without a multiplier, so changing its valueHash by one changes the
        // result by exactly one.
        result = result * 31 + LongMath.valueHash(this.c16);
        return result;
    }
}
