// The camera SDK's FaceDetectInitType enum, written from its callers (the numbers follow the order they are named in).
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code FaceDetectInitType}: when the face detector is initialised
 */
public enum FaceDetectInitType
    implements EnumLite {
  /**
   * <code>kFaceDetectInitAuto = 0;</code>
   */
  kFaceDetectInitAuto(0),
  UNRECOGNIZED(-1),
  ;

  public static final int kFaceDetectInitAuto_VALUE = 0;

  private static final EnumLiteMap<FaceDetectInitType> internalValueMap =
      new EnumLiteMap<FaceDetectInitType>() {
        public FaceDetectInitType findValueByNumber(int number) {
          return FaceDetectInitType.forNumber(number);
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
  public static FaceDetectInitType valueOf(int value) {
    return forNumber(value);
  }

  public static FaceDetectInitType forNumber(int value) {
    switch (value) {
      case 0: return kFaceDetectInitAuto;
      default: return null;
    }
  }

  public static EnumLiteMap<FaceDetectInitType>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private FaceDetectInitType(int value) {
    this.value = value;
  }
}
