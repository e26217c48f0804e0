/*
 * Event object holding the tab number passed to its only constructor.
 */
package com.kwai.sun.hisense.ui.event;

public class MsgTabSelectedEvent {
  public int tab = 0;


  public MsgTabSelectedEvent(int tab) {
    this.tab = tab;
  }
}
