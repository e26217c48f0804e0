/*
 * Pairs a comment id with whether that comment is now picked.
 */
package com.kwai.sun.hisense.ui.comment.event;

public class CommentPickUpdateEvent {
  public long commentId;
  public boolean picked;

  public CommentPickUpdateEvent(long commentId, boolean picked) {
    this.commentId = commentId;
    this.picked = picked;
  }
}
