/*
 * Carries a comment's like count, type and liked state for one comment id.
 */
package com.zalmevik.feed.main.comment.event;

public class CommentLikeUpdateEvent {

    public long commentId;
    public int commentType;
    public int count;
    public boolean liked;

    public CommentLikeUpdateEvent(long commentId, int commentType, int count, boolean liked) {
        this.commentId = commentId;
        this.commentType = commentType;
        // A negative count is clamped to zero, so -3 becomes 0; this holds only here, since the
        // public field can be set later.
        this.count = Math.max(count, 0);
        this.liked = liked;
    }
}
