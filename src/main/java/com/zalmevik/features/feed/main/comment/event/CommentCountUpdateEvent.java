/*
 * Event carrying a new comment count for one comment type; the constructor leaves videoId null.
 */
package com.zalmevik.features.feed.main.comment.event;

/**
 * 更新评论数
 */
public class CommentCountUpdateEvent {
    public String videoId;
    public int commentType;
    public long count;

    public CommentCountUpdateEvent(int commentType, long count) {
        this.commentType = commentType;
        this.count = count;
    }
}
