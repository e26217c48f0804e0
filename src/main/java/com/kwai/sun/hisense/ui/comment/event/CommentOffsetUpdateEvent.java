/*
 * Pairs a comment id with a start time; both are public longs the receiver reads directly.
 */
package com.kwai.sun.hisense.ui.comment.event;

public class CommentOffsetUpdateEvent {
  public long commentId;
  public long startTime;

  public CommentOffsetUpdateEvent(long commentId, long startTime) {
    this.commentId = commentId;
    this.startTime = startTime;
  }
}
