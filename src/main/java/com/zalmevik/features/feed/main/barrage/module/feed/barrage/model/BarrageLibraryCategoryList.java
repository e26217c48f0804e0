/*
 * Response model extending BaseItem that carries a nullable list of library categories. The getter
 * hands back the stored list itself, so changes a caller makes to it show in this object.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class BarrageLibraryCategoryList extends BaseItem {
    @Nullable
    public ArrayList<BarrageLibraryCategory> categories;

    @Nullable
    public final ArrayList<BarrageLibraryCategory> getCategories() {
        return this.categories;
    }

    public final void setCategories(@Nullable ArrayList<BarrageLibraryCategory> categories) {
        this.categories = categories;
    }
}
