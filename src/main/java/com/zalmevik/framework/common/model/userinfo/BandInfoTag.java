/*
 * Holds one band info tag parsed by Gson, with display text, a type code, a gray flag and a
 * priority number; it is the element type of AuthorDrabeFenInfo.infoTags.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class BandInfoTag extends BaseItem {

    @SerializedName(value = "text")
    public String text;

    @SerializedName(value = "type")
    public int type;

    @SerializedName(value = "gray")
    public boolean gray;

    @SerializedName(value = "priority")
    public int priority;


}
