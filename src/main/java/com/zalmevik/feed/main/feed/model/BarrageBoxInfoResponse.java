/*
 * Gson model for a single danmu item in a barrage box, carrying its package id and name, its item
 * id, and its danmu entries as CommentItem objects.
 */
package com.zalmevik.feed.main.feed.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

/***
 * 弹幕盒子单个弹幕信息
 */
public class BarrageBoxInfoResponse extends BaseItem {
    @SerializedName("pkgId")
    public String pkgId;  //弹幕包ID

    @SerializedName("pkgName")
    public String pkgName;     //弹幕包Name

    @SerializedName("itemId")
    public String itemId;    //弹幕ID

    /**
     * The JSON key is danmuInfos while the field is named danmuInfo; Gson matches them through the
     * annotation, not the field name.
     */
    @SerializedName("danmuInfos")
    public List<CommentItem> danmuInfo = new ArrayList<>();
}
