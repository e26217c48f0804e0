/*
 * Contract for a gallery media item that can be passed as a Parcelable or through Java
 * serialization, with non-null id, path, duration text and type, plus a mutable index and selected
 * flag.
 */
package com.zalmevik.component.album.model;

import android.os.Parcelable;

import com.zalmevik.component.album.constants.GalleryMediaType;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * 多媒体资源基础接口，由具体类型多媒体实现
 */

public interface BaseGalleryMedia extends Parcelable, Serializable {

    @NotNull String getId();
    @NotNull String getPath();
    @NotNull String getDurationText();
    int getIndex();
    boolean isSelected();
    @NotNull GalleryMediaType getMediaType();

    void setId(@NotNull String id);
    void setPath(@NotNull String path);
    void setIndex(int index);
    void setSelected(boolean selected);

}
