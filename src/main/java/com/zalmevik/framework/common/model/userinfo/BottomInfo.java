/*
 * Read-only holder for a bottom text block, its ellipsis text, a total count and a type, filled
 * from JSON. It offers only getters, and the no-arg constructor gives every field a non-null
 * starting value.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class BottomInfo extends BaseItem {

    @Nullable
    @SerializedName("ellipsisText")
    public final String ellipsisText;

    @Nullable
    @SerializedName("text")
    public final String text;

    @Nullable
    @SerializedName("totalCount")
    public final Integer totalCount;

    @Nullable
    @SerializedName("type")
    public final Integer type = 0;

    /**
     * The type initializer runs before this body, so defaultType is 0. A fresh instance therefore
     * reads type 0, totalCount 0 and two empty strings.
     */
    public BottomInfo() {
        Integer defaultType = this.type;
        this.text = "";
        this.totalCount = defaultType;
        this.ellipsisText = "";
    }

    @Nullable
    public final String getEllipsisText() {
        return this.ellipsisText;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    @Nullable
    public final Integer getTotalCount() {
        return this.totalCount;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }
}
