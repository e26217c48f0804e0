/*
 * Gson model of the user's privacy and recommendation switches, with one boolean per server key,
 * and any key missing from the JSON reads as false. Most switches are worded as hide or disable,
 * so false leaves the item shown or enabled. Two fields differ from their JSON keys: hiddenUser
 * reads "privacyUser" and hiddenRoom reads "hideRoomStatus".
 */
package com.kwai.sun.hisense.ui.mine.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class PrivacyConfig extends BaseItem {

    //喜欢的作品按钮是否显示
    @SerializedName("hiddenLike")
    public boolean hiddenLike;

    // 隐私账号
    @SerializedName("privacyUser")
    public boolean hiddenUser;


    //历史位置信息是否显示
    @SerializedName("hiddenPos")
    public boolean hiddenPos;


    //是否允许通过通讯录信息进行推荐
    @SerializedName("disableContactReco")
    public boolean disableContactReco;

    //是否关闭快手用户推荐
    @SerializedName("disableKsReco")
    public boolean disableKsReco;

    //是否开启个性化推荐
    @SerializedName("disablePersonalization")
    public boolean disablePersonalization;

    //是否允许推荐”我“的漂流瓶
    @SerializedName("disableRecoMyBottle")
    public boolean disableRecoMyBottle;

    /**
     * Unlike the disable flags around it, this flag is worded positively, so its false default
     * means the option is off rather than on.
     */
    @SerializedName("enableRecoMyBottleToFans")
    public boolean enableRecoMyBottleToFans;

    //是否接收他人发布的漂流瓶作品推送通知
    @SerializedName("disableRecvOtherBottlePush")
    public boolean disableRecvOtherBottlePush;

    //是否关闭 横幅信息推送
    @SerializedName("disableBannerPush")
    public boolean disableBannerPush;


    //是否隐藏所在房间
    @SerializedName("hideRoomStatus")
    public boolean hiddenRoom;

    //是否隐藏社交关系在线展示
    @SerializedName("hiddenOnline")
    public boolean hiddenOnline;


    //是否隐藏推荐POI
    @SerializedName("hidePoiReco")
    public boolean hidePoiReco;

    //是否隐藏房间用户标签
    @SerializedName("hideRoomUserTag")
    public boolean hideRoomUserTag;
}
