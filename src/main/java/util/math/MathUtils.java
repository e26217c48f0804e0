/*
 * Rounds the quotient up when a remainder exists: ceilDivide(7, 2) gives 3 + 1 = 4; a zero divisor
 * throws ArithmeticException.
 */
package util.math;

public final class MathUtils {
    public static int ceilDivide(int i, int i2) {
        return i % i2 != 0 ? (i / i2) + 1 : i / i2;
    }
}
