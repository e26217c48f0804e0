/*
 * An image or wallpaper-video entry from a gallery. Gson parses it using alternate JSON keys (url
 * or coverUrl, imageId or galleryVideoId), and Parceler makes it parcelable. equals and hashCode
 * use only galleryId, id and url, so two entries that differ only in size, type, videoUrl or
 * duration are equal.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
@Keep
public class GalleryImageInfo {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_WALLPAPER_VIDEO = 1;

    @SerializedName(value = "url", alternate = {"coverUrl"})
    public String url;

    @SerializedName("videoUrl")
    public String videoUrl;

    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    @SerializedName(value = "imageId", alternate = {"galleryVideoId"})
    public long id;
    public long galleryId;
    public int type = TYPE_IMAGE;

    @SerializedName("durationMs")
    public long durationMs;

    @Override
    public boolean equals(Object o) {
        // A non-PatchProxyResult value from PatchProxy replaces the normal comparison.
        Object applyOneRefs = PatchProxy.applyOneRefs(o, this, GalleryImageInfo.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            if (!(o instanceof GalleryImageInfo)) {
                return false;
            }
            GalleryImageInfo imageInfo = (GalleryImageInfo) o;
            // url is compared with Objects.equals, so two null urls count as equal.
            return galleryId == imageInfo.galleryId && id == imageInfo.id && Objects.equals(url, imageInfo.url);
        }
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, GalleryImageInfo.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Hashes the same three fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(Long.valueOf(galleryId), Long.valueOf(id), url);
    }
}
