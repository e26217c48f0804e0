/*
 * Event carrying the playback position the detail page should seek to.
 */
package com.zalmevik.components.feed.common.event;

/**
 * 详情页自动跳转到指定播放位置
 */
public class FeedDetailAutoSeekEventEvent {
    public long position;

    public FeedDetailAutoSeekEventEvent(long position) {
        this.position = position;
    }
}
