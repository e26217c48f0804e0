package com.zalmevik.features.feed.main.comment.event;

/**
 * 更新分享
 */
public final class ShareCountUpdateEvent {

}
