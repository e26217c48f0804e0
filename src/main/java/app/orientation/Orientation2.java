/*
 * Singleton mapping a rotation index to a degree value through a switch.
 */
package app.orientation;

import org.jetbrains.annotations.NotNull;

/**
 * Maps rotation indices 0 to 3 to angles in degrees.
 */
public final class Orientation2 {

  static public final int ROTATION_0 = 0;

  @NotNull
  static public final Orientation2 INSTANCE = new Orientation2();

  static public final int ROTATION_90_DEGREES = -90;
  static public final int ROTATION_180_DEGREES = 90;
  static public final int ROTATION_270_DEGREES = 180;

  /**
   * Index 1 gives -90, 2 gives 90 and 3 gives 180; 0 and every other value, negatives included,
   * give 0.
   */
  public final int getDegrees(final int value) {
    switch (value) {
      case 0: return ROTATION_0;
      case 1: return ROTATION_90_DEGREES;
      case 2: return ROTATION_180_DEGREES;
      case 3: return ROTATION_270_DEGREES;
      default: return ROTATION_0;
    }
  }
}
