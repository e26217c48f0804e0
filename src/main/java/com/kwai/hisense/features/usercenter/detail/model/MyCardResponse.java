/*
 * Gson model for one card: distance and cardType ints, an llsid string, the card's AuthorInfo and
 * a list of FeedInfo.
 */
package com.kwai.hisense.features.usercenter.detail.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import java.util.List;

public class MyCardResponse extends BaseItem {
    @SerializedName("distance")
    public int distance;

    @SerializedName("cardType")
    public int cardType;

    @SerializedName("llsid")
    public String llsid;

    @SerializedName("userInfo")
    public AuthorInfo userInfo;

    /**
     * The Java name differs from the JSON key "feedInfo", so the field can be renamed only if the
     * annotation value stays.
     */
    @SerializedName("feedInfo")
    public List<FeedInfo> feedInfoList;
}
