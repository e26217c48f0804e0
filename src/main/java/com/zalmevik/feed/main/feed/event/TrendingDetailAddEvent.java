/*
 * Event wrapping one FeedInfo passed in at construction. The public field, getter and setter all
 * share that reference.
 */
package com.zalmevik.feed.main.feed.event;

import com.zalmevik.components.feed.common.model.FeedInfo;

public class TrendingDetailAddEvent {

  public FeedInfo mFeedInfo;

  public TrendingDetailAddEvent(FeedInfo mFeedInfo) {
    this.mFeedInfo = mFeedInfo;
  }

  public FeedInfo getFeedInfo() {
    return mFeedInfo;
  }

  public void setFeedInfo(FeedInfo mFeedInfo) {
    this.mFeedInfo = mFeedInfo;
  }
}
