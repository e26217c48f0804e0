/*
 * Error payload for a failed wishlist gift send that carries only a luck box SKU id.
 */
package com.kwai.hisense.live.module.room.gift.wishlist.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class WishlistSendGiftErrorModel extends BaseItem {
    @SerializedName("luckBoxSkuId")
    public String luckBoxSkuId;
}
