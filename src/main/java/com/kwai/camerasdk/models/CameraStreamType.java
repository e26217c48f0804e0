package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code CameraStreamType}: which camera stream a capture session is set up for.
 * The preview stream is the default (number 0: CaptureConfig's defaults and DaenerysConfigBuilder
 * both pick it).
 */
public enum CameraStreamType
    implements EnumLite {
  /**
   * <code>kCameraPreviewStream = 0;</code>
   */
  kCameraPreviewStream(0),
  /**
   * <code>kCameraRecordStream = 1;</code>
   */
  kCameraRecordStream(1),
  UNRECOGNIZED(-1),
  ;

  public static final int kCameraPreviewStream_VALUE = 0;
  public static final int kCameraRecordStream_VALUE = 1;

  private static final EnumLiteMap<CameraStreamType> internalValueMap =
      new EnumLiteMap<CameraStreamType>() {
        public CameraStreamType findValueByNumber(int number) {
          return CameraStreamType.forNumber(number);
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
  public static CameraStreamType valueOf(int value) {
    return forNumber(value);
  }

  public static CameraStreamType forNumber(int value) {
    switch (value) {
      case 0: return kCameraPreviewStream;
      case 1: return kCameraRecordStream;
      default: return null;
    }
  }

  public static EnumLiteMap<CameraStreamType>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private CameraStreamType(int value) {
    this.value = value;
  }
}
