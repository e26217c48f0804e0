/*
 * One sender row in a gift history: identity, avatar, gift icon, total sent, and profile details.
 */
package com.kwai.hisense.framework.model.gift;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

/**
 * 历史礼物送出者信息
 */
public class GiftHistoryInfo extends BaseItem {

    @SerializedName("giftIcon")
    public String giftIcon;
    @SerializedName("userId")
    public String userId;
    @SerializedName("headUrl")
    public String headUrl;
    /**
     * The JSON key nickName is read into the field name.
     */
    @SerializedName("nickName")
    public String name;
    @SerializedName("sentGifts")
    public long sentGifts;
    /**
     * Kept as a raw int from the server; nothing in this class interprets it.
     */
    @SerializedName("mvp")
    public int mvp;
    @SerializedName("gender")
    public int gender;
    @SerializedName("ageInfo")
    public String ageInfo;
    @SerializedName("onlineInfo")
    public String onlineInfo;

}
