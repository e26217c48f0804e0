/*
 * Computes double-precision tolerance constants once, in a static initializer: ln 2, machine
 * epsilon, and epsilon's square root, fourth root and their reciprocals. Each root is derived from
 * the value before it, so the assignments must stay in this order.
 */
package math.constants;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class MathConstants {
   @NotNull
   public static final MathConstants INSTANCE;
   @JvmField
   public static final double ln2;
   @JvmField
   public static final double epsilon;
   @JvmField
   public static final double sqrtEpsilon;
   @JvmField
   public static final double fourthRootEpsilon;
   @JvmField
   public static final double inverseSqrtEpsilon;
   @JvmField
   public static final double inverseFourthRootEpsilon;

   static {
      MathConstants instance = new MathConstants();
      INSTANCE = instance;
      ln2 = Math.log(2.0D);
      // Gap between 1.0 and the next larger double
      epsilon = Math.ulp(1.0D);
      // Epsilon is 2^-52, so this gives 2^-26, and the next line gives 2^-13.
      sqrtEpsilon = Math.sqrt(epsilon);
      fourthRootEpsilon = Math.sqrt(sqrtEpsilon);
      double one = 1;
      // Dividing 1 by these roots gives 2^26 and 2^13 exactly, because every value here is a power
      // of two.
      inverseSqrtEpsilon = one / sqrtEpsilon;
      inverseFourthRootEpsilon = one / fourthRootEpsilon;
   }
}
