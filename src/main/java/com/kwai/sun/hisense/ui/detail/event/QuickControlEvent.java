/*
 * Event object holding a public show flag and a closePlayer flag; closePlayer stays true unless
 * the two-argument constructor sets it.
 */
package com.kwai.sun.hisense.ui.detail.event;

public class QuickControlEvent {

  public boolean show;
  public boolean closePlayer = true;

  public QuickControlEvent(boolean show) {
    this.show = show;
  }

  public QuickControlEvent(boolean show, boolean closePlayer) {
    this.show = show;
    this.closePlayer = closePlayer;
  }
}
