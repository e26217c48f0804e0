/*
 * Same shape as CommentLikeUpdateEvent but also keyed by feedId. The constructor clamps count at
 * zero, so a negative count such as -2 becomes 0.
 */
package com.zalmevik.features.social.chirper.module.detail.event;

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
