/*
 * Carries the id of an item to delete. The FeedInfo constructor also keeps the item and takes the
 * id from getItemId, while the String constructor leaves feedInfo null.
 */
package com.zalmevik.feed.main.detail.event;

import com.zalmevik.components.feed.common.model.FeedInfo;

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
