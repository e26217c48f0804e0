/*
 * Holds one page of users: five long counters read through Gson SerializedName keys, a list of
 * AuthorInfo and a nextCursor for the following page. isHasMore derives paging from the cursor
 * alone.
 */
package com.kwai.hisense.features.usercenter.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import java.util.ArrayList;

public class UserInfoList extends BaseItem {
  @SerializedName("fansCnt")
  public long fansCnt;
  @SerializedName("followingCnt")
  public long followingCnt;
  @SerializedName("bandFollowCnt")
  public long bandFollowCnt;
  @SerializedName("friendCnt")
  public long friendCnt;
  @SerializedName("senFriendCnt")
  public long senFriendCnt;
  /**
   * Empty by default, which isHasMore reads as more pages to come.
   */
  public String nextCursor = "";
  /**
   * Starts as an empty list so callers can iterate without a null check, until setUserInfos stores
   * null.
   */
  public ArrayList<AuthorInfo> userInfos = new ArrayList<>();

  public String getNextCursor() {
    return nextCursor;
  }

  public void setNextCursor(String nextCursor) {
    this.nextCursor = nextCursor;
  }

  public ArrayList<AuthorInfo> getUserInfos() {
    return userInfos;
  }

  // A cursor of "-1" marks the last page
  public boolean isHasMore() {
    // Calling equals on the literal lets a null cursor give true instead of throwing; "-1" gives
    // false, while "" or "20" gives true.
    return !"-1".equals(nextCursor);
  }

  public void setUserInfos(ArrayList<AuthorInfo> userInfos) {
    this.userInfos = userInfos;
  }

}
