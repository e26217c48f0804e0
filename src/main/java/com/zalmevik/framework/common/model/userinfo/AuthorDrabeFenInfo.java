/*
 * Holds a band record that Gson fills from server JSON, with nested level, recruiting-group and
 * rank records, and turns it into the TeamInfo model. Several keys accept alternate JSON names, so
 * one object can be filled from payloads that spell a field differently. getDisplayCount picks the
 * count to show. convertToTeamInfo copies a chosen subset of fields, and reads the optional
 * selfInfo, memberGroupInfo and recruitInfo only when they are present. Both methods first let
 * PatchProxy return a value that replaces their own result.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import campus.CampusToolInfo;

public class AuthorDrabeFenInfo extends BaseItem {

    @SerializedName(value = "bandId")
    public String bandId;

    @SerializedName(value = "bandHeadUrl")
    public String bandHeadUrl;

    @SerializedName(value = "name")
    public String name;

    /**
     * Kept as a string from the JSON; getDisplayCount returns it as-is when fansCnt is not
     * positive.
     */
    @SerializedName(value = "memberCnt")
    public String memberCount;

    @SerializedName(value = "backgroundUrl")
    public String backgroundUrl;

    @SerializedName(value = "captainTipsLink")
    public String captainTipsLink;

    @SerializedName(value = "llsid")
    public String llsid;

    /**
     * Gson fills this from whichever of followed, isFollowed or hasFollowed the payload carries,
     * and writes it back out as followed.
     */
    @SerializedName(value = "followed", alternate = {"isFollowed", "hasFollowed"})
    public boolean followed;

    @SerializedName("joinStatus")
    public int joinStatus;

    /**
     * getDisplayCount prefers this over memberCount whenever it is above zero; fansCount is
     * accepted as an alternate key.
     */
    @SerializedName(value = "fansCnt", alternate = {"fansCount"})
    public long fansCnt;

    @SerializedName("members")
    public List<DrabeFenMemberInfo> members;

    @SerializedName("selfInfo")
    public DrabeFenMemberInfo selfInfo;

    @SerializedName(value = "imGroupId")
    public String imGroupId;
    @SerializedName(value = "packTaskInfo")
    public GoldRewardTask packTaskInfo;
    @SerializedName(value = "packTasks")
    public List<GoldRewardTask> packTasks;

    @SerializedName(value = "introduction")
    public String introduction;

    @SerializedName(value = "levelInfo", alternate = {"bandLevelInfo"})
    public TeamLevelInfo levelInfo;

    @SerializedName(value = "inviteStatus")
    public int inviteStatus;

    public boolean enableApply = true;
    public boolean autoPass = false;
    public boolean hideRecruitRadar = false;

    @SerializedName(value = "introductionUpdateTime")
    public long introductionUpdateTime;

    @SerializedName(value = "introductionEditorId")
    public long introductionEditorId;

    @SerializedName(value = "tags")
    public List<String> tags;

    @SerializedName(value = "memberGroupInfo")
    public RecruitInfo memberGroupInfo;

    /**
     * Starts true and is passed straight to TeamInfo by convertToTeamInfo.
     */
    public boolean interestTagEditable = true;

    @SerializedName(value = "interestTag")
    public ArrayList<TeamInterestTag> interestTag;

    @SerializedName("customizationBandBackgroundResponse")
    public DrabeFenWall customizationBandBackgroundResponse;

    @SerializedName("extInfo")
    public DrabeFenExtInfo extInfo;

    @SerializedName("imGroupInfo")
    public DrabeFenGroupInfo imGroupInfo;

    /**
     * Follow and unfollow both start allowed; either alternate key in the payload can turn them
     * off.
     */
    @SerializedName(alternate = {"enableFollow", "followable"}, value = "canFollow")
    public boolean canFollow = true;

    @SerializedName(alternate = {"enableCancelFollow", "unfollowable"}, value = "canUnfollow")
    public boolean canUnfollow = true;

    @SerializedName(value = "recruitingBandCnt")
    public int recruitingBandCnt;

    @SerializedName("recruitInfo")
    public RecruitInfo recruitInfo;

    @SerializedName("bottomInfo")
    public BottomInfo bottomInfo;

    @SerializedName("infoTags")
    public List<BandInfoTag> infoTags;

    @SerializedName("toolInfo")
    public CampusToolInfo toolInfo;

    @SerializedName(value = "bandNo")
    public String bandNumber;

    @SerializedName(value = "roomInfo")
    public List<JalvoFenInfo> roomInfo;

    @SerializedName(value = "bandRankInfo")
    public BandRankInfo bandRankInfo;

    @SerializedName(value = "relationTag")
    public String relationTag;

    /**
     * Has no annotation, and nothing in this class reads it.
     */
    public String bandMoreBtnRedDotVersion;

    public static class TeamLevelInfo extends BaseItem {
        @SerializedName(value = "level")
        public int level;

        @SerializedName(value = "levelColor")
        public String levelColor;

        @SerializedName(value = "levelBackColor")
        public String levelBackColor;

        @SerializedName(value = "levelIcon")
        public String levelIcon;

        @SerializedName(value = "accumulatedPoints")
        public long accumulatedPoints;

        @SerializedName(value = "levelTextColor")
        public String levelTextColor;

        @SerializedName(value = "nextLevel")
        public int nextLevel;

        @SerializedName(value = "maxMemberCnt")
        public int maxMemberCnt;

        @SerializedName(value = "requiredPoints")
        public long requiredPoints;

        @SerializedName("announcementUpdateIconColor")
        public String announcementUpdateIconColor;

        @SerializedName("imInviteCardBadgeUrl")
        public String imInviteCardBadgeUrl;

        public String levelColorF;
        public String levelColorT;
    }

    /**
     * Details of a group the band points to; the outer class holds two of these, memberGroupInfo
     * and recruitInfo, and convertToTeamInfo maps each onto different TeamInfo setters.
     */
    public static class RecruitInfo extends BaseItem {
        @SerializedName("groupName")
        public String groupName;

        @SerializedName("groupType")
        public int groupType;

        @SerializedName("qqNo")
        public String qqNo;

        @SerializedName("qrcodeUrl")
        public String qrcodeUrl;

        @SerializedName("enableGroupNotify")
        public boolean enableGroupNotify;

        @SerializedName("expireTip")
        public String expireTip;
    }

    public static class BandRankInfo extends BaseItem {

        @SerializedName("rank")
        public int rank;

        @SerializedName("icon")
        public String icon;

        @SerializedName("rankTextColor")
        public String rankTextColor;

        @SerializedName("rankColorF")
        public String rankColorF;

        @SerializedName("rankColorT")
        public String rankColorT;
    }

    /**
     * Returns fansCnt as text when it is positive, otherwise memberCount unchanged, which may be
     * null. For example, fansCnt 35 gives "35", and fansCnt 0 with memberCount "12" gives "12".
     */
    public String getDisplayCount() {
        // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // value is returned in place of the body below.
        Object result = PatchProxy.apply(null, this, AuthorDrabeFenInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return fansCnt > 0 ? String.valueOf(fansCnt) : memberCount;
    }

    /**
     * Builds a new TeamInfo from identity, apply settings, introduction, tags and group details;
     * counts, follow state, level and rank are not carried over.
     */
    public TeamInfo convertToTeamInfo() {
        Object result = PatchProxy.apply(null, this, AuthorDrabeFenInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (TeamInfo) result;
        }
        TeamInfo teamInfo = new TeamInfo();
        teamInfo.setId(bandId);
        teamInfo.setName(name);
        // A null head URL becomes an empty string, so TeamInfo never receives a null avatar from
        // here.
        teamInfo.setAvatar(bandHeadUrl == null ? "" : bandHeadUrl);
        teamInfo.setEnableApply(enableApply);
        teamInfo.setAutoPass(autoPass);
        teamInfo.setIntroduction(introduction);
        teamInfo.setTags(tags);
        teamInfo.setInterestTagEditable(interestTagEditable);
        // Without selfInfo the captain flag is not set and keeps whatever TeamInfo starts with.
        if (selfInfo != null) {
            teamInfo.setCaptain(selfInfo.captain);
        }
        teamInfo.setInterestTag(interestTag);
        // Member-group details go to the member-specific setters, including enableGroupNotify.
        if (memberGroupInfo != null) {
            teamInfo.setMemberGroupName(memberGroupInfo.groupName);
            teamInfo.setMemberGroupType(memberGroupInfo.groupType);
            teamInfo.setMemberQqNum(memberGroupInfo.qqNo);
            teamInfo.setMemberQrCodeUrl(memberGroupInfo.qrcodeUrl);
            teamInfo.setEnableGroupNotify(memberGroupInfo.enableGroupNotify);
        }

        // The recruiting group's QR code goes to setQrcodeUrl, not to a recruit-prefixed setter,
        // and its enableGroupNotify is not copied.
        if (recruitInfo != null) {
            teamInfo.setRecruitGroupType(recruitInfo.groupType);
            teamInfo.setRecruitGroupName(recruitInfo.groupName);
            teamInfo.setRecruitQqNum(recruitInfo.qqNo);
            teamInfo.setQrcodeUrl(recruitInfo.qrcodeUrl);
        }

        return teamInfo;
    }
}
