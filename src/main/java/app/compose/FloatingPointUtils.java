/*
 * Tests the raw bits of a double or a float: with the sign bit masked off, any value above a fixed
 * threshold gives true.
 */
package app.compose;

public final class FloatingPointUtils {
   public static final boolean isNaN(double value) {
      return (Double.doubleToRawLongBits(value) & 0x7FFFFFFFFFFFFFFFL) > 9218868437227405312L;
   }

   public static final boolean isNaN(float value) {
      return (Float.floatToRawIntBits(value) & Integer.MAX_VALUE) > 2139095040;
   }
}
