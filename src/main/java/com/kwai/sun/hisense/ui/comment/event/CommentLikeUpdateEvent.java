/*
 * Carries a comment's id, type, like count and liked state for whoever receives this event.
 */
package com.kwai.sun.hisense.ui.comment.event;

public class CommentLikeUpdateEvent {
  public long commentId;
  public int commentType;
  public int count;
  public boolean liked;

  public CommentLikeUpdateEvent(long commentId, int commentType, int count, boolean liked) {
    this.commentId = commentId;
    this.commentType = commentType;
    // Negative counts are clamped, so a count of -1 is stored as 0.
    this.count = Math.max(count, 0);
    this.liked = liked;
  }
}
