/*
 * Response wrapper that carries a single FeedInfo in its feedInfo field.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class DetailResponse extends BaseItem {
  //视频信息
  public FeedInfo feedInfo;
}
