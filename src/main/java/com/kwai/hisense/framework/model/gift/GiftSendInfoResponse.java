/*
 * Gift history for an item: the total number of gifts, the senders read from giftSenders (an empty
 * list by default), and account balances reusing NewGiftMarketInfoResponse.AccountInfo.
 */
package com.kwai.hisense.framework.model.gift;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物送出历史记录信息
 */
public class GiftSendInfoResponse extends BaseItem {
    @SerializedName("itemTotalGifts")
    public long totalGifts;

    @SerializedName("giftSenders")
    public List<GiftHistoryInfo> giftSenders = new ArrayList<>();

    @SerializedName("accountInfo")
    public NewGiftMarketInfoResponse.AccountInfo accountInfo;
}
