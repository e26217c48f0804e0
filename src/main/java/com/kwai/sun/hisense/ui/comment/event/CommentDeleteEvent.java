/*
 * Event naming a deleted entry by item id and comment id; isComment separates comments from other
 * entries.
 */
package com.kwai.sun.hisense.ui.comment.event;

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
