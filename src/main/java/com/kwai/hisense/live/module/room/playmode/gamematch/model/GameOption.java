/*
 * Gson model for one option of a game, holding a category, an int contentType, text content and an
 * optional list of image entries typed as PkFragmentBuilder. Each field is read through a plain
 * getter; all may be null except contentType, which is 0 when the key is absent.
 */
package com.kwai.hisense.live.module.room.playmode.gamematch.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import app.pk.PkFragmentBuilder;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class GameOption extends BaseItem {
    @SerializedName("category")
    @Nullable
    public String category;
    @SerializedName("contentType")
    public int contentType;
    @SerializedName("content")
    @Nullable
    public String content;
    @SerializedName("imageInfos")
    @Nullable
    public List<PkFragmentBuilder> imageInfos;

    @Nullable
    public final String getCategory() {
        return this.category;
    }

    public final int getContentType() {
        return this.contentType;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final List<PkFragmentBuilder> getImageInfos() {
        return this.imageInfos;
    }
}
