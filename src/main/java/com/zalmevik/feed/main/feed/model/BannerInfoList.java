/*
 * Gson model for a banner block, holding the list of BannerInfo entries plus one image width and
 * height that all of them share.
 */
package com.zalmevik.feed.main.feed.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class BannerInfoList extends BaseItem {
    @SerializedName("banners")
    public List<BannerInfo> banners = new ArrayList<>();

    @SerializedName("imgWidth")
    public int imgWidth;   //banner的宽度

    @SerializedName("imgHeight")
    public int imgHeight;    //banner的高度
}
