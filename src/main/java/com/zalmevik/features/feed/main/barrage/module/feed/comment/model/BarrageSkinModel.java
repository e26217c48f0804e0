/*
 * A serializable record for one barrage skin entry, filled by Gson from the JSON keys named in
 * each SerializedName. Every field is a nullable String, flags and timestamps included, so reading
 * JSON parses nothing and checks no types, and callers must interpret the text. All fields are
 * public, and all but id also have getters and setters.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.comment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class BarrageSkinModel implements Serializable {
    /**
     * Flags such as this one are text, not booleans, so any check must compare strings and allow
     * for null.
     */
    @SerializedName("isNew")
    @Nullable
    public String isNew;
    @SerializedName("isUse")
    @Nullable
    public String isUse;
    @SerializedName("deleted")
    @Nullable
    public String deleted;
    /**
     * Start, end and update times are kept as received, with no date parsing.
     */
    @SerializedName("endTime")
    @Nullable
    public String endTime;
    /**
     * Separate from skinId, each bound to its own JSON key; this field has no accessor, so read
     * the public field.
     */
    @SerializedName("id")
    @Nullable
    public String id;
    @SerializedName("name")
    @Nullable
    public String name;
    @SerializedName("online")
    @Nullable
    public String online;
    @SerializedName("skinDesc")
    @Nullable
    public String skinDesc;
    @SerializedName("skinId")
    @Nullable
    public String skinId;
    @SerializedName("skinType")
    @Nullable
    public String skinType;
    @SerializedName("startTime")
    @Nullable
    public String startTime;
    @SerializedName("updateTime")
    @Nullable
    public String updateTime;

    /**
     * Gson builds through this constructor and then sets fields, so any key missing from the JSON
     * leaves its field null.
     */
    public BarrageSkinModel() {
    }

    @Nullable
    public final String getDeleted() {
        return this.deleted;
    }

    @Nullable
    public final String getEndTime() {
        return this.endTime;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getOnline() {
        return this.online;
    }

    @Nullable
    public final String getSkinDesc() {
        return this.skinDesc;
    }

    @Nullable
    public final String getSkinId() {
        return this.skinId;
    }

    @Nullable
    public final String getSkinType() {
        return this.skinType;
    }

    @Nullable
    public final String getStartTime() {
        return this.startTime;
    }

    @Nullable
    public final String getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Despite the name, this returns the stored String rather than a boolean, and it may be null.
     */
    @Nullable
    public final String isNew() {
        return this.isNew;
    }

    @Nullable
    public final String isUse() {
        return this.isUse;
    }

    public final void setDeleted(@Nullable String deleted) {
        this.deleted = deleted;
    }

    public final void setEndTime(@Nullable String endTime) {
        this.endTime = endTime;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    /**
     * Writes the isNew field; setUse below likewise writes isUse.
     */
    public final void setNew(@Nullable String isNew) {
        this.isNew = isNew;
    }

    public final void setOnline(@Nullable String online) {
        this.online = online;
    }

    public final void setSkinDesc(@Nullable String skinDesc) {
        this.skinDesc = skinDesc;
    }

    public final void setSkinId(@Nullable String skinId) {
        this.skinId = skinId;
    }

    public final void setSkinType(@Nullable String skinType) {
        this.skinType = skinType;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }

    public final void setUpdateTime(@Nullable String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUse(@Nullable String isUse) {
        this.isUse = isUse;
    }
}
