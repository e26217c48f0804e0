/*
 * Pairs a FeedInfo with a Point size; both fields are public and mutable and are set together at
 * construction.
 */
package com.kwai.sun.hisense.ui.detail.model;

import android.graphics.Point;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;

//私有model
public class FeedItemLayout {

    public FeedInfo feedInfo;
    public Point size;

    public FeedItemLayout(FeedInfo feedInfo, Point size) {
        this.feedInfo = feedInfo;
        this.size = size;
    }

}
