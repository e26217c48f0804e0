/*
 * Screen-casting content for a room: a nullable image list and summary text behind final getters
 * and setters, with JSON keys equal to the field names.
 */
package com.kwai.hisense.live.data.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.module.room.more.model.ImageBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ScreenInfo extends BaseItem {
    @Nullable
    public List<ImageBean> images;
    /**
     * summary starts non-null, but the setter accepts null, so readers still need a null check.
     */
    @Nullable
    public String summary = "";

    @Nullable
    public final List<ImageBean> getImages() {
        return this.images;
    }

    public final void setImages(@Nullable List<ImageBean> images) {
        this.images = images;
    }

    @Nullable
    public final String getSummary() {
        return this.summary;
    }

    public final void setSummary(@Nullable String summary) {
        this.summary = summary;
    }
}
