/*
 * Wraps one long that packs two floats: the raw bits of X sit in the high 32 bits and those of Y
 * in the low 32 bits. unpackX and unpackY decode either half from a raw long. Equality, hashing
 * and text form are static functions on the raw long, and the instance overrides delegate to them.
 * Most methods try a PatchProxy patch first and fall through when the PatchProxyResult.class
 * sentinel comes back.
 */
package com.kwai.kcmp.compose.animation.core;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.JvmInline;
import kotlin.jvm.internal.FloatCompanionObject;

@JvmInline
public final class Motion {
    /**
     * Float bits for X are in bits 63 to 32 and those for Y in bits 31 to 0.
     */
    public final long packedValue;

    public Motion(long packedValue) {
        this.packedValue = packedValue;
    }

    /**
     * For example, 0x3F80000040000000L decodes to X = 1.0f, because its high half 0x3F800000 is
     * the IEEE bit pattern of 1.0f.
     */
    public static final float unpackX(long value) {
        if (PatchProxy.isSupport(Motion.class)) {
            Object patchResult = PatchProxy.applyOneRefs(Long.valueOf(value), null, Motion.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).floatValue();
            }
        }

        FloatCompanionObject companion = FloatCompanionObject.INSTANCE;
        // The shift brings the high half down. Casting to int drops the sign-extended upper bits,
        // which leaves exactly the stored X pattern.
        int intBits = (int) (value >> 32);
        return Float.intBitsToFloat(intBits);
    }

    public static final float unpackY(long value) {
        if (PatchProxy.isSupport(Motion.class)) {
            Object patchResult = PatchProxy.applyOneRefs(Long.valueOf(value), null, Motion.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).floatValue();
            }
        }

        FloatCompanionObject companion = FloatCompanionObject.INSTANCE;
        // The mask keeps only the low half. In the same example, 0x40000000 gives Y = 2.0f.
        int intBits = (int) (value & 0x00000000FFFFFFFFL);
        return Float.intBitsToFloat(intBits);
    }

    /**
     * Returns its argument unchanged, so the long must already be packed in the X-high, Y-low
     * layout.
     */
    public static long pack(long value) {
        return value;
    }

    public static boolean packedEquals(long value, Object other) {
        if (PatchProxy.isSupport(Motion.class)) {
            Object patchResult = PatchProxy.applyTwoRefs(Long.valueOf(value), other, null, Motion.class, "8");
            if (patchResult != PatchProxyResult.class) {
                return ((Boolean) patchResult).booleanValue();
            }
        }

        // A boxed Long holding the same bits is not equal; only another Motion can match.
        if (!(other instanceof Motion)) {
            return false;
        }

        // Raw bits are compared, not float values, so 0.0f and -0.0f in the same slot count as
        // different, while identical NaN bit patterns count as equal.
        return value == ((Motion) other).getPackedValue();
    }

    @Override
    public int hashCode() {
        Object patchResult = PatchProxy.apply(null, this, Motion.class, "7");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }

        return packedHashCode(this.packedValue);
    }

    public static int packedHashCode(long value) {
        if (PatchProxy.isSupport(Motion.class)) {
            Object patchResult = PatchProxy.applyOneRefs(Long.valueOf(value), null, Motion.class, "6");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
        }

        // This is the upper and lower 32 bits XORed together, which is the same as hashing the X
        // and Y bit patterns against each other.
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        Object patchResult = PatchProxy.apply(null, this, Motion.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }

        return packedToString(this.packedValue);
    }

    public static String packedToString(long value) {
        if (PatchProxy.isSupport(Motion.class)) {
            Object patchResult = PatchProxy.applyOneRefs(Long.valueOf(value), null, Motion.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (String) patchResult;
            }
        }

        // The text shows the raw long, not the decoded X and Y, so 0x3F80000040000000L prints as
        // its decimal value.
        return "Motion(packedValue=" + value + ')';
    }

    @Override
    public boolean equals(Object other) {
        Object patchResult = PatchProxy.applyOneRefs(other, this, Motion.class, "9");
        if (patchResult != PatchProxyResult.class) {
            return ((Boolean) patchResult).booleanValue();
        }

        return packedEquals(this.packedValue, other);
    }

    public final long getPackedValue() {
        return packedValue;
    }
}
