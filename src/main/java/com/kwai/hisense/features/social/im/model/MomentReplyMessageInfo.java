/*
 * Holds the fields of a moment reply as nullable properties that Gson fills from the keys in
 * @SerializedName, each matching its field name. The getters and setters only read and write the
 * fields, with no checks or defaults, so any value is null when its key is absent from the JSON.
 * Extending IMBaseItem lets it serve wherever an IM item payload is expected.
 */
package com.kwai.hisense.features.social.im.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.im.IMBaseItem;

import org.jetbrains.annotations.Nullable;

public final class MomentReplyMessageInfo extends IMBaseItem {
    /**
     * This is a boxed Long, so a missing duration stays null instead of becoming 0, and callers
     * must check before unboxing.
     */
    @SerializedName("audioDurationMs")
    @Nullable
    public Long audioDurationMs;
    @SerializedName("audioUrl")
    @Nullable
    public String audioUrl;
    @SerializedName("authorId")
    @Nullable
    public String authorId;
    @SerializedName("imageUrl")
    @Nullable
    public String imageUrl;
    @SerializedName("momentId")
    @Nullable
    public String momentId;
    @SerializedName("replyText")
    @Nullable
    public String replyText;
    @SerializedName("text")
    @Nullable
    public String text;

    @Nullable
    public final Long getAudioDurationMs() {
        return this.audioDurationMs;
    }

    @Nullable
    public final String getAudioUrl() {
        return this.audioUrl;
    }

    @Nullable
    public final String getAuthorId() {
        return this.authorId;
    }

    @Nullable
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Nullable
    public final String getMomentId() {
        return this.momentId;
    }

    @Nullable
    public final String getReplyText() {
        return this.replyText;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    public final void setAudioDurationMs(@Nullable Long audioDurationMs) {
        this.audioDurationMs = audioDurationMs;
    }

    public final void setAudioUrl(@Nullable String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public final void setAuthorId(@Nullable String authorId) {
        this.authorId = authorId;
    }

    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setMomentId(@Nullable String momentId) {
        this.momentId = momentId;
    }

    public final void setReplyText(@Nullable String replyText) {
        this.replyText = replyText;
    }

    public final void setText(@Nullable String text) {
        this.text = text;
    }
}
