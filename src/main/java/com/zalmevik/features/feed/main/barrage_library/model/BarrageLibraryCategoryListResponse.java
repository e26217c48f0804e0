/*
 * Gson-mapped response holding the count of pickable items, the count already picked, and a list
 * of categories, each with a name and its tags.
 */
package com.zalmevik.features.feed.main.barrage_library.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class BarrageLibraryCategoryListResponse extends BaseItem {

    @SerializedName("totalPickableCnt")
    public int totalPickableCnt;

    @SerializedName("pickedCnt")
    public int pickedCnt;

    @SerializedName("categories")
    public List<Category> categories;

    /**
     * The categories list starts empty, so if the key is absent from the JSON the list is empty
     * rather than null; Category.tags has no such default and can be null.
     */
    public BarrageLibraryCategoryListResponse() {
        this.categories = new ArrayList<>();
    }

    public static class Category extends BaseItem {
        @SerializedName("tags")
        public List<String> tags;

        @SerializedName("category")
        public String category;
    }
}
