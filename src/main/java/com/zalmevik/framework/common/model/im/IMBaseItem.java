/*
 * Model that adds two nullable preview strings, read from the "fromUserPreviewText" and
 * "toUserPreviewText" keys, to the BaseItem fields. The final getters and setters only read and
 * write these public fields, so code using the fields directly and code using the accessors see
 * the same value.
 */
package com.zalmevik.framework.common.model.im;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public class IMBaseItem extends BaseItem {
    @SerializedName("fromUserPreviewText")
    @Nullable
    public String fromUserPreviewText;

    @SerializedName("toUserPreviewText")
    @Nullable
    public String toUserPreviewText;

    @Nullable
    public final String getFromUserPreviewText() {
        return fromUserPreviewText;
    }

    @Nullable
    public final String getToUserPreviewText() {
        return toUserPreviewText;
    }

    public final void setFromUserPreviewText(@Nullable String str) {
        this.fromUserPreviewText = str;
    }

    public final void setToUserPreviewText(@Nullable String str) {
        this.toUserPreviewText = str;
    }
}
