/*
 * Wraps a list of purchasable gift entries read from the "giftUnits" key; the list starts empty,
 * and each nested GiftMarketInfo holds one gift's id, name, price, payment and resource fields.
 */
package com.zalmevik.framework.common.model.gift;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class GiftMarketInfoResponse extends BaseItem {
    @SerializedName("giftUnits")
    public List<GiftMarketInfo> gifts = new ArrayList<>();

    public static class GiftMarketInfo extends BaseItem {

        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_EFFECT = 1;
        public static final int TYPE_EFFECT_YTECH = 3;

        @SerializedName("giftId")
        public String giftId;
        /**
         * The only field here with a default, so name reads "" rather than null when the key is
         * absent; the other strings stay null.
         */
        @SerializedName("name")
        public String name = "";
        @SerializedName("icon")
        public String icon;
        @SerializedName("svga")
        public String svga;
        @SerializedName("price")
        public int price;
        @SerializedName("diamond")
        public boolean diamond;
        @SerializedName("resType")
        public int resType;
        @SerializedName("pagUrl")
        public String pagUrl;
        /**
         * A list left null when the key is absent, unlike the outer gifts list, which starts
         * empty.
         */
        @SerializedName("kwaiZipUrls")
        public List<String> kwaiZipUrls;
        @SerializedName("payType")
        public int payType;
        @SerializedName("amount")
        public int amount;
        @SerializedName("disableSound")
        public boolean disableSound;
        @SerializedName("bgUrl")
        public String bgUrl;
        @SerializedName("pathEffectImage")
        public String pathEffectImage;
    }
}
