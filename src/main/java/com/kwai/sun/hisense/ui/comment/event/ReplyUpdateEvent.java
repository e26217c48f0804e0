/*
 * Pairs an item id with a count, both passed to the constructor.
 */
package com.kwai.sun.hisense.ui.comment.event;

public class ReplyUpdateEvent {
  public String itemId;
  public long count;

  public ReplyUpdateEvent(String itemId, long count) {
    this.itemId = itemId;
    this.count = count;
  }
}
