/*
 * Event carrying one FeedInfo; the constructor sets the reference, and the public field, the
 * getter and the setter all read or write that same reference.
 */
package com.kwai.sun.hisense.ui.feed.event;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;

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
