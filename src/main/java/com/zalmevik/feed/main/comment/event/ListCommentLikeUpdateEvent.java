/*
 * Like CommentLikeUpdateEvent but also holds a feed id; count is clamped at zero, so -1 becomes 0.
 */
package com.zalmevik.feed.main.comment.event;

public class ListCommentLikeUpdateEvent {

    public String feedId;
    public long commentId;
    public int commentType;
    public int count;
    public boolean liked;

    public ListCommentLikeUpdateEvent(String feedId, long commentId, int commentType, int count, boolean liked) {
        this.feedId = feedId;
        this.commentId = commentId;
        this.commentType = commentType;
        this.count = Math.max(count, 0);
        this.liked = liked;
    }
}
