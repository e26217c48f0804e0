package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code CameraOutputDataType}: what the camera hands on per frame: YUV data, a texture, or both (the numbers of CaptureConfig's DATA_TYPE_* values).
 */
public enum CameraOutputDataType
    implements EnumLite {
  /**
   * <code>kCameraOutputDataTypeYuv = 0;</code>
   */
  kCameraOutputDataTypeYuv(0),
  /**
   * <code>kCameraOutputDataTypeTexture = 1;</code>
   */
  kCameraOutputDataTypeTexture(1),
  /**
   * <code>kCameraOutputDataTypeBothYuvAndTexture = 2;</code>
   */
  kCameraOutputDataTypeBothYuvAndTexture(2),
  UNRECOGNIZED(-1),
  ;

  public static final int kCameraOutputDataTypeYuv_VALUE = 0;
  public static final int kCameraOutputDataTypeTexture_VALUE = 1;
  public static final int kCameraOutputDataTypeBothYuvAndTexture_VALUE = 2;

  private static final EnumLiteMap<CameraOutputDataType> internalValueMap =
      new EnumLiteMap<CameraOutputDataType>() {
        public CameraOutputDataType findValueByNumber(int number) {
          return CameraOutputDataType.forNumber(number);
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
  public static CameraOutputDataType valueOf(int value) {
    return forNumber(value);
  }

  public static CameraOutputDataType forNumber(int value) {
    switch (value) {
      case 0: return kCameraOutputDataTypeYuv;
      case 1: return kCameraOutputDataTypeTexture;
      case 2: return kCameraOutputDataTypeBothYuvAndTexture;
      default: return null;
    }
  }

  public static EnumLiteMap<CameraOutputDataType>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private CameraOutputDataType(int value) {
    this.value = value;
  }
}
