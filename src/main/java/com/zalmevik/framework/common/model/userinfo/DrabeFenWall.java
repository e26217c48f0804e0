/*
 * Holds a custom background wall: how many background customizations are allowed, how many are
 * used, and the list of background images. Getters and setters wrap the public fields.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class DrabeFenWall extends BaseItem {

    @Nullable
    @SerializedName("bgCustomizationCount")
    public Integer bgCustomizationCount;

    /**
     * Gets 0 from its initializer, while bgCustomizationCount gets its 0 in the constructor, so a
     * fresh wall reads 0 of 0 used.
     */
    @Nullable
    @SerializedName("bgCustomizationUsedCount")
    public Integer bgCustomizationUsedCount = 0;

    /**
     * Named images but parsed from the JSON key customBackgroundImages. It stays null until set,
     * so check it before iterating.
     */
    @Nullable
    @SerializedName("customBackgroundImages")
    public ArrayList<DrabeFenBackground> images;

    public DrabeFenWall() {
        Integer zero = 0;
        this.bgCustomizationCount = zero;
    }

    @Nullable
    public final Integer getBgCustomizationCount() {
        return this.bgCustomizationCount;
    }

    @Nullable
    public final Integer getBgCustomizationUsedCount() {
        return this.bgCustomizationUsedCount;
    }

    @Nullable
    public final ArrayList<DrabeFenBackground> getImages() {
        return this.images;
    }

    public final void setBgCustomizationCount(@Nullable Integer bgCustomizationCount) {
        this.bgCustomizationCount = bgCustomizationCount;
    }

    public final void setBgCustomizationUsedCount(@Nullable Integer bgCustomizationUsedCount) {
        this.bgCustomizationUsedCount = bgCustomizationUsedCount;
    }

    public final void setImages(@Nullable ArrayList<DrabeFenBackground> images) {
        this.images = images;
    }
}
