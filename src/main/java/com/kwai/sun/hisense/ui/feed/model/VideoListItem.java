/*
 * Page of feed videos with paging state, a count, a selected title and an optional hearten item.
 * It serves both as a BaseVideoListModel and as a SplitProvider, and both split getters return the
 * same splitId field.
 */
package com.kwai.sun.hisense.ui.feed.model;

import java.util.ArrayList;

public class VideoListItem extends BaseVideoListModel implements SplitProvider {
    private ArrayList<VideoItem> list = new ArrayList<>();
    /**
     * No default, so getHeartenInfo returns null until setHeartenInfo is called.
     */
    private ChickenSoupItem heartenInfo;

    public ChickenSoupItem getHeartenInfo() {
        return heartenInfo;
    }

    public void setHeartenInfo(ChickenSoupItem heartenInfo) {
        this.heartenInfo = heartenInfo;
    }

    private boolean hasMore = false;
    /**
     * Set separately from the list and never derived from list.size(), so the two can differ.
     */
    private int count = 0;
    private String splitId = "";

    public int getCount() {
        return count;
    }

    @Override
    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public String getSplitId() {
        return splitId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSplitId(String splitId) {
        this.splitId = splitId;
    }

    @Override
    public ArrayList<VideoItem> getList() {
        return list;
    }

    public void setList(ArrayList<VideoItem> list) {
        this.list = list;
    }

    public String getSelectedTitle() {
        return selectedTitle;
    }

    public void setSelectedTitle(String selectedTitle) {
        this.selectedTitle = selectedTitle;
    }

    private String selectedTitle = "";

    /**
     * Returns the same value as getSplitId, so setSplitId changes both answers together.
     */
    @Override
    public String getSplit() {
        return splitId;
    }
}
