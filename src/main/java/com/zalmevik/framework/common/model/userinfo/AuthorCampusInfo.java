/*
 * Gson data model in which each @SerializedName ties a JSON key to a field, sometimes under a
 * different Java name, for example bandNo to bandNumber and memberCnt to memberCount. It extends
 * BaseCampusInfo and nests RecruitInfo and TeamLevelInfo, which extend BaseItem and so also gain
 * toJson.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.Banner;
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import campus.CampusToolInfo;

public class AuthorCampusInfo extends BaseCampusInfo {
    @SerializedName(value = "backgroundUrl")
    public String backgroundUrl;
    /**
     * Only the annotation value has to match the JSON key bandNo; the Java field name can differ,
     * as it does here.
     */
    @SerializedName(value = "bandNo")
    public String bandNumber;
    /**
     * This field has no annotation, so Gson uses the field name banners as its key, and renaming
     * the field changes the key.
     */
    public List<Banner> banners;
    @SerializedName(value = "captainTipsLink")
    public String captainTipsLink;
    @SerializedName(value = "extInfo")
    public DrabeFenExtInfo extInfo;
    @SerializedName(value = "headUrl")
    public String headUrl;
    @SerializedName(value = "imGroupId")
    public String imGroupId;
    @SerializedName(value = "introduction")
    public String introduction;
    @SerializedName(value = "joinTime")
    public String joinTime;
    @SerializedName(value = "joined")
    public boolean joined;
    @SerializedName(value = "levelInfo")
    public TeamLevelInfo levelInfo;
    /**
     * Filled from the key memberCnt; if the key is missing, the int stays 0 rather than null.
     */
    @SerializedName(value = "memberCnt")
    public int memberCount;
    @SerializedName(value = "members")
    public List<DrabeFenMemberInfo> members;
    @SerializedName(value = "role")
    public int role;
    @SerializedName(value = "tags")
    public List<String> tags;
    @SerializedName(value = "packTasks")
    public List<GoldRewardTask> packTasks;
    @SerializedName(value = "selfInfo")
    public DrabeFenMemberInfo selfInfo;
    @SerializedName(value = "activityTabs")
    public List<CampusActivityInfo> activityTabs;
    @SerializedName(value = "roomInfo")
    public List<JalvoFenInfo> roomInfo;
    @SerializedName(value = "recruitInfo")
    public RecruitInfo recruitInfo;

    @SerializedName(value = "llsid")
    public String llsid;

    @SerializedName(value = "toolInfo")
    public CampusToolInfo toolInfo;

    /**
     * Recruiting details read from recruitInfo; if their keys are absent, groupType stays 0 and
     * enableGroupNotify stays false.
     */
    public static class RecruitInfo extends BaseItem {
        @SerializedName(value = "groupName")
        public String groupName;
        @SerializedName(value = "qqNo")
        public String qqNo;
        @SerializedName(value = "qrcodeUrl")
        public String qrcodeUrl;
        @SerializedName(value = "groupType")
        public int groupType;
        @SerializedName(value = "expireTip")
        public String expireTip;
        @SerializedName(value = "enableGroupNotify")
        public boolean enableGroupNotify;
    }

    /**
     * Level data read from levelInfo; levelColor and levelBackColor stay strings as received, and
     * int fields such as requiredPoints stay 0 when their keys are absent.
     */
    public static class TeamLevelInfo extends BaseItem {
        @SerializedName(value = "accumulatedPoints")
        public int accumulatedPoints;
        @SerializedName(value = "level")
        public int level;
        @SerializedName(value = "levelBackColor")
        public String levelBackColor;
        @SerializedName(value = "levelColor")
        public String levelColor;
        @SerializedName(value = "levelIcon")
        public String levelIcon;
        @SerializedName(value = "nextLevel")
        public int nextLevel;
        @SerializedName(value = "requiredPoints")
        public int requiredPoints;
    }
}
