/*
 * A Gson-mapped tag item with string fields for the tag text, icon URL, category and subcategory,
 * a highlight flag, and an int tagType that picks one of the TYPE_ codes. Getters and setters only
 * read and write the fields. The int constructor creates an item of a given type with every string
 * left null.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.component.tagview;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TagModel extends BaseItem {
    /**
     * Values for tagType. 6 is not defined here. 0 (TYPE_NORMAL) is also what tagType holds after
     * the no-argument constructor.
     */
    public static final int TYPE_ADD = 3;
    public static final int TYPE_ADD_RICH = 4;
    public static final int TYPE_AGE = 2;
    public static final int TYPE_INTEREST = 7;
    public static final int TYPE_MORE = 5;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SEX = 1;
    @NotNull
    public static final Companion Companion = new Companion(null);
    @SerializedName("category")
    @Nullable
    public String category;

    /**
     * Stays false when the JSON has no highlight key.
     */
    @SerializedName("highlight")
    public boolean highlight;

    @SerializedName("iconUrl")
    @Nullable
    public String iconUrl;

    @SerializedName("subCategory")
    @Nullable
    public String subCategory;

    @SerializedName("tag")
    @Nullable
    public String tag;
    public int tagType;

    public TagModel() {
    }

    @Nullable
    public final String getCategory() {
        return this.category;
    }

    public final boolean getHighlight() {
        return this.highlight;
    }

    @Nullable
    public final String getIconUrl() {
        return this.iconUrl;
    }

    @Nullable
    public final String getSubCategory() {
        return this.subCategory;
    }

    @Nullable
    public final String getTag() {
        return this.tag;
    }

    public final int getTagType() {
        return this.tagType;
    }

    public final void setCategory(@Nullable String category) {
        this.category = category;
    }

    public final void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public final void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setSubCategory(@Nullable String subCategory) {
        this.subCategory = subCategory;
    }

    public final void setTag(@Nullable String tag) {
        this.tag = tag;
    }

    public final void setTagType(int tagType) {
        this.tagType = tagType;
    }

    /**
     * Sets only the type. Category, iconUrl, subCategory and tag stay null, and highlight stays
     * false.
     */
    public TagModel(int tagType) {
        this.tagType = tagType;
    }

    /**
     * Holds no members besides its two constructors. The marker constructor just delegates to the
     * no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
