/*
 * Gson-mapped room wishlist. It holds one UserWishlist per user, with their wished gifts, the
 * senders' avatars and the sender count, plus a showOnlySelf flag.
 */
package com.kwai.hisense.live.module.room.gift.wishlist.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.data.model.KtvSimpleUser;

import java.util.ArrayList;

public class RoomWishlistDetailModel extends BaseItem {
    @SerializedName("users")
    public ArrayList<UserWishlist> users;

    @SerializedName("showOnlySelf")
    public boolean showOnlySelf;

    public static class UserWishlist extends BaseItem {
        @SerializedName("senderHeadUrls")
        public ArrayList<String> senderHeadUrls;

        /**
         * senderCount is a String under JSON key senderCnt, while UserWishlistGift reads the same
         * key into an int. The two are separate fields in different objects.
         */
        @SerializedName("senderCnt")
        public String senderCount;

        @SerializedName("userInfo")
        public KtvSimpleUser userInfo;

        @SerializedName("gifts")
        public ArrayList<UserWishlistGift> gifts;
    }

    public static class UserWishlistGift extends BaseItem {
        @SerializedName("name")
        public String name;

        @SerializedName("icon")
        public String icon;

        /**
         * expectCount and receivedCount map from expectCnt and receivedCnt. For example, 10
         * expected and 3 received gives a gap of 7 if callers subtract.
         */
        @SerializedName("expectCnt")
        public int expectCount;

        @SerializedName("receivedCnt")
        public int receivedCount;

        @SerializedName("realPrice")
        public int realPrice;

        @SerializedName("skuId")
        public String skuId;
        
        @SerializedName("senderCnt")
        public int senderCnt;
    }
}
