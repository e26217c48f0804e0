/*
 * Carries a comment type and count; videoId is not set by the constructor and stays null unless
 * the sender assigns it.
 */
package com.kwai.sun.hisense.ui.comment.event;

public class CommentCountUpdateEvent {
  public String videoId;
  public int commentType;
  public long count;

  public CommentCountUpdateEvent(int commentType, long count) {
    this.commentType = commentType;
    this.count = count;
  }
}
