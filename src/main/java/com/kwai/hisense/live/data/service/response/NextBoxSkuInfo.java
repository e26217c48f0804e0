/*
 * Extends a SKU record with optional skin info. That info is read from the JSON key
 * luckBoxExtInfo, which differs from the field name.
 */
package com.kwai.hisense.live.data.service.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;

public class NextBoxSkuInfo extends NewGiftMarketInfoResponse.SkuInfo {

    @Nullable
    @SerializedName("luckBoxExtInfo")
    public NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo skinInfo;
}
