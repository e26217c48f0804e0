/*
 * Maps a server response about a moment reply, filled by Gson from the keys in @SerializedName. It
 * has the same fields as MomentReplyMessageInfo plus suggestInfos, and it extends BaseItem rather
 * than IMBaseItem. There are only getters, so any change after parsing must write the public
 * fields directly.
 */
package com.kwai.hisense.features.social.im.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ReplyMomentInfoResponse extends BaseItem {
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
    /**
     * This is null rather than empty when the key is absent, so check it before iterating.
     */
    @SerializedName("suggestInfos")
    @Nullable
    public List<String> suggestInfos;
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
    public final List<String> getSuggestInfos() {
        return this.suggestInfos;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }
}
