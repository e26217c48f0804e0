/*
 * Gson target for one page of send records for a single gift, along with that gift's id, name,
 * icon, effect URL and skuType. Every field is nullable, and each getter returns its field as is.
 */
package com.kwai.hisense.live.module.room.usercard.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * nextCursor is handed out unchanged. Unlike ZalriLinResponse, this class does no end-of-list
 * check.
 */
public final class GiftRoomDetailModel extends BaseItem {

    /**
     * sendRecords is null, not empty, when the response omits it. Each entry pairs a sent count
     * with the sender's details.
     */
    @SerializedName("sendRecords")
    @Nullable
    public List<SendRecords> sendRecords;

    @SerializedName("skuType")
    @Nullable
    public Integer skuType;

    @SerializedName("nextCursor")
    @Nullable
    public String nextCursor;

    @SerializedName("skuIcon")
    @Nullable
    public String skuIcon;

    @SerializedName("skuId")
    @Nullable
    public String skuId;

    @SerializedName("effectUrl")
    @Nullable
    public String effectUrl;

    @SerializedName("skuName")
    @Nullable
    public String skuName;

    @Nullable
    public final List<SendRecords> getSendRecords() {
        return this.sendRecords;
    }

    @Nullable
    public final Integer getSkuType() {
        return this.skuType;
    }

    /**
     * Null, empty and any end-of-list marker all come back as received, so the caller decides
     * whether to request another page.
     */
    @Nullable
    public final String getNextCursor() {
        return this.nextCursor;
    }

    @Nullable
    public final String getSkuIcon() {
        return this.skuIcon;
    }

    @Nullable
    public final String getSkuId() {
        return this.skuId;
    }

    @Nullable
    public final String getEffectUrl() {
        return this.effectUrl;
    }

    @Nullable
    public final String getSkuName() {
        return this.skuName;
    }
}
