/*
 * Gson-mapped reply holding the gift skin list, a tips text and a video id. The list is read from
 * the JSON key giftSkinVOList, not from a key named list.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class GiftDanmuSkinResp implements Serializable {
    @SerializedName("giftSkinVOList")
    @Nullable
    public ArrayList<GiftDanmuSkinModel> list;
    @SerializedName("tips")
    @Nullable
    public String tips;
    /**
     * This field is final and has no setter, so code here can only read it through getVideoId.
     */
    @SerializedName("videoId")
    @Nullable
    public final String videoId = new String();

    @Nullable
    public final ArrayList<GiftDanmuSkinModel> getList() {
        return this.list;
    }

    @Nullable
    public final String getTips() {
        return this.tips;
    }

    @Nullable
    public final String getVideoId() {
        return this.videoId;
    }

    public final void setList(@Nullable ArrayList<GiftDanmuSkinModel> list) {
        this.list = list;
    }

    public final void setTips(@Nullable String tips) {
        this.tips = tips;
    }
}
