/*
 * Exposes pi and e as constants copied from java.lang.Math.
 */
package math.constants;

public final class ExtendedConstants extends BaseConstants {
   public static final double pi = Math.PI;
   public static final double e = Math.E;
}
