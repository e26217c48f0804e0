/*
 * One page of a cursor-paged user list: the users plus the cursor for the next request.
 */
package com.kwai.sun.hisense.ui.mine.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class UserInfoList extends BaseItem {
  private String nextCursor = "";
  private ArrayList<AuthorInfo> userInfos = new ArrayList<>();

  public boolean isHasMore() {
    // The server marks the last page with cursor "-1"; any other value, including the default ""
    // or null, counts as more pages.
    return !"-1".equals(nextCursor);
  }

  public String getNextCursor() {
    return nextCursor;
  }

  public void setNextCursor(String nextCursor) {
    this.nextCursor = nextCursor;
  }

  public ArrayList<AuthorInfo> getUserInfos() {
    return userInfos;
  }

  public void setUserInfos(ArrayList<AuthorInfo> userInfos) {
    this.userInfos = userInfos;
  }
}
