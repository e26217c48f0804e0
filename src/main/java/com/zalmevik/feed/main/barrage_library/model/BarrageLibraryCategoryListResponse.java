/*
 * Gson model of a category list with picked and pickable counts; each category has a name and a
 * list of tags.
 */
package com.zalmevik.feed.main.barrage_library.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class BarrageLibraryCategoryListResponse extends BaseItem {

    /**
     * Starts empty so callers can iterate even when JSON omits the field; tags below has no
     * default and may be null.
     */
    @SerializedName("categories")
    public List<Category> categories = new ArrayList<>();

    @SerializedName("pickedCnt")
    public int pickedCnt;

    @SerializedName("totalPickableCnt")
    public int totalPickableCnt;

    public static class Category extends BaseItem {

        @SerializedName("category")
        public String category;

        @SerializedName("tags")
        public List<String> tags;
    }
}
