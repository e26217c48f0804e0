/*
 * Groups two item events. VideoInfoUpdateEvent carries a replacement FeedInfo, which
 * FavorPresenter adopts when the item ids match. VideoNotExistEvent carries only an item id.
 */
package com.zalmevik.feed.main.detail.model;

import com.zalmevik.components.feed.common.model.FeedInfo;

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
