package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code CaptureDeviceType}: which built-in lens a camera session opens. Wide-angle is the default (0: DaenerysConfigBuilder's choice for both cameras).
 */
public enum CaptureDeviceType
    implements EnumLite {
  /**
   * <code>kCaptureDeviceTypeBuiltInWideAngleCamera = 0;</code>
   */
  kCaptureDeviceTypeBuiltInWideAngleCamera(0),
  /**
   * <code>kCaptureDeviceTypeBuiltInUltraWideCamera = 1;</code>
   */
  kCaptureDeviceTypeBuiltInUltraWideCamera(1),
  /**
   * <code>kCaptureDeviceTypeBuiltInTelephotoCamera = 2;</code>
   */
  kCaptureDeviceTypeBuiltInTelephotoCamera(2),
  UNRECOGNIZED(-1),
  ;

  public static final int kCaptureDeviceTypeBuiltInWideAngleCamera_VALUE = 0;
  public static final int kCaptureDeviceTypeBuiltInUltraWideCamera_VALUE = 1;
  public static final int kCaptureDeviceTypeBuiltInTelephotoCamera_VALUE = 2;

  private static final EnumLiteMap<CaptureDeviceType> internalValueMap =
      new EnumLiteMap<CaptureDeviceType>() {
        public CaptureDeviceType findValueByNumber(int number) {
          return CaptureDeviceType.forNumber(number);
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
  public static CaptureDeviceType valueOf(int value) {
    return forNumber(value);
  }

  public static CaptureDeviceType forNumber(int value) {
    switch (value) {
      case 0: return kCaptureDeviceTypeBuiltInWideAngleCamera;
      case 1: return kCaptureDeviceTypeBuiltInUltraWideCamera;
      case 2: return kCaptureDeviceTypeBuiltInTelephotoCamera;
      default: return null;
    }
  }

  public static EnumLiteMap<CaptureDeviceType>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private CaptureDeviceType(int value) {
    this.value = value;
  }
}
