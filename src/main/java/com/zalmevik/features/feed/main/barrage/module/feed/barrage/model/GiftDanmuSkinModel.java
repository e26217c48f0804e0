/*
 * Gson-mapped gift danmu skin with text content and a skin id, exposed through both public fields
 * and accessors.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class GiftDanmuSkinModel implements Serializable {
    @SerializedName("content")
    @Nullable
    public String content;
    /**
     * A primitive int, so when the JSON has no skinId the field keeps 0 instead of becoming null.
     */
    @SerializedName("skinId")
    public int skinId;

    @Nullable
    public final String getContent() {
        return this.content;
    }

    public final int getSkinId() {
        return this.skinId;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setSkinId(int skinId) {
        this.skinId = skinId;
    }
}
