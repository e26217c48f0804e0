/*
 * Event carrying an item id plus a public consumed flag, which starts false.
 */
package com.kwai.sun.hisense.ui.event;

public class BarrageSingGuideSongEvent {
  public String itemId;
  public boolean consumed;

  public BarrageSingGuideSongEvent() {
  }

  public BarrageSingGuideSongEvent(String itemId) {
    this.itemId = itemId;
  }
}
