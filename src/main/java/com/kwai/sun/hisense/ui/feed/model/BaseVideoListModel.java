/*
 * Abstract contract for a page of feed videos: whether more pages follow, a split id for paging,
 * and the page's videos.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public abstract class BaseVideoListModel extends BaseItem {
    public abstract boolean isHasMore();

    public abstract String getSplitId();

    public abstract ArrayList<VideoItem> getList();
}
