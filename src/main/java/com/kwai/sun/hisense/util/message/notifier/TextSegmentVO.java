/*
 * Holds one text segment read by Gson from keys of the same names: optional text with its color
 * and bold flag, an optional icon URL with its width and height, and an integer type, each with a
 * plain getter and setter.
 */
package com.kwai.sun.hisense.util.message.notifier;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class TextSegmentVO extends BaseItem {

    /**
     * A boxed Integer, so a missing type stays null rather than 0.
     */
    @SerializedName("type")
    @Nullable
    public Integer type;

    @Nullable
    @SerializedName("text")
    public String text;

    @Nullable
    @SerializedName("textColor")
    public String textColor;

    /**
     * Starts as false, so a payload without textBold reads false. An explicit null, from JSON or
     * from setTextBold(null), still leaves null, so readers should not unbox it unchecked.
     */
    @Nullable
    @SerializedName("textBold")
    public Boolean textBold = Boolean.valueOf(false);

    @SerializedName("iconUrl")
    @Nullable
    public String iconUrl;

    /**
     * Primitive ints, so a missing iconWidth or iconHeight reads as 0.
     */
    @SerializedName("iconWidth")
    public int iconWidth;

    @SerializedName("iconHeight")
    public int iconHeight;

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    public final void setText(@Nullable String text) {
        this.text = text;
    }

    @Nullable
    public final String getTextColor() {
        return this.textColor;
    }

    public final void setTextColor(@Nullable String textColor) {
        this.textColor = textColor;
    }

    @Nullable
    public final Boolean getTextBold() {
        return this.textBold;
    }

    public final void setTextBold(@Nullable Boolean textBold) {
        this.textBold = textBold;
    }

    @Nullable
    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final int getIconWidth() {
        return this.iconWidth;
    }

    public final void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public final int getIconHeight() {
        return this.iconHeight;
    }

    public final void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }


}
