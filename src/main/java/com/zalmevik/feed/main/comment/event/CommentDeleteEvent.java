/*
 * Carries the item id, comment id and isComment flag for a deletion, stored exactly as passed.
 */
package com.zalmevik.feed.main.comment.event;

public class CommentDeleteEvent {

    public String itemId;
    public long cmtId;
    public boolean isComment;

    public CommentDeleteEvent(String itemId, long cmtId, boolean isComment) {
        this.itemId = itemId;
        this.cmtId = cmtId;
        this.isComment = isComment;
    }
}
