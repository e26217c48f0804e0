/*
 * Like-state event that also carries a feed id. As in CommentLikeUpdateEvent, the constructor
 * clamps a negative count to zero, so -1 becomes 0.
 */
package com.zalmevik.features.feed.main.comment.event;

public class ListCommentLikeUpdateEvent {
    public String feedId;
    public long commentId;
    public int commentType;
    public boolean liked;
    public int count;

    public ListCommentLikeUpdateEvent(String feedId, long commentId, int commentType, int count, boolean liked) {
        this.feedId = feedId;
        this.commentId = commentId;
        this.commentType = commentType;
        this.count = Math.max(count, 0);
        this.liked = liked;
    }
}
