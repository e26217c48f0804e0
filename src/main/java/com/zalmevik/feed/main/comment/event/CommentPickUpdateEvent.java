/*
 * Carries a comment id and its picked flag, both stored as passed.
 */
package com.zalmevik.feed.main.comment.event;

public class CommentPickUpdateEvent {

    public long commentId;
    public boolean picked;

    public CommentPickUpdateEvent(long commentId, boolean picked) {
        this.commentId = commentId;
        this.picked = picked;
    }
}
