/*
 * Holds one gift entry: name, id, icon, received count, top sender, a bottom image, an effect URL
 * and a skuType. Every field is nullable and is filled by Gson from its serialized key. Getters
 * return the fields unchanged, and the two setters let code overwrite skuName and type after
 * parsing.
 */
package com.kwai.hisense.live.module.room.usercard.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class GiftProps extends BaseItem {

    @SerializedName("skuName")
    @Nullable
    public String skuName;

    public final void setSkuName(@Nullable String skuName) {
        this.skuName = skuName;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }

    @SerializedName("skuId")
    @Nullable
    public String skuId;

    @Nullable
    public Integer type;

    /**
     * recvCnt stays null when the key is missing, so unboxing it without a null check throws.
     */
    @SerializedName("recvCnt")
    @Nullable
    public Integer recvCnt;

    @SerializedName("skuIcon")
    @Nullable
    public String skuIcon;

    @SerializedName("topSender")
    @Nullable
    public UserInfo topSender;

    @SerializedName("bottomImage")
    @Nullable
    public String bottomImage;

    @SerializedName("effectUrl")
    @Nullable
    public String effectUrl;
    @SerializedName("skuType")
    @Nullable
    public Integer skuType;

    @Nullable
    public final String getSkuName() {
        return this.skuName;
    }

    @Nullable
    public final String getSkuId() {
        return this.skuId;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    @Nullable
    public final Integer getRecvCnt() {
        return this.recvCnt;
    }

    @Nullable
    public final String getSkuIcon() {
        return this.skuIcon;
    }

    @Nullable
    public final UserInfo getTopSender() {
        return this.topSender;
    }

    @Nullable
    public final String getBottomImage() {
        return this.bottomImage;
    }

    @Nullable
    public final String getEffectUrl() {
        return this.effectUrl;
    }

    @Nullable
    public final Integer getSkuType() {
        return this.skuType;
    }
}
