/*
 * Carries a total comment count, with videoId left for the sender to set.
 */
package com.kwai.sun.hisense.ui.comment.event;

public class CommentUpdateEvent {
  public String videoId;

  public long totalCount;

  /**
   * Stays -1 unless the sender assigns a gift count.
   */
  public long giftCount = -1;

  public CommentUpdateEvent(long totalCount) {
    this.totalCount = totalCount;
  }

}
