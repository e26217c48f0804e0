/*
 * Gift level model holding a color string, a boxed level number and two UrlManifest medal values.
 * Its getters and setters only read and write the public fields.
 */
package com.zalmevik.framework.common.model.ktv;

import com.zalmevik.framework.common.model.UrlManifest;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class KtvGiftLevel extends BaseItem {
    @Nullable
    public String color;

    @Nullable
    public Integer level;

    @Nullable
    public UrlManifest levelMedal;

    @Nullable
    public UrlManifest smallLevelMedal;

    @Nullable
    public final String getColor() {
        return color;
    }

    @Nullable
    public final Integer getLevel() {
        return level;
    }

    @Nullable
    public final UrlManifest getLevelMedal() {
        return levelMedal;
    }

    @Nullable
    public final UrlManifest getSmallLevelMedal() {
        return smallLevelMedal;
    }

    public final void setColor(@Nullable String str) {
        color = str;
    }

    public final void setLevel(@Nullable Integer num) {
        level = num;
    }

    public final void setLevelMedal(@Nullable UrlManifest urlManifest) {
        levelMedal = urlManifest;
    }

    public final void setSmallLevelMedal(@Nullable UrlManifest urlManifest) {
        smallLevelMedal = urlManifest;
    }

    /**
     * Sets level to 0 and color to "", so both are non-null after construction. levelMedal and
     * smallLevelMedal stay null until they are set.
     */
    public KtvGiftLevel() {
        Integer num = 0;
        level = num;
        color = "";
    }
}
