/*
 * Event for a favorite change on a feed item, with the new flag and a count that cannot change
 * after construction.
 */
package com.zalmevik.components.feed.common.event;

import com.zalmevik.components.feed.common.model.FeedInfo;

public class VideoFavorEvent {
    public FeedInfo feedInfo;
    public boolean isFavor;
    public final long favoriteCount;

    public VideoFavorEvent(FeedInfo feedInfo, boolean isFavor, long favoriteCount) {
        this.feedInfo = feedInfo;
        this.isFavor = isFavor;
        this.favoriteCount = favoriteCount;
    }
}
