/*
 * Gson-mapped preload payload: an int strategy, a load size, effect URLs and a list of SKU
 * entries.
 */
package com.zalmevik.component.component.gift.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class PreloadGiftResponse extends BaseItem {
    @SerializedName("strategy")
    public int strategy;

    @SerializedName("loadSize")
    public int loadSize;

    /**
     * Both lists start empty, so they stay non-null when their key is missing; an explicit JSON
     * null still replaces them.
     */
    @SerializedName("relationCardEffectUrls")
    public List<String> relationCardEffectUrls = new ArrayList<>();

    @SerializedName("skus")
    public List<NewGiftMarketInfoResponse.SkuInfo> skus =
        new ArrayList<NewGiftMarketInfoResponse.SkuInfo>();
}
