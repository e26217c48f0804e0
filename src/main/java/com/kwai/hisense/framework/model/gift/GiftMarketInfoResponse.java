/*
 * The legacy gift panel response: coin and diamond totals, a discount tag, and the gift list read
 * from the JSON key giftUnits. GiftMarketInfo also serves as the target type of
 * NewGiftMarketInfoResponse.SkuInfo.convertToGiftInfo.
 */
package com.kwai.hisense.framework.model.gift;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class GiftMarketInfoResponse extends BaseItem {

    @SerializedName("totalCoins")
    public long totalCoins;
    @SerializedName("totalDiamonds")
    public long totalDiamonds;
    /**
     * The JSON key is giftUnits, and the list starts empty rather than null.
     */
    @SerializedName("giftUnits")
    public List<GiftMarketInfo> gifts = new ArrayList<>();

    @SerializedName("discountTag")
    public String discountTag;

    public static class GiftMarketInfo extends BaseItem {

        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_EFFECT = 1;// 特效类礼物
        public static final int TYPE_EFFECT_YTECH = 3;

        @SerializedName("giftId")
        public String giftId;

        @SerializedName("name")
        public String name = "";

        @SerializedName("type")
        public int type;

        @SerializedName("assetType")
        public int assetType;
        @SerializedName("payType")
        public int payType; // 1表示钻石礼物

        @SerializedName("price")
        public int price; // 价格

        @SerializedName("icon")
        public String icon;

        @SerializedName("svga")
        public String svga;

        @SerializedName("kwai_zip_urls")
        public List<String> kwaiZipUrls;

        @SerializedName("free")
        public boolean free;

        /**
         * Marked transient, so Gson neither reads nor writes it. It holds runtime state only.
         */
        public transient boolean canFreeSend;

        @SerializedName("amount")
        public int amount;

        /**
         * Asset status comes from assetType == 1. The new SkuInfo uses grantInfo.grantStatus == 1
         * instead.
         */
        public boolean isAssetGift() {
            return assetType == 1;
        }

        public boolean isFreeGift() {
            return free;
        }

        /**
         * A payType of 1 marks a diamond-priced gift. SkuInfo uses the same code.
         */
        public boolean isDiamondGift() {
            return payType == 1;
        }
    }
}
