// Stand-in for the camera SDK's AspectRatio protobuf enum, which the tree does not hold: the values
// that the project's code names, numbered in that order, with protobuf's number lookup.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;

public enum AspectRatio implements EnumLite {
  kAspectRatioNone(0),
  kAspectRatio1x1(1),
  kAspectRatio4x3(2),
  kAspectRatio16x9(3),
  kAspectRatio9x16(4),
  UNRECOGNIZED(-1);

  private final int value;

  AspectRatio(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static AspectRatio forNumber(int value) {
    for (AspectRatio ratio : values()) {
      if (ratio != UNRECOGNIZED && ratio.value == value) {
        return ratio;
      }
    }
    return null;
  }
}
