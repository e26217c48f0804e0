/*
 * Gson model of a response that groups video effect templates into named categories. @Keep keeps
 * these classes and fields through code shrinking, which the reflection-based parsing relies on.
 * Both lists start empty, so a key missing from the JSON leaves an empty list rather than null.
 */
package com.kwai.sun.hisense.ui.editor_mv.mv_template;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEffectTemplate;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

@Keep
public class VideoTemplateCategoryResponse extends BaseItem {

  @SerializedName("categories")
  public List<Category> categories = new ArrayList<>();

  @Keep
  public static class Category extends BaseItem {

    @SerializedName("category")
    public String category;

    @SerializedName("resources")
    public List<VideoEffectTemplate> resources = new ArrayList<>();
  }
}
