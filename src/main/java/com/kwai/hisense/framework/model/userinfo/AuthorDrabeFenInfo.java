/*
 * Holds a team record that Gson reads from a server response, with nested level, group, member,
 * task, room and tool data, and turns its core fields into a TeamInfo through convertToTeamInfo.
 * The member group and the recruit group share the RecruitInfo shape but are read from different
 * JSON keys. Only the identity, profile, apply and group fields reach TeamInfo; members, level,
 * tasks, rooms and tool data stay on this object.
 */
package com.kwai.hisense.framework.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.kwai.hisense.framework.model.ktv.JalvoFenInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;


import java.util.List;
import java.util.Objects;

public class AuthorDrabeFenInfo extends BaseItem {
    @SerializedName("llsid") public String llsid;
    @SerializedName("bandId") public String bandId;
    /**
     * The Java name differs from the JSON key "bandNo", so match server payloads by the serialized
     * name.
     */
    @SerializedName("bandNo") public String bandNumber;
    @SerializedName("name") public String name;
    @SerializedName("backgroundUrl") public String backgroundUrl;
    @SerializedName("bandHeadUrl") public String bandHeadUrl;
    @SerializedName("members") public List<DrabeFenMemberInfo> members;
    @SerializedName("selfInfo") public DrabeFenMemberInfo selfInfo;
    @SerializedName("introduction") public String introduction;
    @SerializedName("tags") public List<String> tags;
    /**
     * Starts as true, so a payload without this key leaves applying enabled, provided Gson builds
     * the object through the no-argument constructor.
     */
    @SerializedName("enableApply") public boolean enableApply = true;
    @SerializedName("memberGroupInfo") public RecruitInfo memberGroupInfo;
    @SerializedName("recruitInfo") public RecruitInfo recruitInfo;
    /**
     * The count comes from "memberCnt" as a string, not an int, so callers must parse it
     * themselves.
     */
    @SerializedName("memberCnt") public String memberCount;
    @SerializedName("joinStatus") public int joinStatus;
    @SerializedName("inviteStatus") public int inviteStatus;
    @SerializedName("hideRecruitRadar") public boolean hideRecruitRadar = false;
    @SerializedName("levelInfo") public TeamLevelInfo levelInfo;
    @SerializedName("extInfo") public DrabeFenExtInfo extInfo;
    @SerializedName("captainTipsLink") public String captainTipsLink;
    @SerializedName("packTasks") public List<GoldRewardTask> packTasks;
    @SerializedName("packTaskInfo") public GoldRewardTask packTaskInfo;
    @SerializedName("roomInfo") public List<JalvoFenInfo> roomInfo;
    @SerializedName("toolInfo") public TeamToolInfo toolInfo;

    public static class TeamLevelInfo extends BaseItem {
        @SerializedName("level") public int level;
        @SerializedName("accumulatedPoints") public int accumulatedPoints;
        @SerializedName("requiredPoints") public int requiredPoints;
        @SerializedName("nextLevel") public int nextLevel;
        @SerializedName("levelIcon") public String levelIcon;
        @SerializedName("levelColor") public String levelColor;
        @SerializedName("levelBackColor") public String levelBackColor;
    }

    /**
     * Builds a new TeamInfo on each call, with bandId as the id and bandHeadUrl as the avatar.
     * When memberGroupInfo or recruitInfo is null, its block is skipped and the matching TeamInfo
     * fields keep whatever TeamInfo starts with.
     */
    public TeamInfo convertToTeamInfo() {
        TeamInfo teamInfo = new TeamInfo();
        teamInfo.setId(bandId);
        teamInfo.setName(name);
        teamInfo.setAvatar(bandHeadUrl);
        teamInfo.setEnableApply(enableApply);
        teamInfo.setIntroduction(introduction);
        teamInfo.setTags(tags);
        if (Objects.nonNull(memberGroupInfo)) {
            teamInfo.setMemberGroupName(memberGroupInfo.groupName);
            teamInfo.setMemberGroupType(memberGroupInfo.groupType);
            teamInfo.setMemberQqNum(memberGroupInfo.qqNo);
            teamInfo.setMemberQrCodeUrl(memberGroupInfo.qrcodeUrl);
            teamInfo.setEnableGroupNotify(memberGroupInfo.enableGroupNotify);
        }
        // The recruit block does not copy enableGroupNotify, and its QR code goes to setQrcodeUrl,
        // which has no Recruit prefix. Neither block copies expireTip.
        if (Objects.nonNull(recruitInfo)) {
            teamInfo.setRecruitGroupType(recruitInfo.groupType);
            teamInfo.setRecruitGroupName(recruitInfo.groupName);
            teamInfo.setRecruitQqNum(recruitInfo.qqNo);
            teamInfo.setQrcodeUrl(recruitInfo.qrcodeUrl);
        }
        return teamInfo;
    }

    public static class RecruitInfo extends BaseItem {
        @SerializedName("groupName") public String groupName;
        @SerializedName("qqNo") public String qqNo;
        @SerializedName("qrcodeUrl") public String qrcodeUrl;
        @SerializedName("groupType") public int groupType;
        @SerializedName("enableGroupNotify") public boolean enableGroupNotify;
        @SerializedName("expireTip") public String expireTip;
    }
}
