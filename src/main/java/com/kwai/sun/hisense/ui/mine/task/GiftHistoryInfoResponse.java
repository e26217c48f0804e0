/*
 * One Gson-parsed page of gift history entries with an item id and a paging cursor.
 */
package com.kwai.sun.hisense.ui.mine.task;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class GiftHistoryInfoResponse {
  @SerializedName("gifts")
  public List<GiftHistoryInfo> gifts;
  @SerializedName("nextCursor")
  public int nextCursor;
  @SerializedName("itemId")
  public String itemId;

  /**
   * A cursor of -1 ends paging; any other value, even 0, means more pages.
   */
  public boolean isHasMore() {
    return nextCursor != -1;
  }
}
