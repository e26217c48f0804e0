/*
 * Holds one page of user entries read from JSON by Gson, together with the hasMore, count and
 * splitId values from the same payload.
 */
package com.kwai.sun.hisense.ui.mine.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class FriendListItem extends BaseItem {

  /**
   * These initializers give non-null defaults when the payload omits the keys.
   */
  private boolean hasMore = false;
  private int count = 0;
  private String splitId = "";

  private ArrayList<FriendItem> list = new ArrayList<>();

  public int getCount() {
    return count;
  }

  public ArrayList<FriendItem> getList() {
    return list;
  }

  public String getSplitId() {
    return splitId;
  }

  public boolean isHasMore() {
    return hasMore;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setHasMore(boolean hasMore) {
    this.hasMore = hasMore;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes to that list show here.
   */
  public void setList(ArrayList<FriendItem> list) {
    this.list = list;
  }

  public void setSplitId(String splitId) {
    this.splitId = splitId;
  }
}
