/*
 * Describes a banner card whose fields Gson fills from the keys cardId, icon, shortlink, subtitle
 * and title; each getter returns its field unchanged, null included.
 */
package com.kwai.hisense.features.social.im.module.robot.robotlist.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class BannerResponse extends BaseItem {
    /**
     * The JSON key is cardId while the field and getter use bannerId, so renaming the key in the
     * annotation changes which payload value lands here.
     */
    @SerializedName("cardId")
    @Nullable
    public String bannerId;
    @SerializedName("icon")
    @Nullable
    public String icon;
    @SerializedName("shortlink")
    @Nullable
    public String shortlink;
    @SerializedName("subtitle")
    @Nullable
    public String subTitle;
    @SerializedName("title")
    @Nullable
    public String title;

    @Nullable
    public final String getBannerId() {
        return bannerId;
    }

    @Nullable
    public final String getIcon() {
        return icon;
    }

    @Nullable
    public final String getShortlink() {
        return shortlink;
    }

    @Nullable
    public final String getSubTitle() {
        return subTitle;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }
}
