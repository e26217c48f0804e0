/*
 * Gson reply for a card: a numeric cardType, the user's AuthorInfo, a FeedInfo list read from the
 * "feedInfo" key, an llsid string and an int distance, each left null or 0 when missing.
 */
package com.kwai.sun.hisense.ui.mine.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class MyCardResponse extends BaseItem {
    @SerializedName("cardType")
    public int cardType;
    @SerializedName("userInfo")
    public AuthorInfo userInfo;
    @SerializedName("feedInfo")
    public List<FeedInfo> feedInfoList;
    @SerializedName("llsid")
    public String llsid;
    @SerializedName("distance")
    public int distance;
}
