/*
 * Key press directions with integer codes 0 for down and 1 for up, read through getValue.
 */
package com.kwai.zennorio.sdk.iokit;

public enum KwaiZennoRioIOKitModel$KeyEvent {
  KEYDOWN(0),
  KEYUP(1);

  public final int value;

  KwaiZennoRioIOKitModel$KeyEvent(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }
}
