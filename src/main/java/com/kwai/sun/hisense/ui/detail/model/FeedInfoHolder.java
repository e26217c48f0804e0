/*
 * Mutable wrapper that holds one FeedInfo so it can be passed around as a single object.
 */
package com.kwai.sun.hisense.ui.detail.model;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;

public class FeedInfoHolder {

    public FeedInfo feedInfo;

    public FeedInfoHolder(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }
}
