/*
 * Holds a paged list of users with following, fan and friend counts, plus the cursor for the next
 * page. isHasMore decides from nextCursor alone whether another page exists.
 */
package com.zalmevik.features.social.torrenor.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class UserInfoList extends BaseItem {
  @SerializedName("followingCnt")
  public long followingCnt;

  @SerializedName("fansCnt") public long fansCnt;

  @SerializedName("friendCnt") public long friendCnt;

  /**
   * The empty default counts as "more pages" in isHasMore, because only the literal "-1" ends
   * paging.
   */
  public String nextCursor = "";
  public ArrayList<AuthorInfo> userInfos = new ArrayList<>();

  public String getNextCursor() {
    return nextCursor;
  }

  public ArrayList<AuthorInfo> getUserInfos() {
    return userInfos;
  }

  public boolean isHasMore() {
    // When the PatchProxy hook returns anything but the PatchProxyResult.class sentinel, that
    // Boolean is used and the cursor check is skipped.
    Object result = PatchProxy.apply(null, this, UserInfoList.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Only "-1" means the end: "-1" gives false, while "20", "" or null all give true.
    return !"-1".equals(nextCursor);
  }

  public void setNextCursor(String nextCursor) {
    this.nextCursor = nextCursor;
  }

  public void setUserInfos(
      ArrayList<AuthorInfo> userInfos) {
    this.userInfos = userInfos;
  }

}
