/*
 * Wraps a list of SelectedInfo entries that starts empty rather than null.
 */
package com.zalmevik.features.feed.main.feed.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class SelectedInfoList extends BaseItem {

    public ArrayList<SelectedInfo> selectedInfos = new ArrayList<>();

    /**
     * Returns the live list, so changes a caller makes show up here; the setter replaces the
     * reference.
     */
    public ArrayList<SelectedInfo> getSelectedInfos() {
        return selectedInfos;
    }

    public void setSelectedInfos(ArrayList<SelectedInfo> selectedInfos) {
        this.selectedInfos = selectedInfos;
    }
}
