/*
 * Gson-mapped paragraph of a UnionContent, carrying a type code, sender and receiver text, image
 * text, a cover and an audio duration. All fields are nullable and are exposed through read-only
 * getters.
 */
package com.kwai.hisense.features.social.im.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class UnionContentParagraph extends BaseItem {
    @Nullable
    @SerializedName("type")
    public Integer type;
    @Nullable
    @SerializedName("senderText")
    public String senderText;
    @Nullable
    @SerializedName("receiverText")
    public String receiverText;
    @Nullable
    @SerializedName("imageText")
    public String imageText;
    @Nullable
    @SerializedName("cover")
    public String cover;
    @Nullable
    @SerializedName("audioDurationMs")
    public Long audioDurationMs;

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    @Nullable
    public final String getSenderText() {
        return this.senderText;
    }

    @Nullable
    public final String getReceiverText() {
        return this.receiverText;
    }

    @Nullable
    public final String getImageText() {
        return this.imageText;
    }

    @Nullable
    public final String getCover() {
        return this.cover;
    }

    @Nullable
    public final Long getAudioDurationMs() {
        return this.audioDurationMs;
    }
}
