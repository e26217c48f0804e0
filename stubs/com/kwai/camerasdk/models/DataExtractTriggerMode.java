// Stand-in for the camera SDK's DataExtractTriggerMode protobuf enum, which the tree does not hold. The
// project's code names no mode, only the type and its number (DataExtractProcessor.setTriggerMode),
// so it holds protobuf's UNRECOGNIZED alone.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;

public enum DataExtractTriggerMode implements EnumLite {
  UNRECOGNIZED(-1);

  private final int value;

  DataExtractTriggerMode(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }
}
