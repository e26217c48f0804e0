/*
 * Gson page of feed items with the cursor for the next request and an llsid, read through the
 * FeedPage interface.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * server data model
 */
public class FeedInfoList extends BaseItem implements FeedPage {
  public List<FeedInfo> feedInfos = new ArrayList<>();
  public String nextCursor = "";
  public String llsid;

  @Override
  public boolean isHasMore() {
    // Only the exact string "-1" ends paging; the default empty cursor and a null cursor both
    // report more pages.
    return !"-1".equals(nextCursor);
  }

  @Override
  public List<FeedInfo> getFeedList() {
    return feedInfos;
  }

  @Override
  public String getNextCursor() {
    return nextCursor;
  }

  public void setNextCursor(String nextCursor) {
    this.nextCursor = nextCursor;
  }

  public List<FeedInfo> getFeedInfos() {
    return feedInfos;
  }

  public void setFeedInfos(List<FeedInfo> feedInfos) {
    this.feedInfos = feedInfos;
  }

  public String getLlsid() {
    return llsid;
  }

  public void setLlsid(String llsid) {
    this.llsid = llsid;
  }
}
