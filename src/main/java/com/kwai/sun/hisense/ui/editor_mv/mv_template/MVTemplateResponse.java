/*
 * Gson-mapped response that nests the template list two levels deep: the top-level "resources"
 * object holds its own "resources" array of VideoEffectTemplate items.
 */
package com.kwai.sun.hisense.ui.editor_mv.mv_template;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.kwai.editor.video_edit.model.VideoEffectTemplate;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

@Keep
public class MVTemplateResponse extends BaseItem {
  @SerializedName("resources")
  public Resources resources;

  @Keep
  public static class Resources {
    @SerializedName("resources")
    public List<VideoEffectTemplate> resources;
  }
}
