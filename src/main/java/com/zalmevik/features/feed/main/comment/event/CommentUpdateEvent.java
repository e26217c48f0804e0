/*
 * Event carrying a new total comment count; the constructor leaves videoId null.
 */
package com.zalmevik.features.feed.main.comment.event;

/**
 * 视频评论数更新了
 */
public class CommentUpdateEvent {
    public String videoId;
    public long totalCount;

    public CommentUpdateEvent(long totalCount) {
        this.totalCount = totalCount;
    }
}
