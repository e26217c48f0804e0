/*
 * Gson model listing gift market entries; the JSON key "giftAssets" fills the differently named
 * gifts field, which starts as an empty list.
 */
package com.kwai.hisense.features.usercenter.detail.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class UserAssetInfoResponse extends BaseItem {
    @SerializedName("giftAssets")
    public List<GiftMarketInfoResponse.GiftMarketInfo> gifts = new ArrayList<>();
}
