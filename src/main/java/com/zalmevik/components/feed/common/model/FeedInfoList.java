/*
 * Maps one page of a feed response and exposes its items, paging cursor and snack bar through
 * FeedListResponse. getFeedList and getFeedInfos return the same list object rather than a copy,
 * and callers pair isHasMore with getNextCursor to ask for the next page.
 */
package com.zalmevik.components.feed.common.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.feed.SnackBarData;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import feed.model.FeedListResponse;

public class FeedInfoList extends BaseItem implements FeedListResponse {

    /**
     * Accepts the items under either the feedInfos or the list key, and starts as an empty list
     * when neither key is present.
     */
    @SerializedName(value = "feedInfos", alternate = "list")
    public List<FeedInfo> feedInfos = new ArrayList<>();

    public String playlistTitle;

    /**
     * Empty by default, so a page without nextCursor reports that no more data follows.
     */
    public String nextCursor = "";

    public String preCursor = "";

    public String llsid;

    public int allocatedCnt = 0;

    public int auditedCnt = 0;

    @SerializedName("cnyPopup")
    public boolean cnyPopup;

    @SerializedName("progress")
    public TaskProgressModel progress;

    @SerializedName("starUpSnackBar")
    public SnackBarData starUpSnackBar;

    @Override
    public List<FeedInfo> getFeedList() {
        return this.feedInfos;
    }

    public List<FeedInfo> getFeedInfos() {
        return this.feedInfos;
    }

    public void setFeedInfos(List<FeedInfo> feedInfos) {
        this.feedInfos = feedInfos;
    }

    public String getLlsid() {
        return llsid;
    }

    public void setLlsid(String llsid) {
        this.llsid = llsid;
    }

    @Override
    public boolean isHasMore() {
        Object result = PatchProxy.apply(null, this, FeedInfoList.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // No further pages when nextCursor is null, empty or "-1"; for example "abc" gives true
        // and "-1" gives false.
        return !"-1".equals(nextCursor) && !TextUtils.isEmpty(nextCursor);
    }

    @Override
    public String getNextCursor() {
        return nextCursor;
    }

    @Override
    public SnackBarData getSnackBarData() {
        return starUpSnackBar;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }
}
