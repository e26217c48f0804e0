/*
 * One piece of sliced text with its string and a link and color stored as raw strings. Any of
 * these may be null if the JSON omits it.
 */
package com.kwai.hisense.features.usercenter.works.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class NewGuideTextSlice extends BaseItem {

    /**
     * 文本片段
     */
    @SerializedName("text")
    public String text;

    /**
     * 文本链接
     */
    @SerializedName("link")
    public String link;

    /**
     * 文本颜色
     */
    @SerializedName("color")
    public String color;
}
