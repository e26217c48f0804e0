/*
 * Event pairing a comment id with a new start time, both set by the constructor.
 */
package com.zalmevik.features.feed.main.comment.event;

public class CommentOffsetUpdateEvent {
    public long commentId;
    public long startTime;

    public CommentOffsetUpdateEvent(long commentId, long startTime) {
        this.commentId = commentId;
        this.startTime = startTime;
    }
}
