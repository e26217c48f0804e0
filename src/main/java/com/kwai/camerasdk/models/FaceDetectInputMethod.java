// The camera SDK's FaceDetectInputMethod enum, written from its callers (the numbers follow the order they are named in).
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code FaceDetectInputMethod}: whether the face detector sees a stream or still pictures
 */
public enum FaceDetectInputMethod
    implements EnumLite {
  /**
   * <code>kInputDynamic = 0;</code>
   */
  kInputDynamic(0),
  /**
   * <code>kInputStill = 1;</code>
   */
  kInputStill(1),
  UNRECOGNIZED(-1),
  ;

  public static final int kInputDynamic_VALUE = 0;
  public static final int kInputStill_VALUE = 1;

  private static final EnumLiteMap<FaceDetectInputMethod> internalValueMap =
      new EnumLiteMap<FaceDetectInputMethod>() {
        public FaceDetectInputMethod findValueByNumber(int number) {
          return FaceDetectInputMethod.forNumber(number);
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
  public static FaceDetectInputMethod valueOf(int value) {
    return forNumber(value);
  }

  public static FaceDetectInputMethod forNumber(int value) {
    switch (value) {
      case 0: return kInputDynamic;
      case 1: return kInputStill;
      default: return null;
    }
  }

  public static EnumLiteMap<FaceDetectInputMethod>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private FaceDetectInputMethod(int value) {
    this.value = value;
  }
}
