// The camera SDK's MediaRecorderCallbackFrameType enum, written from its callers (the numbers follow the order they are named in).
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code MediaRecorderCallbackFrameType}: the kind of special frame a recorder reports (no caller names one, so only the default is listed)
 */
public enum MediaRecorderCallbackFrameType
    implements EnumLite {
  /**
   * <code>kMediaRecorderCallbackFrameTypeNone = 0;</code>
   */
  kMediaRecorderCallbackFrameTypeNone(0),
  UNRECOGNIZED(-1),
  ;

  public static final int kMediaRecorderCallbackFrameTypeNone_VALUE = 0;

  private static final EnumLiteMap<MediaRecorderCallbackFrameType> internalValueMap =
      new EnumLiteMap<MediaRecorderCallbackFrameType>() {
        public MediaRecorderCallbackFrameType findValueByNumber(int number) {
          return MediaRecorderCallbackFrameType.forNumber(number);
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
  public static MediaRecorderCallbackFrameType valueOf(int value) {
    return forNumber(value);
  }

  public static MediaRecorderCallbackFrameType forNumber(int value) {
    switch (value) {
      case 0: return kMediaRecorderCallbackFrameTypeNone;
      default: return null;
    }
  }

  public static EnumLiteMap<MediaRecorderCallbackFrameType>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private MediaRecorderCallbackFrameType(int value) {
    this.value = value;
  }
}
