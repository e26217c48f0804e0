/*
 * Gson reply holding the user's gift assets, read from the "giftAssets" key into gifts, a list
 * that starts empty so an absent key leaves it empty rather than null.
 */
package com.kwai.sun.hisense.ui.mine.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class UserAssetInfoResponse extends BaseItem {
    @SerializedName("giftAssets")
    public List<GiftMarketInfoResponse.GiftMarketInfo> gifts = new ArrayList<>();

}
