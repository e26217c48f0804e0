// The camera SDK's VideoFrameSource enum, written from its callers (the numbers follow the order they are named in).
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code VideoFrameSource}: where a camera frame comes from
 */
public enum VideoFrameSource
    implements EnumLite {
  /**
   * <code>kFrameSourcePreview = 0;</code>
   */
  kFrameSourcePreview(0),
  /**
   * <code>kFrameSourceTakePicture = 1;</code>
   */
  kFrameSourceTakePicture(1),
  UNRECOGNIZED(-1),
  ;

  public static final int kFrameSourcePreview_VALUE = 0;
  public static final int kFrameSourceTakePicture_VALUE = 1;

  private static final EnumLiteMap<VideoFrameSource> internalValueMap =
      new EnumLiteMap<VideoFrameSource>() {
        public VideoFrameSource findValueByNumber(int number) {
          return VideoFrameSource.forNumber(number);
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
  public static VideoFrameSource valueOf(int value) {
    return forNumber(value);
  }

  public static VideoFrameSource forNumber(int value) {
    switch (value) {
      case 0: return kFrameSourcePreview;
      case 1: return kFrameSourceTakePicture;
      default: return null;
    }
  }

  public static EnumLiteMap<VideoFrameSource>
      internalGetValueMap() {
    return internalValueMap;
  }

  private final int value;

  private VideoFrameSource(int value) {
    this.value = value;
  }
}
