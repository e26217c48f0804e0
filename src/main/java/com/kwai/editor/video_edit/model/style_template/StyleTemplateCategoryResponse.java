/*
 * Gson-mapped response grouping style templates by category: each category has a name and its
 * VideoStyleTemplate resources, and both lists start empty.
 */
package com.kwai.editor.video_edit.model.style_template;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;

import java.util.ArrayList;
import java.util.List;

@Keep
public class StyleTemplateCategoryResponse {

    @SerializedName("categories")
    public List<Category> categories = new ArrayList<>();

    @Keep
    static public class Category {
        @SerializedName(value = "category")
        public String category;
        @SerializedName(value = "resources")
        public List<VideoStyleTemplate> resources = new ArrayList<>();
    }
}
