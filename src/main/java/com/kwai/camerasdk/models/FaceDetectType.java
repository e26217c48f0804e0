// The camera SDK's FaceDetectType enum, written from its callers (the numbers follow the order they are named in).
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code FaceDetectType}: which face-detection model the engine runs
 */
public enum FaceDetectType
    implements EnumLite {
  /**
   * <code>kFaceppFaceDetect = 0;</code>
   */
  kFaceppFaceDetect(0),
  /**
   * <code>kYcnnFaceDetect = 1;</code>
   */
  kYcnnFaceDetect(1),
  UNRECOGNIZED(-1),
  ;

  public static final int kFaceppFaceDetect_VALUE = 0;
  public static final int kYcnnFaceDetect_VALUE = 1;

  private static final EnumLiteMap<FaceDetectType> internalValueMap =
      new EnumLiteMap<FaceDetectType>() {
        public FaceDetectType findValueByNumber(int number) {
          return FaceDetectType.forNumber(number);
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
  public static FaceDetectType valueOf(int value) {
    return forNumber(value);
  }

  public static FaceDetectType forNumber(int value) {
    switch (value) {
      case 0: return kFaceppFaceDetect;
      case 1: return kYcnnFaceDetect;
      default: return null;
    }
  }

  public static EnumLiteMap<FaceDetectType>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private FaceDetectType(int value) {
    this.value = value;
  }
}
