/*
 * Models a user profile that Gson fills from server JSON, along with nested medal, tag and group
 * records, and derives display values from the raw fields. followStatus holds one of the relation
 * constants: hasFollowed, isFollow and hasMutualFollowed read it, and follow() moves it between
 * states when the current user follows or unfollows. Derived getters resolve fallbacks. getAge
 * uses the age field or computes it from birth, getHeadUrl reads the first CDN URL, getShowHeadUrl
 * prefers the static localTempAvatar for the matching user, and getDrabeFenInfo prefers the band
 * in userLabelInfo. toIMUser copies a subset into an IM User, and several methods first let
 * PatchProxy supply a replacement result.
 */
package com.zalmevik.framework.common.model.userinfo;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.zalmevik.framework.common.model.ktv.KtvGiftLevel;
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo;
import com.zalmevik.framework.common.model.ktv.UserBoardInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.date.DateUtil;

public class AuthorInfo extends BaseItem implements Cloneable {

    /**
     * Relation codes stored in followStatus. MY_SELF counts as followed in hasFollowed but not in
     * isFollow, and OTHER_FOLLOW counts as neither.
     */
    public static final int UNKNOWN = -1;
    public static final int NOT_FOLLOW = 0;
    //我关注了他
    public static final int MY_FOLLOW = 1;
    public static final int MY_SELF = 2;
    public static final int MUTUAL_FOLLOW = 3;
    public static final int OTHER_FOLLOW = 4;    //他关注了我
    /**
     * Static, so every instance shares it; getShowHeadUrl returns it, whenever it is non-empty,
     * for the profile whose id matches the userId argument.
     */
    public static String localTempAvatar = "";
    public List<Integer> bindSocialTypes = new ArrayList<>();
    @SerializedName("id")
    public String id = "";
    @SerializedName("showId")
    public String showId = "";
    @SerializedName("nickname")
    public String nickname = "";
    public String realNickname = "";
    @SerializedName("originName")
    public String originName;
    public String aliasName = "";
    public String birth = "";
    public LocationInfo locationInfo;
    @SerializedName("age")
    public int age;
    public String level;
    public String title;
    public String titleImg;
    public String introduction = "";
    @SerializedName("schoolInfo")
    public String schoolInfo;
    @SerializedName("ageInfo")
    public String ageInfo;
    /**
     * Ordered CDN list; getHeadUrl reads only index 0 and setHeadUrl writes only index 0.
     */
    @SerializedName("headUrls")
    public List<CDNUrl> headUrls;
    public String pendantUrl;
    public int mvp;
    public int gender;
    @SerializedName("llsid")
    public String llsid;
    public int showMark;
    public long followingCnt;
    public long fansCnt;
    public long friendCnt;
    public int feedCnt;
    /**
     * Starts at NOT_FOLLOW. setFollowStatus accepts any int, while follow() changes only the four
     * values it checks.
     */
    public int followStatus = NOT_FOLLOW;
    public int imUserType;//机器人的的用户类型

    @SerializedName("groupInfo")
    public GuildInfo guildInfo;

    @SerializedName("karaGroupInfo")
    public GroupInfo authorGroupInfo;

    @SerializedName("hostGroupInfo")
    public GuildInfo hostGroupInfo;
    /**
     * May be null; getDrabeFenInfo returns the band from userLabelInfo first and falls back to
     * this field.
     */
    @SerializedName(value = "bandInfo")
    @Nullable
    public AuthorDrabeFenInfo drabeFenInfo;
    /**
     * Starts as an empty list, which a JSON array or null from the payload can replace.
     */
    @SerializedName("userTags")
    public List<UserTag> userTags = new ArrayList<>();

    @SerializedName("onlineInfo")
    public String onlineInfo;

    @SerializedName("paidVip")
    public boolean paidVip;

    @SerializedName("mvpDesc")
    public String mvpDesc = "";

    @SerializedName("wealthLevelBigIcon")
    public String wealthLevelBigIcon;

    @SerializedName("greatRoomOwner")
    public boolean greatRoomOwner;

    @SerializedName("recoReason")
    public String recoReason;

    @SerializedName("recoReasonType")
    public int recoReasonType;

    @SerializedName("blacked")
    public boolean blacked;

    @SerializedName("blackedBy")
    public boolean blackedBy;

    @SerializedName("enableDanmuBroadcast")
    public boolean enableDanmuBroadcast;

    @SerializedName("hideFans")
    public boolean hideFans;

    @SerializedName("disableDownloadAllWorks")
    public boolean disableDownloadAllWorks;

    @SerializedName("disableBannerPush")
    public boolean disableBannerPush;

    @SerializedName("specialFollow")
    public boolean specialFollow;

    @SerializedName("showHomeFootprint")
    public boolean showHomeFootprint;

    @SerializedName("itemId")
    public String itemId;

    /**
     * Starts at -1 until the payload or a caller sets it; getRelationType returns this value.
     */
    @SerializedName("companionType")
    public int companionType = -1;

    @SerializedName("companionCnt")
    public int companionCnt = 0;

    public KtvGiftLevel giftBoardLevel;
    public List<UserBoardInfo> boardInfo;

    @SerializedName("userAccount")
    public NewGiftMarketInfoResponse.AccountInfo accountInfo;

    @SerializedName("wealthLevel")
    public int wealthLevel;

    @SerializedName("hideWealth")
    public boolean hideWealth;

    @SerializedName("newbie")
    public boolean newbie;

    @SerializedName("userLabelInfo")
    public UserLabelInfo userLabelInfo;

    @SerializedName("cid")
    public String cid;

    @SerializedName("allowSyncKsRelation")
    public boolean allowSyncKsRelation;

    @SerializedName("roomInfo")
    public SimpleIxreNixInfo roomInfo;

    @SerializedName("skinId")
    public String skinId;

    @SerializedName("skinName")
    public String skinName;

    @SerializedName("skinUrl")
    public String skinUrl;

    public VoiceBarrageSkinResource danmuSkin;

    @SerializedName("teenagerModeInfo")
    public TeenagerModeInfo teenagerModeInfo;

    @SerializedName("publishCount")
    public int publishCount;

    @SerializedName("medalInfo")
    public ProfileMedalInfo medalInfo;

    /**
     * Local flag with no JSON name, read by isInvitedDrabeFen and written by setInvitedDrabeFen.
     */
    public boolean isInvitedDrabeFen = false;

    @SerializedName("distanceInfo")
    public String distanceInfo;

    @SerializedName("identifyCheckCmd")
    public IdentityCheckModel identifyCheckCmd;

    /**
     * True for MY_FOLLOW, MUTUAL_FOLLOW and also MY_SELF, so one's own profile reports as
     * followed.
     */
    public boolean hasFollowed() {
        return followStatus == MY_FOLLOW || followStatus == MY_SELF || followStatus == MUTUAL_FOLLOW;
    }

    public boolean hasMutualFollowed() {
        return followStatus == MUTUAL_FOLLOW;
    }

    /**
     * Following turns NOT_FOLLOW into MY_FOLLOW and OTHER_FOLLOW into MUTUAL_FOLLOW, and
     * unfollowing reverses those two moves. Any other state, such as MY_SELF, UNKNOWN or following
     * an already followed user, is left unchanged.
     */
    public void follow(boolean isFollow) {
        if (isFollow) {
            if (followStatus == NOT_FOLLOW) {
                followStatus = MY_FOLLOW;
            } else if (followStatus == OTHER_FOLLOW) {
                followStatus = MUTUAL_FOLLOW;
            }
        } else {
            // Unfollowing always clears the special-follow mark, even when followStatus itself
            // does not change.
            specialFollow = false;
            if (followStatus == MY_FOLLOW) {
                followStatus = NOT_FOLLOW;
            } else if (followStatus == MUTUAL_FOLLOW) {
                followStatus = OTHER_FOLLOW;
            }
        }
    }

    /**
     * True only for MY_FOLLOW and MUTUAL_FOLLOW; unlike hasFollowed, it is false for MY_SELF.
     */
    public boolean isFollow() {
        return followStatus == MY_FOLLOW || followStatus == MUTUAL_FOLLOW;
    }

    /** The SVIP badge: the paid VIP flag. */
    public boolean isSVip() {
        return paidVip;
    }

    /**
     * Any imUserType other than zero counts as official, including the robot values 8, 9 and 10.
     */
    public boolean isOfficial() {
        return imUserType != 0;
    }

    public boolean isRobotFriend() {
        return imUserType == 8;
    }

    public boolean isRobotFriendV2() {
        return imUserType == 9;
    }

    public boolean isRobotFriendV3() {
        return imUserType == 10;
    }

    public boolean isNoTeenRobotUser() {
        // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // value replaces the body's result; the same pattern guards the other patched methods
        // here.
        Object result = PatchProxy.apply(null, this, AuthorInfo.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // True when imUserType is 8, 9 or 10.
        return isRobotFriend() || isRobotFriendV2() || isRobotFriendV3();
    }

    public String getBirth() {
        return birth;
    }

    public AuthorDrabeFenInfo getDrabeFenInfo() {
        Object result = PatchProxy.apply(null, this, AuthorInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (AuthorDrabeFenInfo) result;
        }
        // Uses the band from userLabelInfo only when that object and its band are both non-null;
        // otherwise the drabeFenInfo field is returned, and it may also be null.
        if (userLabelInfo != null && userLabelInfo.getDrabeFenInfo() != null) {
            return userLabelInfo.getDrabeFenInfo();
        }
        return drabeFenInfo;
    }

    public boolean isInvitedDrabeFen() {
        return isInvitedDrabeFen;
    }

    public void setInvitedDrabeFen(boolean invitedDrabeFen) {
        isInvitedDrabeFen = invitedDrabeFen;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getAge() {
        Object result = PatchProxy.apply(null, this, AuthorInfo.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A positive age from the payload wins over anything computed from birth.
        if (age > 0) {
            return String.valueOf(age);
        }

        // With no age and no birth, the result is an empty string rather than "0".
        if (TextUtils.isEmpty(birth)) {
            return "";
        }

        // birth must be "yyyy-MM-dd". The age counts whole years up to today's calendar date.
        try {
            Calendar birthDay = Calendar.getInstance();
            birthDay.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birth));
            Calendar today = Calendar.getInstance();
            int years = today.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR);
            // The year difference drops by one while today's month and day are still before the
            // birth month and day. For example, someone born on month 8 day 20, checked on month 8
            // day 19 of a year 24 later, gives 24 minus 1, so 23; on day 20 it stays 24.
            if (today.get(Calendar.MONTH) < birthDay.get(Calendar.MONTH)
                    || (today.get(Calendar.MONTH) == birthDay.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH))) {
                years--;
            }
            return String.valueOf(years);
        } catch (ParseException e) {
            // If birth does not parse as yyyy-MM-dd, the age comes from DateUtil's day count
            // divided by 365 with integer division, so 9000 days gives 24.
            return String.valueOf(
                    DateUtil.daysBetween(birth, DateUtil.currentDate(), "yyyy-MM-dd") / 365);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public boolean isNewUser() {
        return newbie;
    }

    public GroupInfo getAuthorGroupInfo() {
        return authorGroupInfo;
    }

    @Override
    @NonNull
    public AuthorInfo clone() throws CloneNotSupportedException {
        Object result = PatchProxy.apply(null, this, AuthorInfo.class, "8");
        if (result != PatchProxyResult.class) {
            return (AuthorInfo) result;
        }
        return (AuthorInfo) super.clone();
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * A null or empty headUrls list gives an empty string.
     */
    public String getHeadUrl() {
        Object result = PatchProxy.apply(null, this, AuthorInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (headUrls == null || headUrls.isEmpty()) {
            return "";
        }
        return headUrls.get(0).getUrl();
    }

    /**
     * Overwrites the URL of the first CDN entry in place. When the list is null or empty nothing
     * is stored, so a later getHeadUrl still returns an empty string.
     */
    public void setHeadUrl(String mUrl) {
        if (PatchProxy.applyVoidOneRefs(mUrl, this, AuthorInfo.class, "6")) {
            return;
        }
        if (headUrls == null || headUrls.isEmpty()) {
            return;
        }
        headUrls.get(0).mUrl = mUrl;
    }

    public String getShowHeadUrl(String userId) {
        Object result = PatchProxy.applyOneRefs(userId, this, AuthorInfo.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // TextUtils.equals treats two nulls as equal, so a non-empty localTempAvatar wins only
        // when userId matches this profile's id.
        if (TextUtils.equals(userId, id)) {
            if (!TextUtils.isEmpty(localTempAvatar)) {
                return localTempAvatar;
            }
        }
        return getHeadUrl();
    }

    public List<CDNUrl> getHeadUrls() {
        return headUrls;
    }

    public void setHeadUrls(List<CDNUrl> headUrls) {
        this.headUrls = headUrls;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickname() {
        Object result = PatchProxy.apply(null, this, AuthorInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A null nickname becomes an empty string, and any other nickname is trimmed of
        // surrounding whitespace; toIMUser reads the raw field, so it gets the untrimmed value.
        if (nickname == null) {
            return "";
        }
        return nickname.trim();
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getFollowingCnt() {
        return followingCnt;
    }

    public void setFollowingCnt(long followingCnt) {
        this.followingCnt = followingCnt;
    }

    public long getFansCnt() {
        return fansCnt;
    }

    public void setFansCnt(long fansCnt) {
        this.fansCnt = fansCnt;
    }

    public int getFeedCnt() {
        return feedCnt;
    }

    public void setFeedCnt(int feedCnt) {
        this.feedCnt = feedCnt;
    }

    public long getFriendCnt() {
        return friendCnt;
    }

    public void setFriendCnt(long friendCnt) {
        this.friendCnt = friendCnt;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getImUserType() {
        return imUserType;
    }

    public void setImUserType(int imUserType) {
        this.imUserType = imUserType;
    }

    public int getMvp() {
        return mvp;
    }

    public void setMvp(int mvp) {
        this.mvp = mvp;
    }

    public int getShowMark() {
        return showMark;
    }

    public void setShowMark(int showMark) {
        this.showMark = showMark;
    }

    public int getRelationType() {
        return companionType;
    }

    /**
     * Copies id, the raw nickname, gender, block flags, IM type and follow status into a new IM
     * User. The avatar goes through getHeadUrl, so it is empty rather than null when there are no
     * head URLs.
     */
    public User toIMUser() {
        Object result = PatchProxy.apply(null, this, AuthorInfo.class, "9");
        if (result != PatchProxyResult.class) {
            return (User) result;
        }
        User user = new User();
        user.userId = id;
        user.name = nickname;
        user.gender = gender;
        user.avatar = getHeadUrl();
        user.blacked = blacked;
        user.blackedBy = blackedBy;
        user.imUserType = imUserType;
        user.followStatus = followStatus;
        return user;
    }

    /**
     * Returns the worn medal's widget URL, or an empty string when medalInfo, the worn medal or
     * its widget is null; the pendantUrl field is not consulted.
     */
    public String getUserPendantUrl() {
        if (medalInfo != null && medalInfo.wearing != null && medalInfo.wearing.widget != null) {
            return medalInfo.wearing.widget;
        }
        return "";
    }

    /**
     * One medal record. By its own comment, grantStatus is 0 when not yet granted and 1 when
     * granted, and getFirstMedal selects on 0.
     */
    public static class MedalInfo extends BaseItem {

        public static final int TYPE_NOT_GRANTED = 0;
        public static final int TYPE_GRANTED = 1;
        public static final int TYPE_WEARING = 2;
        @SerializedName("medalId")
        public long medalId;

        @SerializedName("type")
        public int type;

        @SerializedName("name")
        public String name;

        @SerializedName("condition")
        public String condition;

        @SerializedName("status")
        public int status;

        @SerializedName("targetCnt")
        public int targetCnt;

        @SerializedName("finishCnt")
        public int finishCnt;

        @SerializedName("grantTime")
        public long grantTime;

        @SerializedName("group")
        public int group;

        @SerializedName("grantToast")
        public String grantToast;

        @SerializedName("widget")
        public String widget;

        @SerializedName("pureWidget")
        public String pureWidget;

        @SerializedName("selfGrantStatus")
        public int selfGrantStatus;

        //0:未获得 1:已获得
        @SerializedName("grantStatus")
        public int grantStatus;

        /**
         * Filled from the jumpInfo key; in each entry, name accepts either desc or text.
         */
        @SerializedName("jumpInfo")
        public List<ShortLinkInfo> shortLink = new ArrayList<>();

        @SerializedName("curRoomId")
        public String curRoomId;

        public static class ShortLinkInfo extends BaseItem {
            @SerializedName(value = "desc", alternate = {"text"})
            public String name;

            @SerializedName("url")
            public String shortLink;
        }
    }

    /**
     * A medal group split into granted and unreached lists, both starting empty. The count methods
     * and getFirstMedal need both lists to be non-null.
     */
    public static class MedalGroupInfo extends BaseItem {
        @SerializedName("groupName")
        public String groupName;

        @SerializedName("granted")
        public List<MedalInfo> granted = new ArrayList<>();

        @SerializedName("unreached")
        public List<MedalInfo> unreached = new ArrayList<>();

        @SerializedName("groupType")
        public int groupType;

        /**
         * Total medals in the group is granted plus unreached; for example, 3 granted and 5
         * unreached give 8.
         */
        public int getTaskSum() {
            Object result = PatchProxy.apply(null, this, MedalGroupInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return granted.size() + unreached.size();
        }

        /**
         * The completed count is the size of granted, so with the example above progress reads 3
         * of 8.
         */
        public int getTaskComplete() {
            Object result = PatchProxy.apply(null, this, MedalGroupInfo.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return granted.size();
        }

        /**
         * Returns the first unreached medal with grantStatus 0, in list order, or null when none
         * matches or the list is empty.
         */
        public MedalInfo getFirstMedal() {
            Object result = PatchProxy.apply(null, this, MedalGroupInfo.class, "3");
            if (result != PatchProxyResult.class) {
                return (MedalInfo) result;
            }
            MedalInfo firstMedal = null;
            for (MedalInfo info : unreached) {
                if (info.grantStatus == 0) {
                    firstMedal = info;
                    break;
                }
            }
            return firstMedal;
        }

        public List<MedalInfo> getGrantedMetal() {
            return granted;
        }
    }

    public static class ProfileMedalInfo extends BaseItem {
        @SerializedName("wearing")
        public MedalInfo wearing;
    }

    /**
     * Display tag for a profile. tagType picks one of the TYPE_* kinds and defaults to
     * TYPE_NORMAL, while guideText, type and linkUrl have no JSON names.
     */
    public static class UserTag extends BaseItem {
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_SEX = 1;
        public static final int TYPE_AGE = 2;
        public static final int TYPE_ADD = 3;
        public static final int TYPE_ADD_RICH = 4;
        public static final int TYPE_MORE = 5;

        @SerializedName("tag")
        public String tag;

        @SerializedName("iconUrl")
        public String iconUrl;

        @SerializedName("highlight")
        public boolean highlight;

        @SerializedName("category")
        public String category;

        @SerializedName("subCategory")
        public String subCategory;

        public int tagType = TYPE_NORMAL;

        public String guideText;

        public int type;

        public String linkUrl;

        /**
         * Builds a tag with the given tagType; all other fields keep their defaults.
         */
        public UserTag(int tagType) {
            this.tagType = tagType;
        }

        @Keep
        public UserTag() {
        }
    }

    /**
     * 群组信息
     */
    public static class GuildInfo extends BaseItem {
        /**
         * The outer class reads this type from both the groupInfo and hostGroupInfo keys.
         */
        @SerializedName("memberCnt")
        public int memberCount;

        @SerializedName("finishedMemberCnt")
        public int finishedMemberCount;
    }
}
