/*
 * Model for a list of banners, with one image width and height stored once for the whole list
 * rather than per banner.
 */
package com.zalmevik.features.feed.main.feed.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class BannerInfoList extends BaseItem {
    @SerializedName("imgWidth")
    public int imgWidth;
    @SerializedName("imgHeight")
    public int imgHeight;
    /**
     * Starts as an empty list instead of null when the object is created through its constructor.
     */
    @SerializedName("banners")
    public List<BannerInfo> banners = new ArrayList<>();
}
