package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code CameraFacing}
 */
public enum CameraFacing
    implements EnumLite {
  /**
   * Back facing camera
   *
   * <code>FACING_BACK = 0;</code>
   */
  FACING_BACK(0),
  /**
   * Front facing camera
   *
   * <code>FACING_FRONT = 1;</code>
   */
  FACING_FRONT(1),
  /**
   * UNRECOGNIZED has no wire number of its own. Its -1 is never handed out, because getNumber
   * throws for it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * Back facing camera
   *
   * <code>FACING_BACK = 0;</code>
   */
  public static final int FACING_BACK_VALUE = 0;
  /**
   * Front facing camera
   *
   * <code>FACING_FRONT = 1;</code>
   */
  public static final int FACING_FRONT_VALUE = 1;

  private static final EnumLiteMap<CameraFacing> internalValueMap =
      new EnumLiteMap<CameraFacing>() {
        // Delegates to forNumber, so an unknown number yields null here too.
        public CameraFacing findValueByNumber(int number) {
          return CameraFacing.forNumber(number);
        }
      };

  public final int getNumber() {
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
  public static CameraFacing valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static CameraFacing forNumber(int value) {
    switch (value) {
      case 0: return FACING_BACK;
      case 1: return FACING_FRONT;
      // Any number other than 0 or 1, negatives included, gives null rather than UNRECOGNIZED, so
      // callers must check for null.
      default: return null;
    }
  }

  public static EnumLiteMap<CameraFacing>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private CameraFacing(int value) {
    this.value = value;
  }
}
