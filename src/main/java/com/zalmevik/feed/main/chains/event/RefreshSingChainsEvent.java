/*
 * Carries one nullable FeedInfo that can be set through the constructor, the public field or the
 * setter; getFeedInfo returns whatever was assigned last, possibly null.
 */
package com.zalmevik.feed.main.chains.event;

import com.zalmevik.components.feed.common.model.FeedInfo;

import org.jetbrains.annotations.Nullable;

final public class RefreshSingChainsEvent {

    @Nullable
    public FeedInfo feedInfo;

    public RefreshSingChainsEvent(@Nullable FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    @Nullable
    public final FeedInfo getFeedInfo() {
        return feedInfo;
    }

    public final void setFeedInfo(@Nullable FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }
}
