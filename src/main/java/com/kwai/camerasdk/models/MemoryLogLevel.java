// The camera SDK's MemoryLogLevel enum, written from its callers (the numbers follow the order they are named in).
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code MemoryLogLevel}: the camera engine's in-memory log level (no caller names a level, so only the default is listed)
 */
public enum MemoryLogLevel
    implements EnumLite {
  /**
   * <code>kMemoryLogLevelDefault = 0;</code>
   */
  kMemoryLogLevelDefault(0),
  UNRECOGNIZED(-1),
  ;

  public static final int kMemoryLogLevelDefault_VALUE = 0;

  private static final EnumLiteMap<MemoryLogLevel> internalValueMap =
      new EnumLiteMap<MemoryLogLevel>() {
        public MemoryLogLevel findValueByNumber(int number) {
          return MemoryLogLevel.forNumber(number);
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
  public static MemoryLogLevel valueOf(int value) {
    return forNumber(value);
  }

  public static MemoryLogLevel forNumber(int value) {
    switch (value) {
      case 0: return kMemoryLogLevelDefault;
      default: return null;
    }
  }

  public static EnumLiteMap<MemoryLogLevel>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private MemoryLogLevel(int value) {
    this.value = value;
  }
}
