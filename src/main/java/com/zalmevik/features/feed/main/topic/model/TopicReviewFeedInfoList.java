/*
 * Paged feed list model that implements FeedListResponse, so shared list code can read its items,
 * cursor and has-more flag. Gson fills feedInfos from either key, and the setters let callers
 * build a page by hand. getFeedInfos and getFeedList return the same list object.
 */
package com.zalmevik.features.feed.main.topic.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.feed.SnackBarData;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import feed.model.FeedListResponse;

public class TopicReviewFeedInfoList extends BaseItem implements FeedListResponse {
    /**
     * The alternate key means a payload using "list" fills this same field.
     */
    @SerializedName(value = "feedInfos", alternate = {"list"})
    public List<FeedInfo> feedInfos = new ArrayList<>();

    public String llsid;
    /**
     * Empty by default, which isHasMore treats as no further page.
     */
    public String nextCursor = "";
    public String preCursor = "";
    public String playlistTitle;
    public int totalCount = 0;
    @SerializedName("cnyPopup")
    public boolean cnyPopup;

    public String getLlsid() {
        return llsid;
    }

    public List<FeedInfo> getFeedInfos() {
        return feedInfos;
    }

    @Override
    public String getNextCursor() {
        return nextCursor;
    }

    @Override
    public boolean isHasMore() {
        Object result = PatchProxy.apply(null, this, TopicReviewFeedInfoList.class, "1");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // Gives false for a null, "" or "-1" cursor and true for any other value.
        return !"-1".equals(nextCursor) && !TextUtils.isEmpty(nextCursor);
    }

    public void setFeedInfos(List<FeedInfo> feedInfos) {
        this.feedInfos = feedInfos;
    }

    public void setLlsid(String llsid) {
        this.llsid = llsid;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    @Override
    public List<FeedInfo> getFeedList() {
        return feedInfos;
    }

    @Override
    public SnackBarData getSnackBarData() {
        // Returns null, so this list carries no snack bar data.
        return null;
    }
}
