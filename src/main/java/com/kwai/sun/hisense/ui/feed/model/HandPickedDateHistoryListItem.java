/*
 * Data holder for a history of hand-picked dates, grouped into per-month entries, with a flag and
 * a split time used for loading further history.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class HandPickedDateHistoryListItem extends BaseItem {
    /**
     * Starts false and stays so until setHasMore is called.
     */
    private boolean hasMore = false;
    /**
     * Defaults to an empty string rather than null.
     */
    private String splitTime = "";
    /**
     * setList replaces this reference outright, and passing null makes getList return null.
     */
    private ArrayList<HandPickedDateMonthListItem> list = new ArrayList<>();

    public ArrayList<HandPickedDateMonthListItem> getList() {
        return list;
    }

    public String getSplitTime() {
        return splitTime;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(ArrayList<HandPickedDateMonthListItem> list) {
        this.list = list;
    }

    public void setSplitTime(String splitTime) {
        this.splitTime = splitTime;
    }
}
