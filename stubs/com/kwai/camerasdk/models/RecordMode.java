// Stand-in for the camera SDK's RecordMode protobuf enum, which the tree does not hold: the one
// value that the project's code names (kDefault), with protobuf's number lookup.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;

public enum RecordMode implements EnumLite {
  kDefault(0),
  UNRECOGNIZED(-1);

  private final int value;

  RecordMode(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static RecordMode forNumber(int value) {
    return value == 0 ? kDefault : null;
  }
}
