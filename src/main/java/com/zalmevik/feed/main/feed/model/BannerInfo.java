/*
 * Gson model for one banner entry, mapping the JSON keys name, img and jumpUrl onto public string
 * fields.
 */
package com.zalmevik.feed.main.feed.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class BannerInfo extends BaseItem {
    @SerializedName("name")
    public String name;   //主播姓名

    @SerializedName("img")
    public String img;     //主播头像

    @SerializedName("jumpUrl")
    public String jumpUrl;  //跳转Url
}
