/*
 * Holds one gallery as Gson reads it from JSON: its numeric id, its name and its list of image
 * entries, each field matched to the key in its annotation.
 */
package com.kwai.sun.hisense.ui.photo.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;

import java.io.Serializable;
import java.util.List;

@Keep
public class GalleryInfo implements Serializable {
    @SerializedName("galleryId")
    public long galleryId;
    @SerializedName("name")
    public String name;
    @SerializedName("images")
    public List<GalleryImageInfo> images;
}
