package com.zalmevik.features.feed.main.feed.picfeed.banner.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * One page of the banner row in the moment square: its picture, the link a tap opens and the id
 * the click reports carry.
 */
public class PalBannerInfo extends BaseItem {

    @SerializedName("bannerId")
    public String bannerId;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("link")
    public String link;
}
