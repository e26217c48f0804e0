/*
 * Two event payloads: one carries an updated FeedInfo, the other the item id of a video reported
 * as not existing.
 */
package com.kwai.sun.hisense.ui.detail.model;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;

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
