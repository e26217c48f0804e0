/*
 * Gson target holding a list of catalogue entries and a total count; each getter returns its field
 * unchanged.
 */
package com.kwai.hisense.live.module.room.usercard.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class GiftCollectionModel extends BaseItem {

    @SerializedName("catalogues")
    @Nullable
    public List<AlvoTraInfo> catalogues;

    /**
     * totalCnt is a boxed Integer that stays null when the key is missing, and unboxing a null
     * value throws NullPointerException.
     */
    @SerializedName("totalCnt")
    @Nullable
    public Integer totalCnt;

    @Nullable
    public final List<AlvoTraInfo> getCatalogues() {
        return this.catalogues;
    }

    @Nullable
    public final Integer getTotalCnt() {
        return this.totalCnt;
    }
}
