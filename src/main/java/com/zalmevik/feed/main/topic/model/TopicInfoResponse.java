/*
 * Gson model of a topic's details: counts, description, background images and participant avatars.
 * getBackgroundImage picks the single image to display.
 */
package com.zalmevik.feed.main.topic.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题信息
 */
public class TopicInfoResponse extends BaseItem {
    //话题id
    @SerializedName("id")
    public long id;
    //名称
    @SerializedName("name")
    public String name;
    //描述
    @SerializedName("description")
    public String description;
    //视频个数
    @SerializedName("videoCount")
    public long videoCount;
    //参与用户个数
    @SerializedName("userCount")
    public long userCount;
    //背景图
    @SerializedName("background")
    public List<CDNUrl> background = new ArrayList<>();
    //参与用户头像
    @SerializedName("userHeads")
    public List<String> userHeads = new ArrayList<>();
    //话题类型
    @SerializedName("type")
    public int type;

    /**
     * Returns the first background's mUrl, or null when the list is null or empty. Any later
     * images are ignored.
     */
    public String getBackgroundImage() {
        return background == null || background.isEmpty() ? null : background.get(0).mUrl;
    }
}
