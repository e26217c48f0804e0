/*
 * Holds two empty static methods, each marked with a SinceKotlin annotation.
 */
package math.constants;

import kotlin.SinceKotlin;

public class VersionMarkersKt {
   @SinceKotlin(
      version = "1.2"
   )
   public static void placeholderA() {
   }

   @SinceKotlin(
      version = "1.2"
   )
   public static void placeholderB() {
   }
}
