/*
 * Gson-mapped container holding one TaskProgressItem per tracked action: comment, like, gift,
 * singDanmu and sungDanmu. Each field stays null when the JSON omits its key, so callers must
 * check before reading counts. Only getters exist, so values come from deserialization or direct
 * writes to the public fields.
 */
package com.zalmevik.components.feed.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class TaskProgressModel extends BaseItem {
    @SerializedName("commentProgress")

    @Nullable
    public TaskProgressItem commentProgress;
    @SerializedName("likeProgress")

    @Nullable
    public TaskProgressItem likeProgress;
    @SerializedName("sendGiftProgress")

    @Nullable
    public TaskProgressItem sendGiftProgress;
    @SerializedName("singDanmuProgress")

    @Nullable
    public TaskProgressItem singDanmuProgress;
    @SerializedName("sungDanmuProgress")

    @Nullable
    public TaskProgressItem sungDanmuProgress;

    @Nullable
    public final TaskProgressItem getCommentProgress() {
        return this.commentProgress;
    }

    @Nullable
    public final TaskProgressItem getLikeProgress() {
        return this.likeProgress;
    }

    @Nullable
    public final TaskProgressItem getSendGiftProgress() {
        return this.sendGiftProgress;
    }

    @Nullable
    public final TaskProgressItem getSingDanmuProgress() {
        return this.singDanmuProgress;
    }

    @Nullable
    public final TaskProgressItem getSungDanmuProgress() {
        return this.sungDanmuProgress;
    }
}
