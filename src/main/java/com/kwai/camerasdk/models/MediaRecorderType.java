// The camera SDK's MediaRecorderType enum, written from its callers (the numbers follow the order they are named in).
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code MediaRecorderType}: which recorder of the camera engine a recording goes to
 */
public enum MediaRecorderType
    implements EnumLite {
  /**
   * <code>kMain = 0;</code>
   */
  kMain(0),
  /**
   * <code>kRaw = 1;</code>
   */
  kRaw(1),
  UNRECOGNIZED(-1),
  ;

  public static final int kMain_VALUE = 0;
  public static final int kRaw_VALUE = 1;

  private static final EnumLiteMap<MediaRecorderType> internalValueMap =
      new EnumLiteMap<MediaRecorderType>() {
        public MediaRecorderType findValueByNumber(int number) {
          return MediaRecorderType.forNumber(number);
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
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static MediaRecorderType valueOf(int value) {
    return forNumber(value);
  }

  public static MediaRecorderType forNumber(int value) {
    switch (value) {
      case 0: return kMain;
      case 1: return kRaw;
      default: return null;
    }
  }

  public static EnumLiteMap<MediaRecorderType>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private MediaRecorderType(int value) {
    this.value = value;
  }
}
