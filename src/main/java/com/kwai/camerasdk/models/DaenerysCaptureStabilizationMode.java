package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * <pre>
 * CAPTURE_VIDEO_STABILIZATION_MODE_XXX
 * 配置系统自带的视频防抖模式
 * </pre>
 *
 * Protobuf enum {@code DaenerysCaptureStabilizationMode}
 */
public enum DaenerysCaptureStabilizationMode
    implements EnumLite {
  /**
   * <pre>
   * 关闭振动减少
   * </pre>
   *
   * <code>kStabilizationModeOff = 0;</code>
   */
  kStabilizationModeOff(0),
  /**
   * <pre>
   * 所有支持振动减少的设备上启用标准视频防抖
   * </pre>
   *
   * <code>kStabilizationModeStandard = 1;</code>
   */
  kStabilizationModeStandard(1),
  /**
   * <pre>
   * 设备支持的情况下启用增强视频防抖
   * </pre>
   *
   * <code>kStabilizationModeCinematic = 2;</code>
   */
  kStabilizationModeCinematic(2),
  /**
   * <pre>
   * 自动启用最合适的振动减少
   * </pre>
   *
   * <code>kStabilizationModeAuto = 3;</code>
   */
  kStabilizationModeAuto(3),
  /** Electronic (software) stabilization. */
  kStabilizationModeEIS(4),
  /** Optical (lens) stabilization. */
  kStabilizationModeOIS(5),
  /** The vendor's super stabilization (OPPO camera unit). */
  kStabilizationModeSuperEIS(6),
  /** The vendor's pro super stabilization (OPPO camera unit). */
  kStabilizationModeProSuperEIS(7),
  /**
   * This is the placeholder for stabilization modes not listed here. getNumber throws for it, so
   * its -1 is never written back as a mode number.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 关闭振动减少
   * </pre>
   *
   * <code>kStabilizationModeOff = 0;</code>
   */
  public static final int kStabilizationModeOff_VALUE = 0;
  /**
   * <pre>
   * 所有支持振动减少的设备上启用标准视频防抖
   * </pre>
   *
   * <code>kStabilizationModeStandard = 1;</code>
   */
  public static final int kStabilizationModeStandard_VALUE = 1;
  /**
   * <pre>
   * 设备支持的情况下启用增强视频防抖
   * </pre>
   *
   * <code>kStabilizationModeCinematic = 2;</code>
   */
  public static final int kStabilizationModeCinematic_VALUE = 2;
  /**
   * <pre>
   * 自动启用最合适的振动减少
   * </pre>
   *
   * <code>kStabilizationModeAuto = 3;</code>
   */
  public static final int kStabilizationModeAuto_VALUE = 3;
  public static final int kStabilizationModeEIS_VALUE = 4;
  public static final int kStabilizationModeOIS_VALUE = 5;

  private static final EnumLiteMap<DaenerysCaptureStabilizationMode> internalValueMap =
      new EnumLiteMap<DaenerysCaptureStabilizationMode>() {
        public DaenerysCaptureStabilizationMode findValueByNumber(int number) {
          // This lookup matches forNumber exactly. A mode missing from that switch is returned as
          // null here as well.
          return DaenerysCaptureStabilizationMode.forNumber(number);
        }
      };

  public final int getNumber() {
    // This refuses the placeholder, so only the four listed modes ever yield a number.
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
  public static DaenerysCaptureStabilizationMode valueOf(int value) {
    // Kept only for older callers. It behaves exactly like forNumber, including returning null.
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static DaenerysCaptureStabilizationMode forNumber(int value) {
    switch (value) {
      // 0, the number an unset enum field reads as, resolves to stabilization off.
      case 0: return kStabilizationModeOff;
      case 1: return kStabilizationModeStandard;
      case 2: return kStabilizationModeCinematic;
      case 3: return kStabilizationModeAuto;
      case 4: return kStabilizationModeEIS;
      case 5: return kStabilizationModeOIS;
      case 6: return kStabilizationModeSuperEIS;
      case 7: return kStabilizationModeProSuperEIS;
      // Numbers outside 0..5, negatives included, give null rather than UNRECOGNIZED. Callers that
      // pass the value on must check for null first.
      default: return null;
    }
  }

  public static EnumLiteMap<DaenerysCaptureStabilizationMode>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private DaenerysCaptureStabilizationMode(int value) {
    this.value = value;
  }
}
