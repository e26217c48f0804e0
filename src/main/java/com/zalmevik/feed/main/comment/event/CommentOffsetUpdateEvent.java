/*
 * Carries a comment id and a time value; the constructor's timeInterval argument is stored
 * unchanged in startTime.
 */
package com.zalmevik.feed.main.comment.event;

public class CommentOffsetUpdateEvent {

    public long startTime;
    public long commentId;

    public CommentOffsetUpdateEvent(long commentId, long timeInterval) {
        this.commentId = commentId;
        this.startTime = timeInterval;
    }
}
