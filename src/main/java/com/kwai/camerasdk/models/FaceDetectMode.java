// The camera SDK's FaceDetectMode enum, written from its callers (the numbers follow the order they are named in).
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code FaceDetectMode}: how the face detector runs (the callers name tracking-fast only)
 */
public enum FaceDetectMode
    implements EnumLite {
  /**
   * <code>kTrackingFast = 0;</code>
   */
  kTrackingFast(0),
  UNRECOGNIZED(-1),
  ;

  public static final int kTrackingFast_VALUE = 0;

  private static final EnumLiteMap<FaceDetectMode> internalValueMap =
      new EnumLiteMap<FaceDetectMode>() {
        public FaceDetectMode findValueByNumber(int number) {
          return FaceDetectMode.forNumber(number);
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
  public static FaceDetectMode valueOf(int value) {
    return forNumber(value);
  }

  public static FaceDetectMode forNumber(int value) {
    switch (value) {
      case 0: return kTrackingFast;
      default: return null;
    }
  }

  public static EnumLiteMap<FaceDetectMode>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private FaceDetectMode(int value) {
    this.value = value;
  }
}
