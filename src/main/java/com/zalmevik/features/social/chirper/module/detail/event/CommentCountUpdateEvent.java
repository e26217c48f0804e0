/*
 * Event object carrying a comment type and a count; the constructor does not set videoId, so it
 * stays null unless assigned.
 */
package com.zalmevik.features.social.chirper.module.detail.event;

public class CommentCountUpdateEvent {
    public int commentType;
    public long count;
    public String videoId;

    public CommentCountUpdateEvent(int commentType, long count) {
        this.commentType = commentType;
        this.count = count;
    }
}
