/*
 * Gson model holding an itemId and a FeedInfo decoded from a publish-finish response; either stays
 * null when its key is absent.
 */
package com.kwai.sun.hisense.ui.moment.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class PublishFinishResponse extends BaseItem {
  @SerializedName("itemId")
  public String itemId;
  @SerializedName("feedInfo")
  public FeedInfo feedInfo;
}
