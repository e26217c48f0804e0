/*
 * Paged feed list with next and previous cursors, an llsid and a playlist title; isHasMore reads
 * the next cursor to decide whether to page.
 */
package com.zalmevik.features.search.search.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class FeedInfoList extends BaseItem {

    /**
     * Parsed from feedInfos or list; starts as an empty list so callers need no null check when
     * the key is missing.
     */
    @SerializedName(alternate = "list", value = "feedInfos")
    public List<BaseFeedInfo> feedInfos = new ArrayList<>();
    public String nextCursor = "";
    public String llsid;
    public String preCursor = "";
    public String playlistTitle;

    public List<BaseFeedInfo> getFeedInfos() {
        return feedInfos;
    }

    /**
     * Alias of getFeedInfos returning the same list object.
     */
    public List<BaseFeedInfo> getFeedList() {
        return feedInfos;
    }

    public String getLlsid() {
        return llsid;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public boolean isHasMore() {
        // A PatchProxy result other than the marker overrides the check below.
        Object result = PatchProxy.apply(null, this, FeedInfoList.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Same rule as the music response: "-1", null or "" all mean there are no more pages.
        return !"-1".equals(nextCursor) && !TextUtils.isEmpty(nextCursor);
    }

    public void setFeedInfos(List<BaseFeedInfo> feedInfos) {
        this.feedInfos = feedInfos;
    }

    public void setLlsid(String llsid) {
        this.llsid = llsid;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }
}
