/*
 * Treats a byte's bits as an unsigned value from 0 to 255, for range-checked narrowing, widening
 * and ordering.
 */
package primitives;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.google.common.base.Preconditions;

@GwtIncompatible
public final class UnsignedBytes {

    /**
     * The bit pattern 0xFF reads as -1 in Java but as 255 through toInt.
     */
    public static final byte MAX_VALUE = (byte) 255;

    public static final byte MIN_VALUE = (byte) 0;

    public static final int UNSIGNED_MASK = 0xFF;

    @CanIgnoreReturnValue
    public static byte checkedCast(long value) {
        // Only 0 to 255 shift to zero; negative values keep their sign bits, so they fail too.
        Preconditions.checkArgument(value >> 8 == 0, "out of range: %s", value);
        return (byte) value;
    }

    public static int toInt(byte value) {
        return value & UNSIGNED_MASK;
    }

    public static int compare(byte a, byte b) {
        // Compares unsigned values, so 255 against 1 gives 254, positive, although signed -1 is
        // less than 1.
        return toInt(a) - toInt(b);
    }
}
