/*
 * One paid song order as Gson reads it: order and SKU ids, the SKU name, the linked song's id and
 * name, the price, the singer's id and the buying IxreNixUser. Each public field has a getter and
 * setter over the same value. SingOrderMessageModel embeds this class as newOrder.
 */
package com.kwai.hisense.live.module.room.paymusic.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class PayMusicOrder extends BaseItem {
    /**
     * The JSON keys mix camelCase ("orderId", "orderSkuId", "orderSkuName", "price") and
     * snake_case ("related_music_id", "related_music_name", "singer_id"). A key must match its
     * annotation exactly, or the field is left as it was.
     */
    @Nullable
    @SerializedName("orderId")
    public String orderId = "";

    @Nullable
    @SerializedName("orderSkuId")
    public String orderSkuId = "";

    @Nullable
    @SerializedName("orderSkuName")
    public String orderSkuName = "";
    @Nullable
    @SerializedName("related_music_id")
    public String relatedMusicId = "";

    @Nullable
    @SerializedName("related_music_name")
    public String relatedMusicName = "";

    /**
     * Held as a String, not a number. Any arithmetic or comparison needs the caller to parse it
     * first, and parsing can fail on "" or null.
     */
    @Nullable
    @SerializedName("price")
    public String price = "";

    @Nullable
    @SerializedName("singer_id")
    public String singerId = "";

    @Nullable
    public IxreNixUser buyer;

    @Nullable
    public final IxreNixUser getBuyer() {
        return buyer;
    }

    @Nullable
    public final String getOrderId() {
        return orderId;
    }

    @Nullable
    public final String getOrderSkuId() {
        return orderSkuId;
    }

    @Nullable
    public final String getOrderSkuName() {
        return orderSkuName;
    }

    @Nullable
    public final String getPrice() {
        return price;
    }

    @Nullable
    public final String getRelatedMusicId() {
        return relatedMusicId;
    }

    @Nullable
    public final String getRelatedMusicName() {
        return relatedMusicName;
    }

    @Nullable
    public final String getSingerId() {
        return singerId;
    }

    public final void setBuyer(@Nullable IxreNixUser ixreNixUser) {
        buyer = ixreNixUser;
    }

    /**
     * Like the other string setters, it stores null as given, replacing the empty-string default.
     */
    public final void setOrderId(@Nullable String str) {
        orderId = str;
    }

    public final void setOrderSkuId(@Nullable String str) {
        orderSkuId = str;
    }

    public final void setOrderSkuName(@Nullable String str) {
        orderSkuName = str;
    }

    public final void setPrice(@Nullable String str) {
        price = str;
    }

    public final void setRelatedMusicId(@Nullable String str) {
        relatedMusicId = str;
    }

    public final void setRelatedMusicName(@Nullable String str) {
        relatedMusicName = str;
    }

    public final void setSingerId(@Nullable String str) {
        singerId = str;
    }
}
