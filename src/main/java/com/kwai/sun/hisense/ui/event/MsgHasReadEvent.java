/*
 * Event object carrying the id of a message passed to its only constructor.
 */
package com.kwai.sun.hisense.ui.event;

public class MsgHasReadEvent {
  public String msgId;

  public MsgHasReadEvent(String msgId) {
    this.msgId = msgId;
  }
}
