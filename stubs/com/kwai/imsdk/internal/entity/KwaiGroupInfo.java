package com.kwai.imsdk.internal.entity;

import com.kwai.imsdk.internal.db.GroupLocation;

import java.util.List;

/**
 * Stand-in (part of the in-process IM SDK stand-in): a group as the IM SDK stores it (table kwai_group_info,
 * keyed by groupId), with the fields that the SDK's group code and the app set and read.
 */
public class KwaiGroupInfo {

    private String groupId;
    private int appId;
    private String groupName;
    private String groupHeadUrl;
    private String description;
    private String introduction;
    private String extra;
    private String tag;
    private String nickName;
    private String masterId;
    private String inviterUid;
    private List<String> managerId;
    private List<String> canTalkUsers;
    private List<String> keepSilenceUsers;
    private int role;
    private int memberStatus;
    private int groupStatus;
    private int groupType;
    private int memberCount;
    private int joinPermission;
    private int invitePermission;
    private boolean inviteNeedUserAgree;
    private boolean isMuteAll;
    private boolean onlyAdminRemindAll;
    private boolean onlyAdminUpdateSetting;
    private boolean antiDisturbing;
    private long joinTime;
    private long lastUpdateTime;
    private GroupLocation location;

    public KwaiGroupInfo() {
    }

    public KwaiGroupInfo(String groupId, int appId, String groupName, String groupHeadUrl, String description, String introduction, String extra, String tag, String nickName, String masterId, String inviterUid, List<String> managerId, List<String> canTalkUsers, List<String> keepSilenceUsers, int role, int memberStatus, int groupStatus, int groupType, int memberCount, int joinPermission, int invitePermission, boolean inviteNeedUserAgree, boolean isMuteAll, boolean onlyAdminRemindAll, boolean onlyAdminUpdateSetting, boolean antiDisturbing, long joinTime, long lastUpdateTime) {
        this.groupId = groupId;
        this.appId = appId;
        this.groupName = groupName;
        this.groupHeadUrl = groupHeadUrl;
        this.description = description;
        this.introduction = introduction;
        this.extra = extra;
        this.tag = tag;
        this.nickName = nickName;
        this.masterId = masterId;
        this.inviterUid = inviterUid;
        this.managerId = managerId;
        this.canTalkUsers = canTalkUsers;
        this.keepSilenceUsers = keepSilenceUsers;
        this.role = role;
        this.memberStatus = memberStatus;
        this.groupStatus = groupStatus;
        this.groupType = groupType;
        this.memberCount = memberCount;
        this.joinPermission = joinPermission;
        this.invitePermission = invitePermission;
        this.inviteNeedUserAgree = inviteNeedUserAgree;
        this.isMuteAll = isMuteAll;
        this.onlyAdminRemindAll = onlyAdminRemindAll;
        this.onlyAdminUpdateSetting = onlyAdminUpdateSetting;
        this.antiDisturbing = antiDisturbing;
        this.joinTime = joinTime;
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupHeadUrl() {
        return groupHeadUrl;
    }

    public void setGroupHeadUrl(String groupHeadUrl) {
        this.groupHeadUrl = groupHeadUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getInviterUid() {
        return inviterUid;
    }

    public void setInviterUid(String inviterUid) {
        this.inviterUid = inviterUid;
    }

    public List<String> getManagerId() {
        return managerId;
    }

    public void setManagerId(List<String> managerId) {
        this.managerId = managerId;
    }

    public List<String> getCanTalkUsers() {
        return canTalkUsers;
    }

    public void setCanTalkUsers(List<String> canTalkUsers) {
        this.canTalkUsers = canTalkUsers;
    }

    public List<String> getKeepSilenceUsers() {
        return keepSilenceUsers;
    }

    public void setKeepSilenceUsers(List<String> keepSilenceUsers) {
        this.keepSilenceUsers = keepSilenceUsers;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getJoinPermission() {
        return joinPermission;
    }

    public void setJoinPermission(int joinPermission) {
        this.joinPermission = joinPermission;
    }

    public int getInvitePermission() {
        return invitePermission;
    }

    public void setInvitePermission(int invitePermission) {
        this.invitePermission = invitePermission;
    }

    public boolean getInviteNeedUserAgree() {
        return inviteNeedUserAgree;
    }

    public void setInviteNeedUserAgree(boolean inviteNeedUserAgree) {
        this.inviteNeedUserAgree = inviteNeedUserAgree;
    }

    public boolean isMuteAll() {
        return isMuteAll;
    }

    public void setIsMuteAll(boolean isMuteAll) {
        this.isMuteAll = isMuteAll;
    }

    public boolean getOnlyAdminRemindAll() {
        return onlyAdminRemindAll;
    }

    public void setOnlyAdminRemindAll(boolean onlyAdminRemindAll) {
        this.onlyAdminRemindAll = onlyAdminRemindAll;
    }

    public boolean getOnlyAdminUpdateSetting() {
        return onlyAdminUpdateSetting;
    }

    public void setOnlyAdminUpdateSetting(boolean onlyAdminUpdateSetting) {
        this.onlyAdminUpdateSetting = onlyAdminUpdateSetting;
    }

    public boolean getAntiDisturbing() {
        return antiDisturbing;
    }

    public void setAntiDisturbing(boolean antiDisturbing) {
        this.antiDisturbing = antiDisturbing;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public GroupLocation getLocation() {
        return location;
    }

    public void setLocation(GroupLocation location) {
        this.location = location;
    }
}
