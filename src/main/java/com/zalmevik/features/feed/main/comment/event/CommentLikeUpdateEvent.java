/*
 * Event carrying a comment's like state and count; the constructor clamps a negative count to
 * zero, so -3 becomes 0.
 */
package com.zalmevik.features.feed.main.comment.event;

public class CommentLikeUpdateEvent {
    public long commentId;
    public int commentType;
    public boolean liked;
    public int count;

    public CommentLikeUpdateEvent(long commentId, int commentType, int count, boolean liked) {
        this.commentId = commentId;
        this.commentType = commentType;
        this.count = Math.max(count, 0);
        this.liked = liked;
    }
}
