/*
 * Diamond top-up data mapped by Gson: a SKU list, a banner, account info, a first-pay rebate count
 * for the whole response, and tiered rebate rules for large payments. Lists start as empty
 * ArrayLists, so a missing key leaves an empty list. ChargeInfo derives per-SKU flags from its
 * type and its rebate counts.
 */
package com.zalmevik.feature.api.ktv.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class DiamondChargeInfoResponse extends BaseItem {
    @SerializedName("enableCustomPayDiamondSku")
    public boolean enableCustomPayDiamondSku = false;
    @SerializedName("diamondSkuList")
    public List<ChargeInfo> diamondSkuList = new ArrayList<>();
    @SerializedName("bannerInfo")
    public DiamondMarketBannerInfo bannerInfo;
    @SerializedName("accountInfo")
    public NewGiftMarketInfoResponse.AccountInfo accountInfo;
    @SerializedName("firstPayRebateDiamonds")
    public long firstPayRebateDiamonds;
    @SerializedName("bigPayRebateRule")
    public BigPayRebateRule bigPayRebateRule;

    public static class DiamondMarketBannerInfo extends BaseItem {
        @SerializedName("bannerType")
        public int bannerType;
        @SerializedName("bannerImage")
        public String bannerImage;
    }

    /**
     * 返点信息
     */
    public static class RuleInfo extends BaseItem {
        @SerializedName("minRmbFen")
        public long minRmbFen;
        @SerializedName("rebatePercent")
        public int rebatePercent;
    }

    public static class BigPayRebateRule extends BaseItem {

        /**
         * Each tier pairs a minimum amount with an int rebate percent; nothing here sorts or
         * checks the tiers.
         */
        @SerializedName("rebates")
        public List<DiamondChargeInfoResponse.RuleInfo> rebates = new ArrayList<>();
    }


    public String getFirstPayRebateTips() {
        Object result = PatchProxy.apply(null, this, DiamondChargeInfoResponse.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // After the patch hook, this joins the fixed prefix and the count. For example, 30 gives
        // the prefix followed by "30", and a count of 0 still gives a tip ending in 0.
        return "首充+" + firstPayRebateDiamonds;
    }

    public static class ChargeInfo extends BaseItem {
        public static final int TYPE_CUSTOM = 1;
        @SerializedName("skuType")
        public int type;
        @SerializedName("skuId")
        public long skuId;
        @SerializedName("priceRmbFen")
        public long priceRmbFen;// 人民币金额分
        @SerializedName("diamondAmount")
        public long diamondAmount;// 钻石数量
        @SerializedName("firstPayRebateDiamonds")
        public long firstPayRebateDiamonds;
        @SerializedName("rebateDiamonds")
        public long rebateDiamonds;// 充值钻返钻数量
        public transient String firstPayRebateTips;

        /**
         * True only for type 0 with a positive first-pay rebate; TYPE_CUSTOM (1) and every other
         * type give false.
         */
        public boolean isGreatPay() {
            return type == 0 && firstPayRebateDiamonds > 0;
        }

        /**
         * Uses the same type-0 rule for the ordinary rebate. Both flags can be true at once when
         * both counts are positive.
         */
        public boolean isPayback() {
            return type == 0 && rebateDiamonds > 0;
        }
    }
}
