/*
 * Wraps a FeedInfo as a ShareInfo tagged Type.FEED, which ImShareChannel turns into a feed-video
 * chat message.
 */
package com.kwai.sun.hisense.util.share;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kuaishou.athena.share.ShareInfo;

public class FeedShareInfo extends ShareInfo {

  public FeedInfo feedInfo;

  public FeedShareInfo(FeedInfo feedInfo) {
    super();
    this.type = Type.FEED;
    this.feedInfo = feedInfo;
  }

  public FeedInfo getFeedInfo() {
    return feedInfo;
  }
}
