/*
 * One page of feed search results: the feed list, read from either the feedInfos or the list key,
 * a request id, two cursors and a playlist title. isHasMore derives the paging flag from
 * nextCursor, after first letting PatchProxy supply a replacement answer.
 */
package com.zalmevik.features.choosesong.module.newsearch.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ChooseSongFeedInfoList extends BaseItem {
    /**
     * The list starts empty, so a payload without either key still gives a non-null getFeedInfos
     * result; setFeedInfos can still store null.
     */
    @SerializedName(value = "feedInfos", alternate = {"list"})
    public List<BaseFeedInfo> feedInfos = new ArrayList<>();
    public String llsid;
    public String nextCursor = "";
    public String preCursor = "";
    public String playlistTitle;

    public List<BaseFeedInfo> getFeedInfos() {
        return feedInfos;
    }

    public String getLlsid() {
        return llsid;
    }

    public String getNextCursor() {
        return nextCursor;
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

    /**
     * Returns the same list object as getFeedInfos.
     */
    public List<BaseFeedInfo> getFeedList() {
        return feedInfos;
    }

    public boolean isHasMore() {
        // Any result other than the PatchProxyResult.class marker is cast to Boolean and returned
        // in place of the cursor test below.
        Object patchResult = PatchProxy.apply(null, this, ChooseSongFeedInfoList.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        // There are no more pages when the cursor is "-1", empty or null. For example, "" and "-1"
        // give false, while "20" gives true.
        return !"-1".equals(nextCursor) && !TextUtils.isEmpty(nextCursor);
    }
}
