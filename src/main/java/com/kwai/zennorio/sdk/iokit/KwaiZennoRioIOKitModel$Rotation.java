/*
 * Four display rotations numbered 0 to 3, from LANDSCAPE through PORTRAIT, each code read through
 * getValue.
 */
package com.kwai.zennorio.sdk.iokit;

public enum KwaiZennoRioIOKitModel$Rotation {
  LANDSCAPE(0),
  CLOCKWISE_90(1),
  CLOCKWISE_180(2),
  PORTRAIT(3);

  public final int value;

  KwaiZennoRioIOKitModel$Rotation(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }
}
