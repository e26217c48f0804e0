/*
 * A page of ClassifyMonthInfo entries, starting as an empty list, together with the cursor for the
 * next page.
 */
package com.kwai.sun.hisense.ui.feed.model;

import android.text.TextUtils;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class ClassifyInfoList extends BaseItem {
  private String nextCursor;

  /**
   * More pages exist only when nextCursor is not null, not empty and not "-1".
   */
  public boolean isHasMore() {
    return !TextUtils.isEmpty(nextCursor) && !nextCursor.equals("-1");
  }

  private ArrayList<ClassifyMonthInfo> classifies = new ArrayList<>();

  public ArrayList<ClassifyMonthInfo> getClassifies() {
    return classifies;
  }

  public void setClassifies(ArrayList<ClassifyMonthInfo> monthInfos) {
    this.classifies = monthInfos;
  }

  public String getNextCursor() {
    return nextCursor;
  }

  public void setNextCursor(String nextCursor) {
    this.nextCursor = nextCursor;
  }
}
