/*
 * Response body whose "gallery" JSON key Gson maps into galleryInfo, on top of the fields
 * inherited from BaseItem.
 */
package com.kwai.sun.hisense.ui.photo.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class GalleryInfoResponse extends BaseItem {
    @SerializedName("gallery")
    public GalleryInfo galleryInfo;
}
