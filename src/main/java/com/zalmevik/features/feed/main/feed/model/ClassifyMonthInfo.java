/*
 * Holds a titled group of SelectedInfo entries; the list starts empty rather than null until a
 * setter replaces it.
 */
package com.zalmevik.features.feed.main.feed.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class ClassifyMonthInfo extends BaseItem {
  public ArrayList<SelectedInfo> selectedInfos = new ArrayList<>();
  public String title;

  public ArrayList<SelectedInfo> getSelectedInfos() {
    return selectedInfos;
  }

  public String getTitle() {
    return title;
  }

  public void setSelectedInfos(ArrayList<SelectedInfo> selectedInfos) {
    this.selectedInfos = selectedInfos;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
