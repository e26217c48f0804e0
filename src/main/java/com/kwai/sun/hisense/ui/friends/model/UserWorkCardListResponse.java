/*
 * Gson-mapped page of cards with its paging cursor, prompt, daily like counters and online count;
 * hasMore decides from the cursor whether another page exists.
 */
package com.kwai.sun.hisense.ui.friends.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class UserWorkCardListResponse extends BaseItem {
  @SerializedName("nextCursor")
  public String nextCursor;

  @SerializedName("cardInfo")
  public List<UserWorkCard> cardInfo = new ArrayList<>();

  @SerializedName("promptInfo")
  public PromptInfo promptInfo;

  @SerializedName("likedCntToday")
  public int likedCnt;
  @SerializedName("likeCntLimitDaily")
  public int totalLikeCnt;

  @SerializedName("onlineCnt")
  public int onlineCnt;

  /**
   * Returns false for a null, empty or "-1" cursor, and true for any other value; for example "-1"
   * gives false and "abc" gives true.
   */
  public boolean hasMore() {
    return !TextUtils.isEmpty(nextCursor) && !TextUtils.equals(nextCursor, "-1");
  }
}
