/*
 * Event for a deleted video; the FeedInfo constructor reads the id from that object, so the object
 * must not be null.
 */
package com.zalmevik.components.feed.common.event;

import com.zalmevik.components.feed.common.model.FeedInfo;

/**
 * 视频删除
 */

public class DeleteEvent {
    public String videoId;
    public FeedInfo feedInfo;

    public DeleteEvent(String videoId) {
        this.videoId = videoId;
    }

    public DeleteEvent(FeedInfo feedInfo) {
        this.videoId = feedInfo.getItemId();
        this.feedInfo = feedInfo;
    }
}
