/*
 * Gson model for one tag, pairing a category with a tag string; both fields are public and
 * nullable, and the final accessors only read or replace them.
 */
package com.kwai.sun.hisense.ui.moment.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class GameTag extends BaseItem {

    @SerializedName("category")
    @Nullable
    public String category;
    @SerializedName("tag")
    @Nullable
    public String tag;

    @Nullable
    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(@Nullable String category) {
        this.category = category;
    }

    @Nullable
    public final String getTag() {
        return this.tag;
    }

    public final void setTag(@Nullable String tag) {
        this.tag = tag;
    }
}
