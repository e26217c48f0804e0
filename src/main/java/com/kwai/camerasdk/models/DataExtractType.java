package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * <pre>
 * 数据收集类型
 * </pre>
 *
 * Protobuf enum {@code DataExtractType}
 */
public enum DataExtractType
    implements EnumLite {
  /**
   * <pre>
   * YUV
   * </pre>
   *
   * <code>kDataExtractTypeI420 = 0;</code>
   */
  kDataExtractTypeI420(0),
  /**
   * <pre>
   * RGBA
   * </pre>
   *
   * <code>kDataExtractTypeRGBA = 1;</code>
   */
  kDataExtractTypeRGBA(1),
  /**
   * <pre>
   * texture
   * </pre>
   *
   * <code>kDataExtractTypeTexture = 2;</code>
   */
  kDataExtractTypeTexture(2),
  /**
   * <pre>
   * pixelbuffer
   * Iphone only
   * </pre>
   *
   * <code>kDataExtractTypePixelbuffer = 3;</code>
   */
  kDataExtractTypePixelbuffer(3),
  /** A bitmap (ImageProcessHelper's results), the type that VideoFrame marks as 4. */
  kDataExtractTypeBitmap(4),
  /**
   * This is the placeholder for extract types not listed here. Its -1 is never returned by
   * getNumber, which throws instead.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * YUV
   * </pre>
   *
   * <code>kDataExtractTypeI420 = 0;</code>
   */
  public static final int kDataExtractTypeI420_VALUE = 0;
  /**
   * <pre>
   * RGBA
   * </pre>
   *
   * <code>kDataExtractTypeRGBA = 1;</code>
   */
  public static final int kDataExtractTypeRGBA_VALUE = 1;
  /**
   * <pre>
   * texture
   * </pre>
   *
   * <code>kDataExtractTypeTexture = 2;</code>
   */
  public static final int kDataExtractTypeTexture_VALUE = 2;
  /**
   * <pre>
   * pixelbuffer
   * Iphone only
   * </pre>
   *
   * <code>kDataExtractTypePixelbuffer = 3;</code>
   */
  public static final int kDataExtractTypePixelbuffer_VALUE = 3;

  private static final EnumLiteMap<DataExtractType> internalValueMap =
      new EnumLiteMap<DataExtractType>() {
        public DataExtractType findValueByNumber(int number) {
          // This gives the same mapping as forNumber, so a number outside 0..4 comes back as null.
          return DataExtractType.forNumber(number);
        }
      };

  public final int getNumber() {
    // This check keeps the -1 placeholder from being passed on as a real extract type.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static DataExtractType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static DataExtractType forNumber(int value) {
    switch (value) {
      // 0, the number an unset enum field reads as, selects I420.
      case 0: return kDataExtractTypeI420;
      case 1: return kDataExtractTypeRGBA;
      case 2: return kDataExtractTypeTexture;
      // Pixelbuffer is marked iPhone only, yet 3 maps to it here on every platform.
      case 3: return kDataExtractTypePixelbuffer;
      case 4: return kDataExtractTypeBitmap;
      // Numbers outside 0..4 give null, not UNRECOGNIZED, so callers must check for null before
      // switching on the result.
      default: return null;
    }
  }

  public static EnumLiteMap<DataExtractType>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private DataExtractType(int value) {
    this.value = value;
  }
}
