/*
 * Carries a total comment count; videoId stays null unless assigned after construction.
 */
package com.zalmevik.feed.main.comment.event;

public class CommentUpdateEvent {

    public long totalCount;
    public String videoId;

    public CommentUpdateEvent(long totalCount) {
        this.totalCount = totalCount;
    }
}
