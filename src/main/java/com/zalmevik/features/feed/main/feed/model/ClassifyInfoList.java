/*
 * Holds one page of month groups plus the cursor for the next page, and decides from that cursor
 * whether more pages remain.
 */
package com.zalmevik.features.feed.main.feed.model;

import android.text.TextUtils;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class ClassifyInfoList extends BaseItem {
  public ArrayList<ClassifyMonthInfo> classifies = new ArrayList<>();
  public String nextCursor;

  public ArrayList<ClassifyMonthInfo> getClassifies() {
    return classifies;
  }

  public String getNextCursor() {
    return nextCursor;
  }

  /**
   * A null or empty cursor gives false and the literal "-1" gives false; any other value, such as
   * "20", gives true.
   */
  public boolean isHasMore() {
    return !TextUtils.isEmpty(nextCursor) && !nextCursor.equals("-1");
  }

  public void setClassifies(ArrayList<ClassifyMonthInfo> classifies) {
    this.classifies = classifies;
  }

  public void setNextCursor(String nextCursor) {
    this.nextCursor = nextCursor;
  }

}
