/*
 * One page of chirps for a topic. chirpCardList starts as an empty list, while nextCursor starts
 * as null, which isHasMore reads as having no further page.
 */
package com.zalmevik.features.social.chirper.module.topic.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class TopicChirpListResponse extends BaseItem {

  @SerializedName("list")
  public List<ChirpFeedInfo> chirpCardList = new ArrayList<>();
  @SerializedName("nextCursor")
  public String nextCursor;

  /***
   * 判断是否还有更多数据可以加载：nextCursor 为 "-1" 或为空时代表已经是最后一页。
   */
  public boolean isHasMore() {
    return !"-1".equals(nextCursor) && !TextUtils.isEmpty(nextCursor);
  }
}
