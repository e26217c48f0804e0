/*
 * Carries one comment type's count; videoId is not set by the constructor and stays null until a
 * caller assigns it.
 */
package com.zalmevik.feed.main.comment.event;

public class CommentCountUpdateEvent {

    public int commentType;
    public long count;
    public  String videoId;

    public CommentCountUpdateEvent(int commentType, long count) {
        this.commentType = commentType;
        this.count = count;
    }
}
