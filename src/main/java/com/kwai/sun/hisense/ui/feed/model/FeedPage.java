/*
 * Contract for one page of feed items, with a next-page cursor and a more-pages flag.
 */
package com.kwai.sun.hisense.ui.feed.model;

import java.util.List;

public interface FeedPage {

  List<FeedInfo> getFeedList();

  String getNextCursor();

  boolean isHasMore();
}
