/*
 * Gson-mapped list of wallpaper category tabs, which may be null when absent.
 */
package com.zalmevik.features.produce.workshop.module.wallpaper.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class WallpaperTypeListResponse extends BaseItem {
    public @Nullable List<? extends WallpaperType> tabs;

    /**
     * Returns the stored list instance cast to List<WallpaperType>, or null when no tabs were set.
     */
    public final @Nullable List<WallpaperType> getTabs() {
        return (List<WallpaperType>) this.tabs;
    }

    public final void setTabs(@Nullable List<? extends WallpaperType> tabs) {
        this.tabs = tabs;
    }
}
