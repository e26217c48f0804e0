/*
 * Holds the award icons of a popup, read by Gson: icons comes from the icons key and style from
 * the style key, each with a plain getter and setter.
 */
package com.kwai.sun.hisense.util.message.notifier;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PopupIconsVO extends BaseItem {

    @Nullable
    @SerializedName("icons")
    public List<String> icons;

    /**
     * A primitive int, so a payload without style reads as 0.
     */
    @SerializedName("style")
    public int style;

    @Nullable
    public final List<String> getIcons() {
        return icons;
    }

    public final int getStyle() {
        return this.style;
    }

    public final void setIcons(@Nullable List<String> icons) {
        this.icons = icons;
    }

    public final void setStyle(int style) {
        this.style = style;
    }


}
