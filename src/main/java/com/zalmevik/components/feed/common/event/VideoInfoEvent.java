/*
 * The outer class only groups two events: one carries a video's updated FeedInfo, the other the id
 * of a video that no longer exists.
 */
package com.zalmevik.components.feed.common.event;

import com.zalmevik.components.feed.common.model.FeedInfo;

/**
 * 视频信息发生变化
 */

public class VideoInfoEvent {

    public static class VideoInfoUpdateEvent {

        public FeedInfo feedInfo;

        public VideoInfoUpdateEvent(FeedInfo feedInfo) {
            this.feedInfo = feedInfo;
        }
    }

    public static class VideoNotExistEvent {
        public String itemId;

        public VideoNotExistEvent(String itemId) {
            this.itemId = itemId;
        }
    }
}
