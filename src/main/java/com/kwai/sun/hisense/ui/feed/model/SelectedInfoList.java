/*
 * Holds a list of SelectedInfo that starts empty; the setter replaces the list reference, so the
 * list can become null.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class SelectedInfoList extends BaseItem {
  private ArrayList<SelectedInfo> selectedInfos = new ArrayList<>();

  public ArrayList<SelectedInfo> getSelectedInfos() {
    return selectedInfos;
  }

  public void setSelectedInfos(
      ArrayList<SelectedInfo> selectedInfos) {
    this.selectedInfos = selectedInfos;
  }
}
