/*
 * Touch phases whose codes 0, 1 and 2 sendTouchEvent writes as the event number in input_touch
 * commands.
 */
package com.kwai.zennorio.sdk.iokit;

public enum KwaiZennoRioIOKitModel$TouchEvent {
  TOUCHSTART(0),
  TOUCHMOVE(1),
  TOUCHEND(2);

  public final int value;

  KwaiZennoRioIOKitModel$TouchEvent(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }
}
