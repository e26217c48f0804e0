/*
 * Pairs a category name with its list of tag strings, both read by Gson from keys of the same
 * names.
 */
package com.kwai.hisense.live.module.room.rank.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class Category extends BaseItem {

    @SerializedName("category")
    public String category;

    @SerializedName("tags")
    public List<String> tags;
}
