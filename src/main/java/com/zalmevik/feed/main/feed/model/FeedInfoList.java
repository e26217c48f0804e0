/*
 * Gson model for one page of feed items. It also acts as a FeedActionHandler, so paging code reads
 * the list, the next cursor and whether more pages remain directly from it.
 */
package com.zalmevik.feed.main.feed.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

import feed.FeedActionHandler;

public class FeedInfoList extends BaseItem implements FeedActionHandler {
    /**
     * Gson fills this field from either a feedInfos key or a list key, so both response shapes
     * parse into the same field.
     */
    @SerializedName(value = "feedInfos", alternate = {"list"})
    public List<FeedInfo> feedInfos = new ArrayList<>();     //频道列表的 具体各个item 详情信息
    public String llsid;
    /**
     * Starts as an empty string, so isHasMore returns false until a real cursor arrives.
     */
    public String nextCursor = "";
    public String preCursor = "";

    public String playlistTitle;

    public List<FeedInfo> getFeedInfos() {
        return feedInfos;
    }

    public String getLlsid() {
        return llsid;
    }

    @Override
    public List<FeedInfo> getFeedList() {
        return feedInfos;
    }

    @Override
    public String getNextCursor() {
        return nextCursor;
    }

    @Override
    public boolean isHasMore() {
        // Putting "-1".equals first keeps a null cursor from throwing. A cursor of "-1", null or
        // "" all mean no further page.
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
}
