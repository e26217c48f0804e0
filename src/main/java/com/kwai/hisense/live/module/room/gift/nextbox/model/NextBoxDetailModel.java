/*
 * Gson-mapped detail for the box screen. It holds recent winner messages, two LotteryButtonModel
 * lists (rolling and buying keys), the prize SKUs, the key unit price and the luck card state.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import java.util.List;

public class NextBoxDetailModel extends IModel {
    @SerializedName("luckMsgInfo")
    public NextBoxMessageListModel luckMsgInfo;

    @SerializedName("rollButtons")
    public List<LotteryButtonModel> rollButtons; // 抽奖金额和次数

    @SerializedName("buyKeyButtons")
    public List<LotteryButtonModel> buyKeyButtons; // 购买钥匙金额数量

    @SerializedName("luckGifts")
    public List<NewGiftMarketInfoResponse.SkuInfo> luckGifts;

    @SerializedName("unitPrice")
    public int unitPrice; // 钥匙单价

    /**
     * boxIcon through valid have no SerializedName, so Gson matches them by their exact field
     * names. When its key is absent, valid stays false.
     */
    public String boxIcon;

    public String keyIcon;

    public String keyIconWithBg;

    public String keyName;

    public int keyAmount;

    public boolean valid;

    @SerializedName("luckCardInfo")
    public NextBoxLuckCardInfo luckCardInfo;
}
