/*
 * Fixed-answer page model that always reports more pages and the constant split id "test", and
 * exposes its video list as a public field.
 */
package com.kwai.sun.hisense.ui.feed.model;

import java.util.ArrayList;

public class DiscoveryVideoListModel extends BaseVideoListModel {
    @Override
    public boolean isHasMore() {
        return true;
    }

    @Override
    public String getSplitId() {
        return "test";
    }

    @Override
    public ArrayList<VideoItem> getList() {
        return list;
    }

    /**
     * getList returns this same object, so callers that add to the field or to the returned list
     * change the same contents.
     */
    public ArrayList<VideoItem> list = new ArrayList<>();
}
