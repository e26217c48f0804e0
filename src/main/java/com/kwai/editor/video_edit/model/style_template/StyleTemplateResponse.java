/*
 * Gson-mapped flat list of style templates under "resources"; it stays null if the key is absent.
 */
package com.kwai.editor.video_edit.model.style_template;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;

import java.util.List;

@Keep
public class StyleTemplateResponse {

    @SerializedName(value = "resources")
    public List<VideoStyleTemplate> resources;
}
