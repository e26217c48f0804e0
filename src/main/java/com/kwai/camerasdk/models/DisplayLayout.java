package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * <pre>
 * layout option
 * </pre>
 *
 * Protobuf enum {@code DisplayLayout}
 */
public enum DisplayLayout
    implements EnumLite {
  /**
   * <pre>
   * 不做任何处理
   * </pre>
   *
   * <code>LAYOUT_NONE = 0;</code>
   */
  LAYOUT_NONE(0),
  /**
   * <pre>
   * 居中显示
   * </pre>
   *
   * <code>CENTER = 1;</code>
   */
  CENTER(1),
  /**
   * <pre>
   * 对view的宽进行自适应
   * </pre>
   *
   * <code>FIX_WIDTH = 2;</code>
   */
  FIX_WIDTH(2),
  /**
   * <pre>
   * 对view的高进行自适应
   * </pre>
   *
   * <code>FIX_HEIGHT = 3;</code>
   */
  FIX_HEIGHT(3),
  /**
   * <pre>
   * 对view的宽高进行自适应
   * 当宽高比大于View宽高比的时候，对宽进行自适应，反之对高进行自适应
   * </pre>
   *
   * <code>FIX_WIDTH_HEIGHT = 4;</code>
   */
  FIX_WIDTH_HEIGHT(4),
  /**
   * This is the placeholder for layouts not listed here. getNumber throws for it, so its -1 never
   * becomes a layout number.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 不做任何处理
   * </pre>
   *
   * <code>LAYOUT_NONE = 0;</code>
   */
  public static final int LAYOUT_NONE_VALUE = 0;
  /**
   * <pre>
   * 居中显示
   * </pre>
   *
   * <code>CENTER = 1;</code>
   */
  public static final int CENTER_VALUE = 1;
  /**
   * <pre>
   * 对view的宽进行自适应
   * </pre>
   *
   * <code>FIX_WIDTH = 2;</code>
   */
  public static final int FIX_WIDTH_VALUE = 2;
  /**
   * <pre>
   * 对view的高进行自适应
   * </pre>
   *
   * <code>FIX_HEIGHT = 3;</code>
   */
  public static final int FIX_HEIGHT_VALUE = 3;
  /**
   * <pre>
   * 对view的宽高进行自适应
   * 当宽高比大于View宽高比的时候，对宽进行自适应，反之对高进行自适应
   * </pre>
   *
   * <code>FIX_WIDTH_HEIGHT = 4;</code>
   */
  public static final int FIX_WIDTH_HEIGHT_VALUE = 4;

  private static final EnumLiteMap<DisplayLayout> internalValueMap =
      new EnumLiteMap<DisplayLayout>() {
        public DisplayLayout findValueByNumber(int number) {
          // This lookup matches forNumber exactly. A number outside 0..4 comes back as null.
          return DisplayLayout.forNumber(number);
        }
      };

  public final int getNumber() {
    // This guard keeps the -1 placeholder from passing for a real layout.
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
  public static DisplayLayout valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static DisplayLayout forNumber(int value) {
    switch (value) {
      // 0, the number an unset enum field reads as, means no layout handling.
      case 0: return LAYOUT_NONE;
      case 1: return CENTER;
      case 2: return FIX_WIDTH;
      case 3: return FIX_HEIGHT;
      // Per its comment, this compares frame and view aspect ratios. A 16:9 frame (1.78) in a 9:16
      // view (0.56) has the larger ratio, so width is fitted. A 3:4 frame (0.75) in a 1:1 view
      // fits height.
      case 4: return FIX_WIDTH_HEIGHT;
      // Numbers outside 0..4 give null rather than UNRECOGNIZED.
      default: return null;
    }
  }

  public static EnumLiteMap<DisplayLayout>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private DisplayLayout(int value) {
    this.value = value;
  }
}
