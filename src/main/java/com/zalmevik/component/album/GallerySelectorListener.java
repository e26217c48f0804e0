/*
 * Callback that receives the chosen gallery media as a non-null list, plus an optional extra
 * string.
 */
package com.zalmevik.component.album;

import com.zalmevik.component.album.model.BaseGalleryMedia;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GallerySelectorListener {
    void onGallerySelect(@NotNull ArrayList<BaseGalleryMedia> media, @Nullable String extra);
}
