/*
 * Holds the outcome of a skin update, read from the result key.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.comment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class BarrageSkinUpdateResp implements Serializable{

    /**
     * A boxed Boolean, so it is null when the key is missing, and unboxing it directly would then
     * throw.
     */
    @SerializedName("result")
    @Nullable
    public Boolean success;

    public BarrageSkinUpdateResp() {
    }

    @Nullable
    public final Boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(@Nullable Boolean success) {
        this.success = success;
    }
}
