/*
 * One titled group of SelectedInfo entries, as held in ClassifyInfoList.classifies.
 */
package com.zalmevik.feed.main.feed.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class ClassifyMonthInfo extends BaseItem {
    public String title;
    /**
     * Starts as an empty list; setSelectedInfos replaces the reference instead of copying the
     * entries.
     */
    public ArrayList<SelectedInfo> selectedInfos = new ArrayList<>();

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
