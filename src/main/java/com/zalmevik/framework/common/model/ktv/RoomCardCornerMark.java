/*
 * Holds a room card corner mark, made of a nullable mark type and icon URL. The no-argument
 * constructor and the mask constructor both pass into the two-argument constructor, filling in -1
 * for the type and "" for the URL wherever a default is chosen.
 */
package com.zalmevik.framework.common.model.ktv;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomCardCornerMark extends BaseItem {
    @Nullable
    public String iconUrl;
    @Nullable
    public Integer markType;

    /**
     * Mask 3 sets both bits, so both defaults apply and a new mark starts with markType -1 and
     * iconUrl "".
     */
    public RoomCardCornerMark() {
        this((Integer) null, (String) null, 3, (DefaultConstructorMarker) null);
    }

    // Bits of defaultsMask select which arguments fall back to their defaults
    public RoomCardCornerMark(Integer markType, String iconUrl, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 1 gives markType -1 with the given iconUrl, mask 2 keeps markType and sets
        // iconUrl to "", and mask 0 uses both arguments as given. The marker argument is ignored.
        this((defaultsMask & 1) != 0 ? Integer.valueOf(-1) : markType, (defaultsMask & 2) != 0 ? "" : iconUrl);
    }

    @Nullable
    public final String getIconUrl() {
        return this.iconUrl;
    }

    @Nullable
    public final Integer getMarkType() {
        return this.markType;
    }

    public final void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setMarkType(@Nullable Integer markType) {
        this.markType = markType;
    }

    public RoomCardCornerMark(@Nullable Integer markType, @Nullable String iconUrl) {
        this.markType = markType;
        this.iconUrl = iconUrl;
    }
}
