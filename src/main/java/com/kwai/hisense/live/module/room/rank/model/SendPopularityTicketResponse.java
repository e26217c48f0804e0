/*
 * The reply to sending popularity tickets: the viewer's ticket counters, reusing
 * LivePopularityRankInfo.SelfStatus, plus account info taken from the gift market response type.
 */
package com.kwai.hisense.live.module.room.rank.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SendPopularityTicketResponse extends BaseItem {

    @SerializedName("selfStat")
    public LivePopularityRankInfo.SelfStatus selfStatus;


    @SerializedName("accountInfo")
    public NewGiftMarketInfoResponse.AccountInfo accountInfo;
}
