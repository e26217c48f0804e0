/*
 * Gson model for one preset quick comment; contentType selects one of the two constants below, and
 * a response without that key leaves it at 0, the text type.
 */
package com.kwai.hisense.live.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class QuickCommentItem extends BaseItem {

    /**
     * 0=文本内容
     * 1=图片内容
     */
    public static final int CONTENT_TYPE_TEXT = 0;
    public static final int CONTENT_TYPE_IMAGE = 1;


    @SerializedName("id")
    public long id;

    @SerializedName("content")
    public String content;

    @SerializedName("contentType")
    public int contentType;
}
