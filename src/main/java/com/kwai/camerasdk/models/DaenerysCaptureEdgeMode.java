package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code DaenerysCaptureEdgeMode}: the edge-enhancement mode asked of the camera. Default (0, DaenerysConfigBuilder's choice) leaves the system's mode; the others map to CaptureRequest's EDGE_MODE_* values in Camera2Session.
 */
public enum DaenerysCaptureEdgeMode
    implements EnumLite {
  /**
   * <code>kEdgeModeDefault = 0;</code>
   */
  kEdgeModeDefault(0),
  /**
   * <code>kEdgeModeOff = 1;</code>
   */
  kEdgeModeOff(1),
  /**
   * <code>kEdgeModeFast = 2;</code>
   */
  kEdgeModeFast(2),
  /**
   * <code>kEdgeModeHighQuality = 3;</code>
   */
  kEdgeModeHighQuality(3),
  /**
   * <code>kEdgeModeZeroShutterLag = 4;</code>
   */
  kEdgeModeZeroShutterLag(4),
  UNRECOGNIZED(-1),
  ;

  public static final int kEdgeModeDefault_VALUE = 0;
  public static final int kEdgeModeOff_VALUE = 1;
  public static final int kEdgeModeFast_VALUE = 2;
  public static final int kEdgeModeHighQuality_VALUE = 3;
  public static final int kEdgeModeZeroShutterLag_VALUE = 4;

  private static final EnumLiteMap<DaenerysCaptureEdgeMode> internalValueMap =
      new EnumLiteMap<DaenerysCaptureEdgeMode>() {
        public DaenerysCaptureEdgeMode findValueByNumber(int number) {
          return DaenerysCaptureEdgeMode.forNumber(number);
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
  public static DaenerysCaptureEdgeMode valueOf(int value) {
    return forNumber(value);
  }

  public static DaenerysCaptureEdgeMode forNumber(int value) {
    switch (value) {
      case 0: return kEdgeModeDefault;
      case 1: return kEdgeModeOff;
      case 2: return kEdgeModeFast;
      case 3: return kEdgeModeHighQuality;
      case 4: return kEdgeModeZeroShutterLag;
      default: return null;
    }
  }

  public static EnumLiteMap<DaenerysCaptureEdgeMode>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private DaenerysCaptureEdgeMode(int value) {
    this.value = value;
  }
}
