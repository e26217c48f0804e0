/*
 * Event object for a comment's like state and count. The constructor clamps the count at zero, so
 * -1 is stored as 0.
 */
package com.zalmevik.features.social.chirper.module.detail.event;

public class CommentLikeUpdateEvent {

    public long commentId;
    public int commentType;
    public int count;
    public boolean liked;


    public CommentLikeUpdateEvent(long commentId, int commentType, int count, boolean liked) {
        this.commentId = commentId;
        this.commentType = commentType;
        this.count = Math.max(count, 0);
        this.liked = liked;
    }
}
