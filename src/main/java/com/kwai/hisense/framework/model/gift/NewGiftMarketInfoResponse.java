/*
 * The newer gift panel response. It holds tabs of SKUs, account balances, an effect URL, a tip and
 * a bubble. SkuInfo derives each gift flag from its nested GiftExtInfo or GrantInfo, and every
 * check returns false or 0 when that nested object is null. convertToGiftInfo maps a SKU onto the
 * legacy GiftMarketInfo, so code written for the older panel can use it.
 */
package com.kwai.hisense.framework.model.gift;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 新版礼物面板信息
 */
public class NewGiftMarketInfoResponse extends BaseItem {

    @SerializedName("payEntryText")
    public String payEntryText;

    @SerializedName("tip")
    public String tip;

    @SerializedName("discountTag")
    public String discountTag;

    /**
     * The JSON key checkUserEffect is read into effectUrl.
     */
    @SerializedName("checkUserEffect")
    public String effectUrl;

    @SerializedName("accountInfo")
    public AccountInfo accountInfo;

    @SerializedName("giftTabs")
    public List<GiftTab> giftTabs = new ArrayList<>();

    @SerializedName("bubble")
    public Bubble bubble;

    public static class GiftTab extends BaseItem {
        public static final int TYPE_OTHER = -1;
        public static final int TYPE_BAG = 0;
        public static final int TYPE_NORMAL = 1;

        /**
         * When the JSON omits tabType, the default of -1 equals TYPE_OTHER.
         */
        @SerializedName("tabType")
        public int tabType = -1; //0 背包 1普通礼物


        @SerializedName("name")
        public String name;

        @SerializedName("skus")
        public List<SkuInfo> skus = new ArrayList<>();
    }

    public static class SkuInfo extends BaseItem {


        @SerializedName("skuId")
        public String skuId;

        @SerializedName("name")
        public String name;

        @SerializedName("skuType")
        public int skuType;

        @SerializedName("payType")
        public int payType;

        /**
         * The JSON key realPrice is read into price, and that value is what convertToGiftInfo
         * copies.
         */
        @SerializedName("realPrice")
        public int price; // 价格

        @SerializedName("icon")
        public String icon;

        @SerializedName("giftExtInfo")
        public GiftExtInfo giftExtInfo;

        @SerializedName("grantInfo")
        public GrantInfo grantInfo;

        @SerializedName("validDays")
        public int validDays; // 有效期天数

        @SerializedName("tags")
        public List<SkuTag> tags = new ArrayList<>();

        /**
         * Marked transient, so Gson skips it. convertToGiftInfo does not copy it either.
         */
        public transient boolean canFreeSend;

        // 转换为旧版礼物信息
        @NotNull
        public GiftMarketInfoResponse.GiftMarketInfo convertToGiftInfo() {
            // Only skuId, name, icon, price, payType and svga are carried over. For example, the
            // result's isAssetGift and isFreeGift are false because assetType and free keep their
            // defaults.
            GiftMarketInfoResponse.GiftMarketInfo marketInfo = new GiftMarketInfoResponse.GiftMarketInfo();
            marketInfo.giftId = skuId;
            marketInfo.name = name;
            marketInfo.icon = icon;
            marketInfo.price = price;
            marketInfo.payType = payType;
            // svga is copied only when giftExtInfo exists. Otherwise the legacy svga stays null.
            if (giftExtInfo != null) {
                marketInfo.svga = giftExtInfo.svga;
            }
            return marketInfo;
        }

        public static class SkuTag extends BaseItem {
            /**
             * Position codes for where a tag sits on the SKU, matched against the position field.
             */
            public static final int POS_TOP_LEFT = 0;//左上角
            public static final int POS_TOP_MIDDLE = 1;//中上
            public static final int POS_TOP_RIGHT = 2;//右上角
            public static final int POS_BOTTOM_LEFT = 3;//左下角
            public static final int POS_BOTTOM_MIDDLE = 4;//中下
            public static final int POS_BOTTOM_RIGHT = 5;//右下角

            @SerializedName("startColor")
            public String startColor;
            @SerializedName("endColor")
            public String endColor;
            @SerializedName("text")
            public String text;
            @SerializedName("textColor")
            public String textColor;
            @SerializedName("position")
            public int position;
        }

        public static class GiftExtInfo extends BaseItem {

            /**
             * Subtype codes that isGuardGift and isVipGift compare against subType.
             */
            public static final int SUB_TYPE_GUARD_GIFT = 2;
            public static final int SUB_TYPE_VIP_GIFT = 3;

            @SerializedName("svga")
            public String svga;

            @SerializedName("free")
            public boolean free;

            @SerializedName("medalUrl")
            public String medalUrl;

            @SerializedName("subType")
            public int subType;

            //送礼等级
            @SerializedName("minWealthLevel")
            public int minWealthLevel;

            // 该礼物在没有钻石余额时可使用金币购买的价格，大于0说明可以使用金币购买
            @SerializedName("coinPriceIfNoDiamonds")
            public int coinPriceIfNoDiamonds;
        }

        public static class GrantInfo extends BaseItem {

            /**
             * isAssetGift treats a grantStatus of 1 as a granted asset.
             */
            @SerializedName("grantStatus")
            public int grantStatus;

            @SerializedName("amount")
            public int amount;

            @SerializedName("expireTime")
            public long expireTime;

            // 赠送礼物剩余时长
            @SerializedName("leftValidTime")
            public long remainTime;
        }

        public static class HeadMetalExtInfo extends BaseItem {
            @SerializedName("pureWidget")
            public String pureWidget;
        }

        public boolean isAssetGift() {
            return grantInfo != null && grantInfo.grantStatus == 1;
        }

        public boolean isDiamondGift() {
            return payType == 1;
        }

        public boolean isFreeGift() {
            return giftExtInfo != null && giftExtInfo.free;
        }

        public boolean isGuardGift() {
            // A guard gift needs subType 2 and a non-empty medalUrl. Subtype 2 with an empty
            // medalUrl returns false.
            return giftExtInfo != null && giftExtInfo.subType == GiftExtInfo.SUB_TYPE_GUARD_GIFT && !TextUtils.isEmpty(giftExtInfo.medalUrl);
        }

        public boolean isVipGift() {
            return giftExtInfo != null && giftExtInfo.subType == GiftExtInfo.SUB_TYPE_VIP_GIFT;
        }

        /**
         * Example: a coinPriceIfNoDiamonds of 0, or a null giftExtInfo, returns false. A value of
         * 50 returns true.
         */
        public boolean canUseGold() {
            return giftExtInfo != null && giftExtInfo.coinPriceIfNoDiamonds > 0;
        }

        public int getCoinPriceIfNoDiamonds() {
            // Returns 0 when giftExtInfo is null, consistent with canUseGold returning false.
            return giftExtInfo != null ? giftExtInfo.coinPriceIfNoDiamonds : 0;
        }
    }

    public static class AccountInfo extends BaseItem {

        /**
         * The JSON keys coinBalance and diamondBalance map to totalCoins and totalDiamonds, which
         * are the names the legacy response uses.
         */
        @SerializedName("coinBalance")
        public long totalCoins;

        @SerializedName("diamondBalance")
        public long totalDiamonds;

        @SerializedName("diamondValidBalance")
        public long diamondValidBalance;

        @SerializedName("diamondGiftCents")
        public long diamondGiftCents;
    }

    public static class Bubble extends BaseItem {
        @SerializedName("icon")
        public String icon;

        @SerializedName("title")
        public String title;

        @SerializedName("summary")
        public String summary;

        @SerializedName("type")
        public int type;
    }
}
