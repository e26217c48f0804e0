// The camera SDK's Page enum, written from its caller (CameraClientConfig): the page that a camera
// config is for; the one value the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;

public enum Page implements EnumLite {
  kCommonPage(0),
  UNRECOGNIZED(-1);

  private final int value;

  Page(int value) {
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
