/*
 * Builds packed unit values, with a type tag in the high 32 bits and a float's bits in the low 32
 * bits. The sp helpers convert their argument to float and pack it with TYPE_SP through
 * packWithFloat. isUnspecified compares j_2.e of a value with UNSPECIFIED, and checkSpecified
 * throws when they are equal.
 */
package app.unit;

import com.kwai.kcmp.compose.ui.unit.j_2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.PublishedApi;

public final class UnitPackKt {
    /**
     * Each tag is a multiple of 1L << 32: SP is 1 times it, EM is 2, DP is 3 and UNSPECIFIED is
     * 255, so every tag's low word is zero and OR-ing in float bits cannot disturb it.
     */
    public static final long TYPE_DP = 12884901888L;
    public static final long TYPE_EM = 8589934592L;
    public static final long TYPE_SP = 4294967296L;
    public static final long UNSPECIFIED = 1095216660480L;
    public static final long ZERO = 0;

    @PublishedApi
    public static final void checkSpecified(long j) {
        if (PatchProxy.isSupport(UnitPackKt.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(j), (Object) null, UnitPackKt.class, "18")) {
            return;
        }
        // This throws IllegalArgumentException only when isUnspecified is true; otherwise it
        // returns without effect.
        if (isUnspecified(j)) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.".toString());
        }
    }

    public static final long spFromDouble(double preferredViewScale) {
        if (PatchProxy.isSupport(UnitPackKt.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Double.valueOf(preferredViewScale), (Object) null, UnitPackKt.class, "8");
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Number) applyOneRefs).longValue();
            }
        }
        // Narrowing to float drops any precision beyond a float's 24-bit significand.
        return packWithFloat(TYPE_SP, (float) preferredViewScale);
    }

    public static final long spFromFloat(float preferredViewScale) {
        if (PatchProxy.isSupport(UnitPackKt.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Float.valueOf(preferredViewScale), (Object) null, UnitPackKt.class, "5");
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Number) applyOneRefs).longValue();
            }
        }
        return packWithFloat(TYPE_SP, preferredViewScale);
    }

    public static final long spFromInt(int i) {
        if (PatchProxy.isSupport(UnitPackKt.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), (Object) null, UnitPackKt.class, "11");
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Number) applyOneRefs).longValue();
            }
        }
        return packWithFloat(TYPE_SP, (float) i);
    }

    public static final boolean isUnspecified(long j) {
        if (PatchProxy.isSupport(UnitPackKt.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(j), (Object) null, UnitPackKt.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Boolean) applyOneRefs).booleanValue();
            }
        }
        // Compared against the UNSPECIFIED type tag.
        return j_2.e(j) == UNSPECIFIED;
    }

    @PublishedApi
    public static final long packWithFloat(long j, float f) {
        if (PatchProxy.isSupport(UnitPackKt.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Long.valueOf(j), Float.valueOf(f), (Object) null, UnitPackKt.class, "17");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).longValue();
            }
        }
        // type bits stay in the high word, the raw float bits fill the low 32 bits
        return j_2.b(j | ((long) Float.floatToIntBits(f) & 0xffffffffL));
    }
}
