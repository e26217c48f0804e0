/*
 * Gson model for the barrage library category list: each category name with its tag strings, plus
 * two counters.
 */
package com.kwai.sun.hisense.ui.barrage_library.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class BarrageLibraryCategoryListResponse extends BaseItem {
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
