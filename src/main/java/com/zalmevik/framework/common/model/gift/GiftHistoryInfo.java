/*
 * Holds one gift sender's profile and tally as read from JSON; the field name is bound to the
 * "nickName" key, while every other field uses a key matching its own name.
 */
package com.zalmevik.framework.common.model.gift;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class GiftHistoryInfo extends BaseItem {
    @SerializedName("userId")
    public String userId;
    @SerializedName("nickName")
    public String name;
    @SerializedName("mvp")
    public int mvp;
    @SerializedName("headUrl")
    public String headUrl;
    @SerializedName("sentGifts")
    public long sentGifts;
    @SerializedName("giftIcon")
    public String giftIcon;
    @SerializedName("gender")
    public int gender;
    @SerializedName("ageInfo")
    public String ageInfo;
    @SerializedName("onlineInfo")
    public String onlineInfo;
}
