/*
 * Gson-mapped response for wishlist gift settings. It holds a status code, diamond totals, a
 * repeat flag and the chosen gifts, each with its price, icon, name, expected and received counts
 * and SKU id.
 */
package com.kwai.hisense.live.module.room.gift.wishlist.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class WishlistSettingGiftResponse extends BaseItem {
    @SerializedName("status")
    public int status;

    @SerializedName("totalDiamonds")
    public int totalDiamonds;

    /**
     * alertDiamonds is a long while totalDiamonds is an int, so comparing the two widens
     * totalDiamonds to long.
     */
    @SerializedName("alertDiamonds")
    public long alertDiamonds;

    @SerializedName("repeat")
    public boolean repeat;

    /**
     * gifts starts as an empty list, so it stays non-null when the JSON omits the key.
     */
    @SerializedName("gifts")
    public List<WishlistSettingGift> gifts = new ArrayList<>();

    public static class WishlistSettingGift extends BaseItem {
        @SerializedName("realPrice")
        public int realPrice;

        @SerializedName("icon")
        public String icon;

        @SerializedName("name")
        public String name;

        @SerializedName("expectCnt")
        public int expectCnt;

        @SerializedName("skuId")
        public String skuId;

        @SerializedName("receivedCnt")
        public int receivedCnt;
    }
}
