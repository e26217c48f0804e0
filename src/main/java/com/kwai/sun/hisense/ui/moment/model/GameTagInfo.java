/*
 * Gson model grouping the tags of one game with its id, name and related topic. Every field is
 * public and nullable, so callers must null-check the tag list and the strings; the final
 * accessors only read or replace fields.
 */
package com.kwai.sun.hisense.ui.moment.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class GameTagInfo extends BaseItem {

    @SerializedName("tags")
    @Nullable
    public List<GameTag> tags;
    @SerializedName("gameId")
    @Nullable
    public String gameId;
    @SerializedName("gameName")
    @Nullable
    public String gameName;
    @SerializedName("relatedTopic")
    @Nullable
    public String relatedTopic;

    @Nullable
    public final List<GameTag> getTags() {
        return this.tags;
    }

    public final void setTags(@Nullable List<GameTag> tags) {
        this.tags = tags;
    }

    @Nullable
    public final String getGameId() {
        return this.gameId;
    }

    public final void setGameId(@Nullable String gameId) {
        this.gameId = gameId;
    }

    /**
     * No setter exists for gameName, so it can only change through the public field or through
     * Gson.
     */
    @Nullable
    public final String getGameName() {
        return this.gameName;
    }

    @Nullable
    public final String getRelatedTopic() {
        return this.relatedTopic;
    }

    public final void setRelatedTopic(@Nullable String relatedTopic) {
        this.relatedTopic = relatedTopic;
    }
}
