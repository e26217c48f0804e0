/*
 * Wraps a list of SelectedInfo that starts empty; the setter swaps in the caller's list without
 * copying it.
 */
package com.zalmevik.feed.main.feed.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class SelectedInfoList extends BaseItem {
    public ArrayList<SelectedInfo> selectedInfos = new ArrayList<>();

    public ArrayList<SelectedInfo> getSelectedInfos() {
        return selectedInfos;
    }

    public void setSelectedInfos(ArrayList<SelectedInfo> selectedInfos) {
        this.selectedInfos = selectedInfos;
    }
}
