/*
 * Event telling listeners whether the comment with the given id is now picked.
 */
package com.zalmevik.features.feed.main.comment.event;

public class CommentPickUpdateEvent {
    public long commentId;
    public boolean picked;

    public CommentPickUpdateEvent(long commentId, boolean picked) {
        this.commentId = commentId;
        this.picked = picked;
    }
}
