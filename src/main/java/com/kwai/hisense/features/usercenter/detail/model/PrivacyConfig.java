/*
 * Gson model of a user's privacy and recommendation switches, each a boolean that reads false when
 * its key is missing from the JSON.
 */
package com.kwai.hisense.features.usercenter.detail.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class PrivacyConfig extends BaseItem {

    @SerializedName("hiddenLike")
    public boolean hiddenLike;

    @SerializedName("hiddenPos")
    public boolean hiddenPos;

    @SerializedName("hiddenOnline")
    public boolean hiddenOnline;

    @SerializedName("hideRoomUserTag")
    public boolean hideRoomUserTag;

    /**
     * The Java name differs from its JSON key: hiddenRoom is filled from "hideRoomStatus".
     */
    @SerializedName("hideRoomStatus")
    public boolean hiddenRoom;

    /**
     * Likewise hiddenUser is filled from the "privacyUser" key, not from a key matching its name.
     */
    @SerializedName("privacyUser")
    public boolean hiddenUser;

    @SerializedName("disableRecoMyBottle")
    public boolean disableRecoMyBottle;

    @SerializedName("enableRecoMyBottleToFans")
    public boolean enableRecoMyBottleToFans;

    @SerializedName("disablePersonalization")
    public boolean disablePersonalization;

    @SerializedName("disableKsReco")
    public boolean disableKsReco;

    @SerializedName("disableContactReco")
    public boolean disableContactReco;

    @SerializedName("disableRecvOtherBottlePush")
    public boolean disableRecvOtherBottlePush;

    @SerializedName("disableBannerPush")
    public boolean disableBannerPush;

    @SerializedName("hidePoiReco")
    public boolean hidePoiReco;
}
