// The camera SDK's YUV-layout enum, written for VideoSourceYuvRequest's type field.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code YUVType}: the YUV layout a converter request asks for (the camera engine reads it; no Java code names a layout, so only the default I420 is listed)
 */
public enum YUVType
    implements EnumLite {
  /**
   * <code>kYUVTypeI420 = 0;</code>
   */
  kYUVTypeI420(0),
  UNRECOGNIZED(-1),
  ;

  public static final int kYUVTypeI420_VALUE = 0;

  private static final EnumLiteMap<YUVType> internalValueMap =
      new EnumLiteMap<YUVType>() {
        public YUVType findValueByNumber(int number) {
          return YUVType.forNumber(number);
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
  public static YUVType valueOf(int value) {
    return forNumber(value);
  }

  public static YUVType forNumber(int value) {
    switch (value) {
      case 0: return kYUVTypeI420;
      default: return null;
    }
  }

  public static EnumLiteMap<YUVType>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private YUVType(int value) {
    this.value = value;
  }
}
