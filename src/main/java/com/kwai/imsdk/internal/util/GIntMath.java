package com.kwai.imsdk.internal.util;

import java.math.RoundingMode;

/**
 * Integer division with a selectable rounding mode.
 */
public class GIntMath {

    /**
     * Returns the result of dividing {@code p} by {@code q}, rounding using the specified
     * {@code RoundingMode}.
     *
     * @throws ArithmeticException if {@code q == 0}, or if
     * {@code mode == UNNECESSARY} and {@code p} is not an integer multiple of
     * {@code q}
     */
    public static int divide(int p, int q, RoundingMode mode) {
        // A null mode defaults to CEILING, so divide(7, 2, null) returns 4.
        if (mode == null) {
            mode = RoundingMode.CEILING;//默认向上取整
        }
        if (q == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Java truncates toward zero, so 7 / 2 gives div 3 and rem 1, while -7 / 2 gives div -3
        // and rem -1.
        int div = p / q;
        int rem = p - q * div; // equal to p % q

        if (rem == 0) {
            return div;
        }

        /*
         * Normal Java division rounds towards 0, consistently with RoundingMode.DOWN. We just have to
         * deal with the cases where rounding towards 0 is wrong, which typically depends on the sign of
         * p / q.
         *
         * signum is 1 if p and q are both nonnegative or both negative, and -1 otherwise.
         */
        int signum = 1 | ((p ^ q) >> (Integer.SIZE - 1));
        boolean increment;
        switch (mode) {
            // This case is reached only when rem is non-zero, so the check here always throws.
            case UNNECESSARY:
                checkRoundingUnnecessary(rem == 0);
                // fall through
            case DOWN:
                increment = false;
                break;
            case UP:
                increment = true;
                break;
            // For -7 / 2, signum is -1, so nothing is added and the result stays -3, which is the
            // ceiling of -3.5.
            case CEILING:
                increment = signum > 0;
                break;
            case FLOOR:
                increment = signum < 0;
                break;
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
                int absRem = Math.abs(rem);
                // For 5 / 2, absRem is 1 and the comparison is 1 - (2 - 1) = 0, a tie. HALF_EVEN
                // keeps the even 2, and 7 / 2 rounds to 4.
                int cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
                // subtracting two nonnegative ints can't overflow
                // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(q) / 2).
                if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
                    // tie case
                    increment = (mode == RoundingMode.HALF_UP)
                            | (((mode == RoundingMode.HALF_EVEN) & ((div & 1) != 0)));
                } else {
                    increment = cmpRemToHalfDivisor > 0; // closer to the UP value
                }
                break;
            default:
                throw new AssertionError();
        }
        // signum moves the result away from zero in the direction of the true quotient.
        return increment ? div + signum : div;
    }

    static void checkRoundingUnnecessary(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
