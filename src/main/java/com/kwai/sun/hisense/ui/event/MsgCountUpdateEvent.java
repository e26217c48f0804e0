/*
 * Event object carrying a count type; the no-argument constructor leaves type at -1.
 */
package com.kwai.sun.hisense.ui.event;

public class MsgCountUpdateEvent {
  public int type = -1;

  public MsgCountUpdateEvent() {
  }

  public MsgCountUpdateEvent(int type) {
    this.type = type;
  }

}
