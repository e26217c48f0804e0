/*
 * Gson-mapped template music record. Unlike the music list entries, its id and cid are numeric
 * longs here, alongside a style type, play count, jump URL, llsid and image URL.
 */
package com.kwai.hisense.features.usercenter.works.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class NewGuideTemplateMusic extends BaseItem {

    @SerializedName("id")
    public long id;

    @SerializedName("styleType")
    public int styleType;

    @SerializedName("playCount")
    public long playCount;

    @SerializedName("cid")
    public long cid;

    @SerializedName("musicJumpUrl")
    public String musicJumpUrl;

    @SerializedName("llsid")
    public String llsid;

    @SerializedName("templateImageUrl")
    public String templateImageUrl;
}
