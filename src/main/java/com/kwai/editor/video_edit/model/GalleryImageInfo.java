/*
 * Value object for a gallery image, serialized both by Gson and by its Parcelable wrapper.
 * Equality and hashing both use galleryId, id and url, and url is compared null-safely.
 */
package com.kwai.editor.video_edit.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
@Keep
public class GalleryImageInfo {

  /**
   * Gson maps this field to the JSON key imageId, not to the field name; galleryId has no
   * annotation and keeps its own name.
   */
  @SerializedName("imageId")
  public long id;
  public long galleryId;
  @SerializedName("url")
  public String url;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GalleryImageInfo)) {
      return false;
    }
    GalleryImageInfo that = (GalleryImageInfo) o;
    return galleryId == that.galleryId &&
            id == that.id &&
            Objects.equals(url, that.url);
  }

  @Override
  public int hashCode() {
    return Objects.hash(galleryId, id, url);
  }
}
