/*
 * Event carrying the item id, the comment id and an isComment flag for a deleted comment.
 */
package com.zalmevik.components.feed.common.event;

/**
 * 评论删除
 */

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
