package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code ColorSpace}
 */
public enum ColorSpace
    implements EnumLite {
  /**
   * rgb_bt601_video
   *
   * <code>kBt601VideoRange = 0;</code>
   */
  kBt601VideoRange(0),
  /**
   * rgb_bt601_full
   *
   * <code>kBt601FullRange = 1;</code>
   */
  kBt601FullRange(1),
  /**
   * rgb_bt709_video
   *
   * <code>kBt709VideoRange = 2;</code>
   */
  kBt709VideoRange(2),
  /**
   * rgb_bt709_full
   *
   * <code>kBt709FullRange = 3;</code>
   */
  kBt709FullRange(3),
  /**
   * This is the placeholder for unknown color spaces. getNumber throws for it, so its -1 is never
   * used as a wire value.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * rgb_bt601_video
   *
   * <code>kBt601VideoRange = 0;</code>
   */
  public static final int kBt601VideoRange_VALUE = 0;
  /**
   * rgb_bt601_full
   *
   * <code>kBt601FullRange = 1;</code>
   */
  public static final int kBt601FullRange_VALUE = 1;
  /**
   * rgb_bt709_video
   *
   * <code>kBt709VideoRange = 2;</code>
   */
  public static final int kBt709VideoRange_VALUE = 2;
  /**
   * rgb_bt709_full
   *
   * <code>kBt709FullRange = 3;</code>
   */
  public static final int kBt709FullRange_VALUE = 3;

  private static final EnumLiteMap<ColorSpace> internalValueMap =
      new EnumLiteMap<ColorSpace>() {
        public ColorSpace findValueByNumber(int number) {
          // This gives the same mapping as forNumber, so a number not listed in that switch is
          // returned as null.
          return ColorSpace.forNumber(number);
        }
      };

  public final int getNumber() {
    // This check stops the placeholder's -1 from being treated as a valid color space.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static ColorSpace valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static ColorSpace forNumber(int value) {
    switch (value) {
      // 0, the number an unset enum field reads as, resolves to BT.601 video range.
      case 0: return kBt601VideoRange;
      case 1: return kBt601FullRange;
      case 2: return kBt709VideoRange;
      case 3: return kBt709FullRange;
      // Anything outside 0..3 gives null, not UNRECOGNIZED.
      default: return null;
    }
  }

  public static EnumLiteMap<ColorSpace>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private ColorSpace(int value) {
    this.value = value;
  }
}
