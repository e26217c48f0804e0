/*
 * Holds one FeedInfo as an event payload; the field is public, so the getter, the setter and
 * direct access all read and write the same reference.
 */
package com.zalmevik.features.feed.main.feed.event;

import com.zalmevik.components.feed.common.model.FeedInfo;

public class TrendingDetailAddEvent {
    public FeedInfo mFeedInfo;

    public TrendingDetailAddEvent(FeedInfo feedInfo) {
        this.mFeedInfo = feedInfo;
    }

    public FeedInfo getFeedInfo() {
        return mFeedInfo;
    }

    public void setFeedInfo(FeedInfo feedInfo) {
        this.mFeedInfo = feedInfo;
    }
}
