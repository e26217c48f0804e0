/*
 * Models a user profile decoded by Gson from server responses, with nested types for guild, medal
 * and tag data. Most fields map straight to JSON keys. Several getters (wealth level and icons,
 * mvp, newbie, paid vip, getDrabeFenInfo) first look in the nested userLabelInfo and fall back to
 * the flat fields. followStatus holds one of the relation constants, and follow moves it locally.
 * toIMUser copies a subset into a User, and clone gives a shallow copy that shares lists and
 * nested objects with the source.
 */
package com.kwai.hisense.framework.model.userinfo;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kwai.hisense.framework.model.gift.NewGiftMarketInfoResponse;
import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.hisense.framework.model.ktv.KtvGiftLevel;
import com.kwai.hisense.framework.model.ktv.SimpleIxreNixInfo;
import com.kwai.hisense.framework.model.ktv.UserBoardInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.date.DateUtil;

/**
 * Cloneable is what lets clone below call Object.clone without it throwing.
 */
public class AuthorInfo extends BaseItem implements Cloneable {
    /**
     * Values for followStatus; follow pairs NOT_FOLLOW with MY_FOLLOW and OTHER_FOLLOW with
     * MUTUAL_FOLLOW, and never changes UNKNOWN or MY_SELF.
     */
    public static final int UNKNOWN = -1;
    public static final int NOT_FOLLOW = 0;
    public static final int MY_FOLLOW = 1;
    public static final int MY_SELF = 2;
    public static final int MUTUAL_FOLLOW = 3;
    public static final int OTHER_FOLLOW = 4;

    /**
     * Static, so one value is shared by every instance; getShowHeadUrl shows it in place of the
     * server avatar when the ids match and it is non-empty.
     */
    public static String localTempAvatar = "";

    @SerializedName("id")
    public String id = "";

    @SerializedName("showId")
    public String showId = "";

    @SerializedName("nickname")
    public String nickname = "";

    @SerializedName("gender")
    public int gender;

    @SerializedName("birth")
    public String birth = "";

    @SerializedName("zodiac")
    public String zodiac = "";

    /**
     * May stay null when the key is missing; getHeadUrl and setHeadUrl both check for that and use
     * only the first entry.
     */
    @SerializedName("headUrls")
    public List<CDNUrl> headUrls;

    @SerializedName("locale")
    public String locale = "";

    @SerializedName("introduction")
    public String introduction = "";

    @SerializedName("level")
    public String level;

    /**
     * No annotation, so Gson reads it from the key locationInfo, the field name; giftBoardLevel
     * below works the same way.
     */
    public LocationInfo locationInfo;

    @SerializedName("mvp")
    public int mvp;

    @SerializedName("mvpDesc")
    public String mvpDesc = "";

    @SerializedName("newbie")
    public boolean newbie;

    @SerializedName("followingCnt")
    public long followingCnt;

    @SerializedName("fansCnt")
    public long fansCnt;

    @SerializedName("feedCnt")
    public int feedCnt;

    public KtvGiftLevel giftBoardLevel;

    /**
     * Starts at NOT_FOLLOW, which stays when the response has no followStatus key.
     */
    @SerializedName("followStatus")
    public int followStatus = NOT_FOLLOW;

    @SerializedName("createTime")
    public long createTime;

    @SerializedName("imUserType")
    public int imUserType;

    @SerializedName("blacked")
    public boolean blacked;

    @SerializedName("blackedBy")
    public boolean blackedBy;

    @SerializedName("showMark")
    public int showMark;

    @SerializedName("title")
    public String title;

    @SerializedName("likedMe")
    public boolean likedMe;

    @SerializedName("titleImg")
    public String titleImg;

    @SerializedName("llsid")
    public String llsid;

    @SerializedName("pendantUrl")
    public String pendantUrl;

    @SerializedName("recommendDesc")
    public String recommendDesc = "";

    /**
     * The JSON key followSource lands in followOrigin.
     */
    @SerializedName("followSource")
    public String followOrigin;

    @SerializedName("disableBannerPush")
    public boolean disableBannerPush;

    @SerializedName("boardInfo")
    public List<UserBoardInfo> boardInfo;

    @SerializedName("wealthLevel")
    public int wealthLevel;

    @SerializedName("roomInfo")
    public SimpleIxreNixInfo roomInfo;

    @SerializedName("wealthLevelBigIcon")
    public String wealthLevelBigIcon;

    @SerializedName("wealthLevelSmallIcon")
    public String wealthLevelSmallIcon;

    /**
     * The key userAccount lands in accountInfo, a type nested in NewGiftMarketInfoResponse.
     */
    @SerializedName("userAccount")
    public NewGiftMarketInfoResponse.AccountInfo accountInfo;

    @SerializedName("itemId")
    public String itemId;

    @SerializedName("age")
    public int age;

    @SerializedName("hideWealth")
    public boolean hideWealth;

    @SerializedName("paidVip")
    public boolean paidVip;

    @SerializedName("publishCount")
    public int publishCount;

    /**
     * The key groupInfo fills guildInfo, while karaGroupInfo further down fills authorGroupInfo;
     * the two are different types.
     */
    @SerializedName("groupInfo")
    public GuildInfo guildInfo;

    @SerializedName("skinName")
    public String skinName;

    @SerializedName("skinUrl")
    public String skinUrl;

    /**
     * Starts empty, so a response without this key leaves an empty list rather than null; userTags
     * below works the same way.
     */
    @SerializedName("bindSocialTypes")
    public List<Integer> bindSocialTypes = new ArrayList<>();

    @SerializedName("schoolInfo")
    public String schoolInfo;

    @SerializedName("ageInfo")
    public String ageInfo;

    @SerializedName("userTags")
    public List<UserTag> userTags = new ArrayList<>();

    @SerializedName("hideFans")
    public boolean hideFans;

    @SerializedName("skinId")
    public String skinId;

    @SerializedName("greatRoomOwner")
    public boolean greatRoomOwner;

    @SerializedName("enableDanmuBroadcast")
    public boolean enableDanmuBroadcast;

    @SerializedName("medalInfo")
    public ProfileMedalInfo medalInfo;

    @SerializedName("recoReason")
    public String recoReason;

    @SerializedName("recoReasonType")
    public int recoReasonType;

    @SerializedName("followingOfficialCnt")
    public long followingOfficialCnt;

    /**
     * Filled from bandInfo; getDrabeFenInfo returns it only when userLabelInfo carries none.
     */
    @SerializedName("bandInfo")
    @Nullable
    public AuthorDrabeFenInfo drabeFenInfo;

    @SerializedName("teenagerModeInfo")
    public TeenagerModeInfo teenagerModeInfo;

    @SerializedName("karaGroupInfo")
    public GroupInfo authorGroupInfo;

    @SerializedName("cid")
    public String cid;

    @SerializedName("distanceInfo")
    public String distanceInfo;

    @SerializedName("userLabelInfo")
    public UserLabelInfo userLabelInfo;

    @SerializedName("allowSyncKsRelation")
    public boolean allowSyncKsRelation;

    @SerializedName("onlineInfo")
    public String onlineInfo;

    @SerializedName("originName")
    public String originName;

    /**
     * No annotation, so Gson would use the field name as the key; it defaults to false and
     * setInvitedDrabeFen changes it.
     */
    public boolean isInvitedDrabeFen = false;

    /**
     * Updates followStatus locally after a follow (true) or unfollow (false): OTHER_FOLLOW plus a
     * follow becomes MUTUAL_FOLLOW, and MUTUAL_FOLLOW plus an unfollow goes back to OTHER_FOLLOW.
     * Repeating the same call changes nothing, and any other state is left alone.
     */
    public void follow(boolean hasFollow) {
        if (hasFollow) {
            if (followStatus == NOT_FOLLOW) {
                followStatus = MY_FOLLOW;
            } else if (followStatus == OTHER_FOLLOW) {
                followStatus = MUTUAL_FOLLOW;
            }
        } else {
            if (followStatus == MY_FOLLOW) {
                followStatus = NOT_FOLLOW;
            } else if (followStatus == MUTUAL_FOLLOW) {
                followStatus = OTHER_FOLLOW;
            }
        }
    }

    /**
     * Returns the server age when positive, otherwise works it out from birth as yyyy-MM-dd, and
     * returns an empty string when both are missing; an age of 0 is treated as missing.
     */
    public String getAge() {
        if (age > 0) {
            return String.valueOf(age);
        }

        if (!TextUtils.isEmpty(birth)) {
            try {
                Calendar birthDay = Calendar.getInstance();
                // Locale.US keeps the numeric pattern independent of the device locale; a string
                // that does not match throws ParseException into the fallback below.
                birthDay.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birth));
                Calendar today = Calendar.getInstance();
                int years = today.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR);
                // Takes off one year when this year's birthday is still ahead: a year difference
                // of 24 with the same month and today's day 14 before the birth day 15 gives 23.
                if (today.get(Calendar.MONTH) < birthDay.get(Calendar.MONTH)
                        || (today.get(Calendar.MONTH) == birthDay.get(Calendar.MONTH)
                        && today.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH))) {
                    years--;
                }
                return String.valueOf(years);
            } catch (ParseException e) {
                // Fallback: the day count from DateUtil divided by 365 and truncated, so 8000 days
                // gives 21; leap days are ignored.
                return String.valueOf(DateUtil.daysBetween(birth,
                        DateUtil.currentDate(), "yyyy-MM-dd") / 365L);
            }
        }

        return "";
    }

    public GroupInfo getAuthorGroupInfo() {
        return authorGroupInfo;
    }

    public String getBirth() {
        return birth;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getFansCnt() {
        return fansCnt;
    }

    public int getFeedCnt() {
        return feedCnt;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public long getFollowingCnt() {
        return followingCnt;
    }

    public long getFollowingOfficialCnt() {
        return followingOfficialCnt;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Only the first CDN entry is used; a null or empty list gives an empty string rather than
     * null.
     */
    public String getHeadUrl() {
        if (headUrls != null && !headUrls.isEmpty()) {
            return headUrls.get(0).getUrl();
        }
        return "";
    }

    public List<CDNUrl> getHeadUrls() {
        return headUrls;
    }

    public String getId() {
        return id;
    }

    public int getImUserType() {
        return imUserType;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLevel() {
        return level;
    }

    public String getLocale() {
        return locale;
    }

    public int getMvp() {
        return mvp;
    }

    public String getMvpDesc() {
        return mvpDesc;
    }

    public String getNickname() {
        // Trimmed and never null; toIMUser copies the untrimmed field instead.
        return nickname == null ? "" : nickname.trim();
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public String getShowHeadUrl(String id) {
        // TextUtils.equals treats two nulls as equal, so a null id matches an author whose id is
        // null.
        if (TextUtils.equals(id, this.id) && !TextUtils.isEmpty(localTempAvatar)) {
            return localTempAvatar;
        } else {
            return getHeadUrl();
        }
    }

    public String getShowId() {
        return showId;
    }

    public int getShowMark() {
        return showMark;
    }

    @Nullable
    public AuthorDrabeFenInfo getDrabeFenInfo() {
        // The nested label info wins when it has a value; the flat bandInfo field is the fallback.
        if (userLabelInfo != null && userLabelInfo.getDrabeFenInfo() != null) {
            return userLabelInfo.getDrabeFenInfo();
        }
        return drabeFenInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public int getWealthLevel() {
        // Nested wealth info wins here, but for the two icon getters below the flat field wins
        // unless it is empty.
        if (userLabelInfo != null && userLabelInfo.getWealthInfo() != null) {
            return userLabelInfo.getWealthInfo().getWealthLevel();
        }
        return wealthLevel;
    }

    public String getWealthLevelBigIcon() {
        // The nested icon is used only when this field is null or empty and wealth info exists.
        if (userLabelInfo != null
                && userLabelInfo.getWealthInfo() != null
                && TextUtils.isEmpty(wealthLevelBigIcon)) {
            return userLabelInfo.getWealthInfo().getWealthLevelBigIcon();
        }
        return wealthLevelBigIcon;
    }

    public String getWealthLevelSmallIcon() {
        if (userLabelInfo != null
                && userLabelInfo.getWealthInfo() != null
                && TextUtils.isEmpty(wealthLevelSmallIcon)) {
            return userLabelInfo.getWealthInfo().getWealthLevelSmallIcon();
        }
        return wealthLevelSmallIcon;
    }

    public String getZodiac() {
        return zodiac;
    }

    /**
     * MY_SELF counts as followed; OTHER_FOLLOW, NOT_FOLLOW and UNKNOWN do not.
     */
    public boolean hasFollowed() {
        return followStatus == MY_FOLLOW
                || followStatus == MY_SELF
                || followStatus == MUTUAL_FOLLOW;
    }

    public boolean hasMutualFollowed() {
        return followStatus == MUTUAL_FOLLOW;
    }

    public boolean isInvitedDrabeFen() {
        return isInvitedDrabeFen;
    }

    /**
     * Returns an int; the nested Integer is checked for null before unboxing, falling back to mvp.
     */
    public int isMvp() {
        if (userLabelInfo != null && userLabelInfo.getMvp() != null) {
            return userLabelInfo.getMvp();
        }
        return mvp;
    }

    /**
     * The nested newbie flag wins when set; the flat newbie key is the fallback, as in isSVip
     * below.
     */
    public boolean isNewUser() {
        if (userLabelInfo != null && userLabelInfo.getNewbie() != null) {
            return userLabelInfo.getNewbie();
        }
        return newbie;
    }

    public boolean isOfficial() {
        // Any nonzero imUserType counts, not one particular value.
        return imUserType != 0;
    }

    public boolean isSVip() {
        if (userLabelInfo != null && userLabelInfo.getPaidVip() != null) {
            return userLabelInfo.getPaidVip();
        }
        return paidVip;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCreateTime(long date) {
        this.createTime = date;
    }

    public void setFansCnt(long fansCnt) {
        this.fansCnt = fansCnt;
    }

    public void setFeedCnt(int feedCnt) {
        this.feedCnt = feedCnt;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setFollowingCnt(long followingCnt) {
        this.followingCnt = followingCnt;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Rewrites the url of the first CDN entry in place. With a null or empty list the url is
     * dropped, and because clone shares the list, a clone and its source both see the change.
     */
    public void setHeadUrl(String url) {
        if (headUrls != null && !headUrls.isEmpty()) {
            headUrls.get(0).mUrl = url;
        }
    }

    public void setHeadUrls(List<CDNUrl> headUrls) {
        this.headUrls = headUrls;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImUserType(int imUserType) {
        this.imUserType = imUserType;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setInvitedDrabeFen(boolean isInvitedDrabeFen) {
        this.isInvitedDrabeFen = isInvitedDrabeFen;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMvp(int mvp) {
        this.mvp = mvp;
    }

    public void setMvpDesc(String mvpDesc) {
        this.mvpDesc = mvpDesc;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRecommendDesc(String text) {
        this.recommendDesc = text;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setShowMark(int showMark) {
        this.showMark = showMark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    /**
     * Copies identity, relation and block flags into a User; avatar comes from getHeadUrl, so it
     * is an empty string when no head urls exist.
     */
    public User toIMUser() {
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
     * Object.clone copies fields one level deep: lists such as headUrls and userTags and nested
     * objects are shared with the source, so copy them before changing them on a clone.
     */
    @NonNull
    @Override
    public AuthorInfo clone() throws CloneNotSupportedException {
        return (AuthorInfo) super.clone();
    }

    /**
     * Member counts from the groupInfo key.
     */
    public static class GuildInfo extends BaseItem {

        @SerializedName("memberCnt")
        public int memberCount;

        @SerializedName("finishedMemberCnt")
        public int finishedMemberCount;

    }

    public static class MedalGroupInfo  extends BaseItem {
        @SerializedName("groupName")
        public String groupName;

        @SerializedName("groupType")
        public int groupType;

        /**
         * Both lists start empty, so the helpers below work when a key is missing.
         */
        @SerializedName("granted")
        public List<MedalInfo> granted = new ArrayList<>();

        @SerializedName("unreached")
        public List<MedalInfo> unreached = new ArrayList<>();

        /**
         * Scans unreached in order and returns the first medal with grantStatus 0, or null when
         * none has it.
         */
        public MedalInfo getFirstMedal() {
            for (MedalInfo medal : unreached) {
                if (medal.grantStatus == 0) {
                    return medal;
                }
            }
            return null;
        }

        public List<MedalInfo> getGrantedMetal() {
            return granted;
        }

        /**
         * With two granted and one unreached medal, this gives 2 and getTaskSum gives 3.
         */
        public int getTaskComplete() {
            return granted.size();
        }

        public int getTaskSum() {
            return granted.size() + unreached.size();
        }
    }

    /**
     * Holds only the medal being worn, from the wearing key.
     */
    public static class ProfileMedalInfo extends BaseItem {
        @SerializedName("wearing")
        public MedalInfo wearing;
    }

    public static class MedalInfo extends BaseItem {

        public static final int TYPE_NOT_GRANTED = 0;
        public static final int TYPE_GRANTED = 1;
        public static final int TYPE_WEARING = 2;

        @SerializedName("type")
        public int type;

        @SerializedName("name")
        public String name;

        @SerializedName("widget")
        public String widget;

        @SerializedName("medalId")
        public long medalId;

        @SerializedName("finishCnt")
        public int finishCnt;

        @SerializedName("targetCnt")
        public int targetCnt;

        @SerializedName("grantTime")
        public long grantTime;

        @SerializedName("grantToast")
        public String grantToast;

        @SerializedName("group")
        public int group;

        @SerializedName("condition")
        public String condition;

        @SerializedName("pureWidget")
        public String pureWidget;

        @SerializedName("curRoomId")
        public String curRoomId;

        @SerializedName("status")
        public int status;

        @SerializedName("grantStatus")
        public int grantStatus;

        @SerializedName("selfGrantStatus")
        public int selfGrantStatus;

        @SerializedName("jumpInfo")
        public List<ShortLinkInfo> shortLink = new ArrayList<>();

        public static class ShortLinkInfo extends BaseItem {
            /**
             * Read from desc, or from text when that key is used.
             */
            @SerializedName(value = "desc", alternate = "text")
            public String name;

            @SerializedName("url")
            public String shortLink;
        }
    }

    public static class UserTag extends BaseItem {

        /**
         * Values for tagType, which the second constructor sets and which is otherwise TYPE_NORMAL
         * unless the JSON has a tagType key.
         */
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_SEX = 1;
        public static final int TYPE_AGE = 2;
        public static final int TYPE_ADD = 3;
        public static final int TYPE_ADD_RICH = 4;
        public static final int TYPE_MORE = 5;

        @Keep
        public UserTag() {

        }

        public UserTag(int tagType) {
            this.tagType = tagType;
        }

        @SerializedName("category")
        public String category;

        @SerializedName("subCategory")
        public String subCategory;

        @SerializedName("tag")
        public String tag;

        @SerializedName("iconUrl")
        public String iconUrl;

        @SerializedName("highlight")
        public boolean highlight;

        public int tagType = TYPE_NORMAL;
    }
}
