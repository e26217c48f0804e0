/*
 * Gson-mapped auction state sent as a socket notification: auction id, apply and bid flags with
 * the apply count, seller, status, remaining milliseconds, buyers other than the seller, and a
 * rebate gift. objectCreateTime is filled from the local clock each time an instance is
 * constructed.
 */
package com.kwai.hisense.live.module.room.playmode.auction.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

/**
 * WS通知数据结构
 *
 */
public class IxreNixAuctionInfoModel extends BaseItem {

    /**
     * 对象创建时间
     */
    public long objectCreateTime = System.currentTimeMillis();

    /**
     * 拍卖ID
     */
    @SerializedName("paiId")
    public String paiId;

    /**
     * 是否报名
     */
    @SerializedName("applied")
    public boolean applied;

    /**
     * 报名人数
     */
    @SerializedName("applyCnt")
    public int applyCount;

    /**
     * 是否出价
     */
    @SerializedName("bid")
    public boolean bid;

    /**
     * Reuses the seller model from the auction listings, so companion type, worth and rebate
     * fields come with it.
     */
    @SerializedName("seller")
    public AuctionSellerInfoModel seller;

    /**
     * 状态
     */
    @SerializedName("status")
    public int status;

    /**
     * 剩余毫秒数
     */
    @SerializedName("remainMillis")
    public int remainMillis;

    /**
     * 除卖家外的买家信息
     */
    @SerializedName("buyers")
    public ArrayList<AuctionBuyerModel> buyers;

    /**
     * 回扣
     */
    @SerializedName("rebateGift")
    public GiftUnit rebateGift;

    /**
     * One bidder: who bid, the diamonds sent as a gift and an optional keepsake that may be null.
     */
    public static class AuctionBuyerModel extends BaseItem {
        /**
         * 出价用户信息
         */
        @SerializedName("user")
        public IxreNixUser user;

        /**
         * 送出价格
         */
        @SerializedName("giftDiamonds")
        public int giftDiamonds;

        /**
         * 赠送纪念品
         */
        @Nullable
        @SerializedName("keepsake")
        public UserRelationKeepsakeModel keepsake;

        /**
         * Adds the keepsake price to the gift diamonds and counts a null keepsake as 0. For
         * example, 100 diamonds plus a keepsake priced 50 gives 150, and 100 with no keepsake
         * gives 100.
         */
        public int getTotalDiamonds() {
            return giftDiamonds + (keepsake != null ? keepsake.price : 0);
        }
    }

    /**
     * Gift market info extended with a play type, used here for the rebate gift.
     */
    public static class GiftUnit extends GiftMarketInfoResponse.GiftMarketInfo {

        /**
         * 玩法类型
         */
        @SerializedName("playType")
        public int playType;
    }
}
