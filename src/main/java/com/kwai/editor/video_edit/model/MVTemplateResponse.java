/*
 * Gson target: the JSON array "resources" becomes a list of VideoEffectTemplate. @Keep preserves
 * the names that reflection-based parsing depends on.
 */
package com.kwai.editor.video_edit.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEffectTemplate;

import java.util.List;

@Keep
public class MVTemplateResponse {

    @SerializedName("resources")
    public List<VideoEffectTemplate> resources;

    /**
     * Nested type with the same single "resources" field, for JSON that nests the list one level
     * deeper.
     */
    @Keep
    public static class Resources {
        @SerializedName("resources")
        public List<VideoEffectTemplate> resources;
    }
}
