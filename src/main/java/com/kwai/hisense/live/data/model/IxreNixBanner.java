/*
 * Gson model of one banner: its id, activity type, link, text content, image and an int style.
 * title and htmlContent are extra text fields read from their own keys, and nothing here chooses
 * between content and htmlContent.
 */
package com.kwai.hisense.live.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class IxreNixBanner extends BaseItem {
    /**
     * banner ID
     */
    @SerializedName("bannerId")
    public String bannerId;

    /**
     * 活动类型
     */
    @SerializedName("activityType")
    public String activityType;

    /**
     * 跳转地址
     */
    @SerializedName("link")
    public String link;

    /**
     * 展示内容
     */
    @SerializedName("content")
    public String content;

    /**
     * banner图片
     */
    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * banner样式
     */
    @SerializedName("bannerStyle")
    public int bannerStyle;

    @SerializedName("title")
    public String title;

    /**
     * Optional. It is null when the key is absent.
     */
    @SerializedName("htmlContent")
    public String htmlContent;
}
