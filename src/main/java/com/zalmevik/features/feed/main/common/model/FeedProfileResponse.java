/*
 * Gson-mapped page of profile feed items, holding the list of FeedInfo, a paging cursor, llsid, a
 * banner and the user's bottle list. Apart from plain accessors, the only logic is isHasMore,
 * which reads nextCursor to decide whether another page follows.
 */
package com.zalmevik.features.feed.main.common.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.feed.picfeed.banner.model.FeedPalBannerInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class FeedProfileResponse extends BaseItem {
    @SerializedName("feedInfos")
    public List<FeedInfo> feedInfos;

    public String nextCursor;

    public String llsid;

    public FeedPalBannerInfo bannerInfo;

    public UserBottleListModel myBottleInfo;

    public List<FeedInfo> getFeedInfos() {
        return feedInfos;
    }

    public String getLlsid() {
        return llsid;
    }

    public void setLlsid(String llsid) {
        this.llsid = llsid;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public boolean isHasMore() {
        // If PatchProxy returns anything other than the PatchProxyResult class marker, that
        // Boolean is returned instead of the computed answer.
        Object result = PatchProxy.apply(null, this, FeedProfileResponse.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // More pages exist only when the cursor is neither null, empty nor the sentinel "-1": for
        // example "abc" gives true, while "-1", "" or null give false.
        return !"-1".equals(nextCursor) && !TextUtils.isEmpty(nextCursor);
    }
}
