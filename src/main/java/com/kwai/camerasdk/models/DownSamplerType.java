// The camera SDK's DownSamplerType enum, written from its callers (the numbers follow the order they are named in).
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code DownSamplerType}: how the camera engine scales frames down
 */
public enum DownSamplerType
    implements EnumLite {
  /**
   * <code>kDownSamplerTypeUnknow = 0;</code>
   */
  kDownSamplerTypeUnknow(0),
  /**
   * <code>kDownSamplerTypeGlLanczos = 1;</code>
   */
  kDownSamplerTypeGlLanczos(1),
  UNRECOGNIZED(-1),
  ;

  public static final int kDownSamplerTypeUnknow_VALUE = 0;
  public static final int kDownSamplerTypeGlLanczos_VALUE = 1;

  private static final EnumLiteMap<DownSamplerType> internalValueMap =
      new EnumLiteMap<DownSamplerType>() {
        public DownSamplerType findValueByNumber(int number) {
          return DownSamplerType.forNumber(number);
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
  public static DownSamplerType valueOf(int value) {
    return forNumber(value);
  }

  public static DownSamplerType forNumber(int value) {
    switch (value) {
      case 0: return kDownSamplerTypeUnknow;
      case 1: return kDownSamplerTypeGlLanczos;
      default: return null;
    }
  }

  public static EnumLiteMap<DownSamplerType>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private DownSamplerType(int value) {
    this.value = value;
  }
}
