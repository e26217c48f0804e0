/*
 * Holds a user's wealth level, its big and small icon strings and a hideWealth flag, read from
 * JSON under matching keys, each with a getter and setter over the public field.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class WealthInfo extends BaseItem {

    /**
     * Boxed and nullable, so it has three states; an absent key leaves null, and unboxing
     * getHideWealth() into a boolean then throws NullPointerException.
     */
    @SerializedName(
            value = "hideWealth"
    )
    @Nullable
    public Boolean hideWealth;

    /**
     * Primitive, so a missing key leaves 0.
     */
    @SerializedName(
            value = "wealthLevel"
    )
    public int wealthLevel;

    @SerializedName(
            value = "wealthLevelBigIcon"
    )
    @Nullable
    public String wealthLevelBigIcon;

    @SerializedName(
            value = "wealthLevelSmallIcon"
    )
    @Nullable
    public String wealthLevelSmallIcon;

    @Nullable
    public final Boolean getHideWealth() {
        return this.hideWealth;
    }

    public final int getWealthLevel() {
        return this.wealthLevel;
    }

    @Nullable
    public final String getWealthLevelBigIcon() {
        return this.wealthLevelBigIcon;
    }

    @Nullable
    public final String getWealthLevelSmallIcon() {
        return this.wealthLevelSmallIcon;
    }

    public final void setHideWealth(@Nullable Boolean hideWealth) {
        this.hideWealth = hideWealth;
    }

    public final void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public final void setWealthLevelBigIcon(@Nullable String wealthLevelBigIcon) {
        this.wealthLevelBigIcon = wealthLevelBigIcon;
    }

    public final void setWealthLevelSmallIcon(@Nullable String wealthLevelSmallIcon) {
        this.wealthLevelSmallIcon = wealthLevelSmallIcon;
    }
}
