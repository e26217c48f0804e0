package com.zalmevik.features.feed.main.comment.event;

/**
 * 通知评论刷新列表
 */
public class RefreshCommentEvent {
}
