/*
 * A serializable wrapper that Gson fills from the danmuSkinVOList key, holding the list of skin
 * entries.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.comment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class BarrageSkinResp implements Serializable{

    /**
     * Null when the key is absent and empty when the JSON array is empty, so callers must handle
     * both cases.
     */
    @SerializedName("danmuSkinVOList")
    @Nullable
    public ArrayList<BarrageSkinModel> barrageSkinList;

    public BarrageSkinResp() {
    }

    @Nullable
    public final ArrayList<BarrageSkinModel> getBarrageSkinList() {
        return this.barrageSkinList;
    }

    public final void setBarrageSkinList(@Nullable ArrayList<BarrageSkinModel> barrageSkinList) {
        this.barrageSkinList = barrageSkinList;
    }
}
