/*
 * Player types, each tied to an int; Whale has the value 1.
 */
package com.kwai.incubation.videoengine.player;

public enum PlayerType {
  Whale(1);

  public final int getValue() {
    return value;
  }

  public final int value;

  PlayerType(int value) {
    this.value = value;
  }
}
