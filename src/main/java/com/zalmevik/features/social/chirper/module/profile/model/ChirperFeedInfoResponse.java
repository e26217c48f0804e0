/*
 * One page of chirp feed cards read from the JSON keys "list" and "nextCursor", where the cursor
 * decides whether another page can be requested.
 */
package com.zalmevik.features.social.chirper.module.profile.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class ChirperFeedInfoResponse extends BaseItem {


  @SerializedName("list")
  public ArrayList<ChirpFeedInfo> chirpCardList;
  @SerializedName("nextCursor")
  public String nextCursor;


  /***
   * 判断是否还有更多数据可以加载：nextCursor 为 "-1" 或为空时代表已经是最后一页。
   */
  public boolean isHasMore() {
    // A null cursor also gives false, because the equals call on the literal accepts null and
    // isEmpty treats null as empty.
    return !"-1".equals(nextCursor) && !TextUtils.isEmpty(nextCursor);
  }
}
