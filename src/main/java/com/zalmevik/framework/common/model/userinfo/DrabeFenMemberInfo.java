/*
 * Describes one group member as parsed by Gson: identity and avatar, follow and role flags,
 * counters for points, gifts, likes, danmu and works, and nested medal, label, room and friend
 * details. It is a pure data holder with public fields and no methods, so callers read and write
 * the fields directly.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class DrabeFenMemberInfo extends BaseItem {

    /**
     * Boxed Boolean, unlike the primitive flags, so it stays null until set; applying, invited and
     * member all need a null check before unboxing.
     */
    @SerializedName("applying")
    public Boolean applying;

    /**
     * Primitive flags and counters such as this one default to false or 0 when never set, so a
     * missing value cannot be told apart from a real false or zero.
     */
    @SerializedName("captain")
    public boolean captain;

    @SerializedName("danmuCnt")
    public int danmuCnt;

    @SerializedName("followStatus")
    public int followStatus;

    @SerializedName("gender")
    public int gender;

    @SerializedName("giftCnt")
    public int giftCnt;

    @SerializedName("headUrl")
    public String headUrl;

    @SerializedName("invited")
    public Boolean invited;

    @SerializedName("likeCnt")
    public int likeCnt;

    @SerializedName("medalInfo")
    public AuthorInfo.ProfileMedalInfo medalInfo;

    @SerializedName("member")
    public Boolean member;

    @SerializedName("memberFriendDesc")
    public String memberFriendDesc;

    @SerializedName("memberFriendInfo")
    public MemberFriendInfo memberFriendInfo;

    @SerializedName("memberTag")
    public String memberTag;

    @SerializedName("memberTagIcon")
    public String memberTagIcon;

    @SerializedName("mvp")
    public int mvp;

    /**
     * Gson fills this from either the key "nickName" or the alternate key "name".
     */
    @SerializedName(alternate = {"name"}, value = "nickName")
    public String nickName;

    @SerializedName("onlineInfo")
    public String onlineInfo;

    @SerializedName("rankInfo")
    public String rankInfo;

    /**
     * Null until set; each id is a boxed Long.
     */
    @SerializedName("relatedUids")
    public List<Long> relatedUids;

    @SerializedName("role")
    public int role;

    @SerializedName("roomInfo")
    public SimpleIxreNixInfo roomInfo;

    @SerializedName("showId")
    public String showId;

    @SerializedName("showLargeHeadIcon")
    public boolean showLargeHeadIcon;

    @SerializedName("specialFollow")
    public boolean specialFollow;

    @SerializedName("todayPoints")
    public int todayPoints;

    @SerializedName("totalPoints")
    public int totalPoints;

    @SerializedName("userId")
    public String userId;

    @SerializedName("userLabelInfo")
    public UserLabelInfo userLabelInfo;

    @SerializedName("viceCaptain")
    public boolean viceCaptain;

    @SerializedName("weekGiftVal")
    public int weekGiftVal;

    @SerializedName("weekPoints")
    public int weekPoints;

    @SerializedName("widget")
    public String widget;

    @SerializedName("workCnt")
    public int workCnt;

    /**
     * Nested pair of a description and a user name read from the keys desc and userName. Unlike
     * the outer class it does not extend BaseItem.
     */
    public static class MemberFriendInfo {

        @SerializedName("desc")
        public String desc;

        @SerializedName("userName")
        public String userName;
    }
}
