/*
 * Carries styling for a comment region as nullable strings: a background image, border and
 * progress colours, left and right attach icons and a URL prefix, mapped by Gson from keys with
 * the same names. Each field has a getter, but only borderColor has a setter, so the other fields
 * change only by deserialization or by assigning the public field directly.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class CmtRegion extends BaseItem {

    @Nullable
    @SerializedName("bgImg")
    public String bgImg;

    @Nullable
    @SerializedName("borderColor")
    public String borderColor;

    @Nullable
    @SerializedName("leftAttachIcon")
    public String leftAttachIcon;

    @Nullable
    @SerializedName("progressColor")
    public String progressColor;

    @Nullable
    @SerializedName("rightAttachIcon")
    public String rightAttachIcon;

    @Nullable
    @SerializedName("urlPrefix")
    public String urlPrefix;

    @Nullable
    public final String getBgImg() {
        return this.bgImg;
    }

    @Nullable
    public final String getBorderColor() {
        return this.borderColor;
    }

    @Nullable
    public final String getLeftAttachIcon() {
        return this.leftAttachIcon;
    }

    @Nullable
    public final String getProgressColor() {
        return this.progressColor;
    }

    @Nullable
    public final String getRightAttachIcon() {
        return this.rightAttachIcon;
    }

    @Nullable
    public final String getUrlPrefix() {
        return this.urlPrefix;
    }

    /**
     * Lets a caller replace the parsed border colour; passing null clears it.
     */
    public final void setBorderColor(@Nullable String borderColor) {
        this.borderColor = borderColor;
    }
}
