/*
 * Paged gift-history response that Gson maps from JSON through the SerializedName keys. It carries
 * the paging cursor, gift and traffic counts, a board type and the sender entries, read from the
 * giftSenders key.
 */
package com.kwai.sun.hisense.ui.mine.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.gift.GiftHistoryInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class GiftHistoryInfoResponse extends BaseItem {
  @SerializedName("nextCursor")
  public String nextCursor;
  @SerializedName("totalGifts")
  public long totalGifts;
  @SerializedName("receivedTrafficCnt")
  public long receivedTrafficCnt;
  @SerializedName("finishedTrafficCnt")
  public long finishedTrafficCnt;
  @SerializedName("boardType")
  public int boardType;
  @SerializedName("giftSenders")
  public List<GiftHistoryInfo> gifts = new ArrayList<>();

  /**
   * More pages exist only when nextCursor is non-empty and not "-1". For example, null or "" gives
   * false, "-1" gives false and "20" gives true.
   */
  public boolean isHasMore() {
    return !TextUtils.isEmpty(nextCursor) && !TextUtils.equals(nextCursor, "-1");
  }

}
