/*
 * Static helpers that pass two ints or two longs, in the given order, to ChorusRoomVocalGain for
 * an unsigned-named comparison or division, and return its result unchanged.
 */
package math.constants;

import numeric.ChorusRoomVocalGain;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import kotlin.internal.InlineOnly;

public final class UnsignedMathKt {
   @WasExperimental(
      markerClass = {ExperimentalUnsignedTypes.class}
   )
   @SinceKotlin(
      version = "1.5"
   )
   @InlineOnly
   public static final int compareUnsignedInts(int left, int right) {
      return ChorusRoomVocalGain.compareUnsignedInts(left, right);
   }

   @WasExperimental(
      markerClass = {ExperimentalUnsignedTypes.class}
   )
   @SinceKotlin(
      version = "1.5"
   )
   @InlineOnly
   public static final int divideUnsignedInts(int left, int right) {
      // This method does no argument checks of its own, so a zero divisor is left to
      // ChorusRoomVocalGain.divideUnsignedInts.
      return ChorusRoomVocalGain.divideUnsignedInts(left, right);
   }

   @WasExperimental(
      markerClass = {ExperimentalUnsignedTypes.class}
   )
   @SinceKotlin(
      version = "1.5"
   )
   @InlineOnly
   public static final long compareUnsignedLongs(long left, long right) {
      // Unlike the int comparison, this one returns a long, so callers get the delegate's long
      // result as it is.
      return ChorusRoomVocalGain.compareUnsignedLongs(left, right);
   }

   @WasExperimental(
      markerClass = {ExperimentalUnsignedTypes.class}
   )
   @SinceKotlin(
      version = "1.5"
   )
   @InlineOnly
   public static final long divideUnsignedLongs(long left, long right) {
      // Delegates without its own checks, as the int division does.
      return ChorusRoomVocalGain.divideUnsignedLongs(left, right);
   }
}
