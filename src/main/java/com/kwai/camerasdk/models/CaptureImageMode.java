package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * 拍照模式，即从录制中获取图片的策略
 *
 * Protobuf enum {@code CaptureImageMode}
 */
public enum CaptureImageMode
    implements EnumLite {
  /**
   * <code>kCaptureLastFrame = 0;</code>
   */
  kCaptureLastFrame(0),
  /**
   * 获取到第一帧后停止
   *
   * <code>kCaptureNextFrame = 1;</code>
   */
  kCaptureNextFrame(1),
  /**
   * 获取指定的帧，获取到后停止
   *
   * <code>kCaptureSpecificFrame = 2;</code>
   */
  kCaptureSpecificFrame(2),
  /**
   * 从正式开始录制算起的第一帧开始获取，获取到第一帧后停止
   *
   * <code>kCaptureRecordingFirstFrame = 3;</code>
   */
  kCaptureRecordingFirstFrame(3),
  /**
   * This is the placeholder for modes outside 0..3. getNumber refuses it, so its -1 never reaches
   * a caller as a mode number.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>kCaptureLastFrame = 0;</code>
   */
  public static final int kCaptureLastFrame_VALUE = 0;
  /**
   * 获取到第一帧后停止
   *
   * <code>kCaptureNextFrame = 1;</code>
   */
  public static final int kCaptureNextFrame_VALUE = 1;
  /**
   * 获取指定的帧，获取到后停止
   *
   * <code>kCaptureSpecificFrame = 2;</code>
   */
  public static final int kCaptureSpecificFrame_VALUE = 2;
  /**
   * 从正式开始录制算起的第一帧开始获取，获取到第一帧后停止
   *
   * <code>kCaptureRecordingFirstFrame = 3;</code>
   */
  public static final int kCaptureRecordingFirstFrame_VALUE = 3;

  private static final EnumLiteMap<CaptureImageMode> internalValueMap =
      new EnumLiteMap<CaptureImageMode>() {
        public CaptureImageMode findValueByNumber(int number) {
          // This lookup gives the same answer as forNumber. A new mode has to be added to that
          // switch before it can be found here.
          return CaptureImageMode.forNumber(number);
        }
      };

  public final int getNumber() {
    // This guard keeps the -1 placeholder from passing for a real capture mode number.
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
  public static CaptureImageMode valueOf(int value) {
    // Kept only for older callers. It behaves exactly like forNumber, including returning null for
    // unknown numbers.
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static CaptureImageMode forNumber(int value) {
    switch (value) {
      case 0: return kCaptureLastFrame;
      case 1: return kCaptureNextFrame;
      case 2: return kCaptureSpecificFrame;
      case 3: return kCaptureRecordingFirstFrame;
      // Numbers outside 0..3 give null, not UNRECOGNIZED.
      default: return null;
    }
  }

  public static EnumLiteMap<CaptureImageMode>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private CaptureImageMode(int value) {
    this.value = value;
  }
}
