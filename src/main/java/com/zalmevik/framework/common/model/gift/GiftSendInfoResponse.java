/*
 * Reports an item's gift total, a traffic count, the list of GiftHistoryInfo senders (empty until
 * filled) and account info; totalGifts is read from the "itemTotalGifts" key.
 */
package com.zalmevik.framework.common.model.gift;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class GiftSendInfoResponse extends BaseItem {
    @SerializedName("itemTotalGifts")
    public long totalGifts;
    @SerializedName("trafficCnt")
    public long trafficCnt;
    @SerializedName("giftSenders")
    public List<GiftHistoryInfo> giftSenders = new ArrayList<>();
    @SerializedName("accountInfo")
    public NewGiftMarketInfoResponse.AccountInfo accountInfo;


}
