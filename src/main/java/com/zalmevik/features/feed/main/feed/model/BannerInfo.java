/*
 * Model for one banner: a name, an image address and a jump URL, each mapped to the JSON key of
 * the same name.
 */
package com.zalmevik.features.feed.main.feed.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class BannerInfo extends BaseItem {

    @SerializedName("name")
    public String name;

    @SerializedName("img")
    public String img;

    @SerializedName("jumpUrl")
    public String jumpUrl;

}
