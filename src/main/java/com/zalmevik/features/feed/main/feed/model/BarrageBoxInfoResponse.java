/*
 * Model of a barrage box package: package id, item id, package name and its CommentItem entries.
 */
package com.zalmevik.features.feed.main.feed.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class BarrageBoxInfoResponse extends BaseItem {
    @SerializedName("pkgId")
    public String pkgId;
    @SerializedName("itemId")
    public String itemId;
    @SerializedName("pkgName")
    public String pkgName;
    /**
     * The field is named danmuInfo but maps to the JSON key danmuInfos; the annotation decides the
     * mapping.
     */
    @SerializedName("danmuInfos")
    public List<CommentItem> danmuInfo = new ArrayList<>();
}
