/*
 * Defines the two face detector kinds with their wire numbers, 0 and 1, as a protobuf lite enum.
 * UNRECOGNIZED holds -1 for numbers that are not listed. forNumber maps a number back to a
 * constant, and internalGetValueMap hands the runtime a map that does the same lookup through
 * forNumber.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

public enum FaceDetectorName
    implements EnumLite {
  kVideoDetector(0),
  kImageDetector(1),
  UNRECOGNIZED(-1),
  ;

  public static final int kVideoDetector_VALUE = 0;
  public static final int kImageDetector_VALUE = 1;


  public final int getNumber() {
    // -1 is not a real wire value, so this throws rather than return it.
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
  public static FaceDetectorName valueOf(int value) {
    return forNumber(value);
  }

  public static FaceDetectorName forNumber(int value) {
    switch (value) {
      case 0: return kVideoDetector;
      case 1: return kImageDetector;
      // Any other number, such as 2 or -1, gives null and not UNRECOGNIZED, so callers must check
      // for null.
      default: return null;
    }
  }

  public static EnumLiteMap<FaceDetectorName>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final EnumLiteMap<
      FaceDetectorName> internalValueMap =
        new FaceDetectorNameValueMap();

  private final int value;

  private FaceDetectorName(int value) {
    this.value = value;
  }
}
