// The camera SDK's DaenerysCaptureStabilizationType enum, written from its callers (the numbers follow the order they are named in).
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code DaenerysCaptureStabilizationType}: the stabilization a camera session applies
 */
public enum DaenerysCaptureStabilizationType
    implements EnumLite {
  /**
   * <code>kStabilizationTypeNone = 0;</code>
   */
  kStabilizationTypeNone(0),
  /**
   * <code>kStabilizationTypeSystemEIS = 1;</code>
   */
  kStabilizationTypeSystemEIS(1),
  /**
   * <code>kStabilizationTypeSystemOIS = 2;</code>
   */
  kStabilizationTypeSystemOIS(2),
  /**
   * <code>kStabilizationTypeVendorEIS = 3;</code>
   */
  kStabilizationTypeVendorEIS(3),
  /**
   * <code>kStabilizationTypeVendorOIS = 4;</code>
   */
  kStabilizationTypeVendorOIS(4),
  /**
   * <code>kStabilizationTypeVendorSuperEIS = 5;</code>
   */
  kStabilizationTypeVendorSuperEIS(5),
  UNRECOGNIZED(-1),
  ;

  public static final int kStabilizationTypeNone_VALUE = 0;
  public static final int kStabilizationTypeSystemEIS_VALUE = 1;
  public static final int kStabilizationTypeSystemOIS_VALUE = 2;
  public static final int kStabilizationTypeVendorEIS_VALUE = 3;
  public static final int kStabilizationTypeVendorOIS_VALUE = 4;
  public static final int kStabilizationTypeVendorSuperEIS_VALUE = 5;

  private static final EnumLiteMap<DaenerysCaptureStabilizationType> internalValueMap =
      new EnumLiteMap<DaenerysCaptureStabilizationType>() {
        public DaenerysCaptureStabilizationType findValueByNumber(int number) {
          return DaenerysCaptureStabilizationType.forNumber(number);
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
  public static DaenerysCaptureStabilizationType valueOf(int value) {
    return forNumber(value);
  }

  public static DaenerysCaptureStabilizationType forNumber(int value) {
    switch (value) {
      case 0: return kStabilizationTypeNone;
      case 1: return kStabilizationTypeSystemEIS;
      case 2: return kStabilizationTypeSystemOIS;
      case 3: return kStabilizationTypeVendorEIS;
      case 4: return kStabilizationTypeVendorOIS;
      case 5: return kStabilizationTypeVendorSuperEIS;
      default: return null;
    }
  }

  public static EnumLiteMap<DaenerysCaptureStabilizationType>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private DaenerysCaptureStabilizationType(int value) {
    this.value = value;
  }
}
