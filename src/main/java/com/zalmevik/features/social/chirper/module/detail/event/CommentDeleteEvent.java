/*
 * Event object naming a deleted entry by item id and comment id, with an isComment flag.
 */
package com.zalmevik.features.social.chirper.module.detail.event;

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
