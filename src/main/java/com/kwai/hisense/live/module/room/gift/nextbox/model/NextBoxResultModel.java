/*
 * Gson-mapped outcome of one box roll: the prizes won, the roll id and count, the total rolled
 * value, refreshed winner messages, and the luck card state and level.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import java.util.List;

public class NextBoxResultModel extends IModel {
    /**
     * A single prize in rollResult: the SKU won, the amount, and whether it is a luck gift.
     */
    public static class NextBoxResult extends IModel {
        @SerializedName("luckGift")
        public boolean luckGift;
        @SerializedName("giftSku")
        public NewGiftMarketInfoResponse.SkuInfo giftSku;
        @SerializedName("amount")
        public int amount;
    }

    @SerializedName("congratGiftName")
    public String congratGiftName;

    @SerializedName("rollResult")
    public List<NextBoxResult> rollResult;

    /**
     * openAmount and leftKeyAmount have no SerializedName, so Gson fills them only from JSON keys
     * with these exact names.
     */
    public int openAmount; // 本次抽奖使用钥匙数量

    public int leftKeyAmount; // 剩余钥匙数量

    @SerializedName("luckMsgInfo")
    public NextBoxMessageListModel luckMsgInfo;

    @SerializedName("rollTimes")
    public int rollTimes;

    @SerializedName("rollId")
    public String rollId;

    @SerializedName("totalRolledValue")
    public int totalRolledValue; // 累计获得总钻石

    @SerializedName("luckCardInfo")
    public NextBoxLuckCardInfo luckCardInfo;

    @SerializedName("luckLevel")
    public int luckLevel;
}
