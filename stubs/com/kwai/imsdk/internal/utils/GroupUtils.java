package com.kwai.imsdk.internal.utils;

import com.kuaishou.im.cloud.nano.ImGroup;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.imsdk.group.KwaiGroupGeneralInfo;
import com.kwai.imsdk.group.KwaiGroupInviteRecord;
import com.kwai.imsdk.group.KwaiGroupJoinRequestResponse;
import com.kwai.imsdk.internal.biz.KwaiGroupBiz;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dv0.GroupJoinRequestInfo;

/**
 * Stand-in for the IM SDK's group proto transforms (part of the in-process IM SDK stand-in): the
 * group protos of ImGroup turned into the stored entities (KwaiGroupInfo, KwaiGroupMember) and the
 * objects handed to callers. Member roles are 1 member, 2 admin, 3 owner; member states are 1 in
 * the group, 2 left, 3 removed: the values the member queries filter on.
 */
public final class GroupUtils {

    public static final Set<Integer> groupMemberRoles = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(1, 2, 3)));
    public static final Set<Integer> groupMemberStatus = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(1, 2, 3)));

    private GroupUtils() {
    }

    private static String uid(ImBasic.User user) {
        return user == null ? "" : String.valueOf(user.uid);
    }

    public static KwaiGroupInfo transformGroupInfo(ImGroup.GroupInfo info) {
        if (info == null) {
            return null;
        }
        KwaiGroupInfo groupInfo = new KwaiGroupInfo();
        groupInfo.setGroupId(info.groupId);
        groupInfo.setAppId(info.master == null ? 0 : info.master.appId);
        groupInfo.setGroupName(info.groupName);
        groupInfo.setGroupHeadUrl(info.groupHeadUrl);
        groupInfo.setDescription(info.description);
        groupInfo.setIntroduction(info.introduction);
        groupInfo.setExtra(info.extra);
        groupInfo.setTag(info.tag);
        groupInfo.setMasterId(info.master == null ? null : uid(info.master));
        List<String> managers = new ArrayList<>();
        if (info.manager != null) {
            for (ImBasic.User user : info.manager) {
                managers.add(uid(user));
            }
        }
        groupInfo.setManagerId(managers);
        groupInfo.setGroupStatus(info.groupStatus);
        groupInfo.setGroupType(info.groupType);
        groupInfo.setMemberCount(info.memberCount);
        groupInfo.setJoinPermission(info.joinNeedPermission);
        groupInfo.setInvitePermission(info.invitePermissionType);
        groupInfo.setInviteNeedUserAgree(info.inviteNeedUserAgree);
        groupInfo.setIsMuteAll(info.muteAll);
        groupInfo.setOnlyAdminRemindAll(info.onlyAdminRemindAll);
        groupInfo.setOnlyAdminUpdateSetting(info.onlyAdminUpdateSetting);
        groupInfo.setLastUpdateTime(info.updateTime);
        return groupInfo;
    }

    public static KwaiGroupMember transformGroupMember(String groupId, ImGroup.GroupMember member) {
        if (member == null) {
            return null;
        }
        KwaiGroupMember groupMember = new KwaiGroupMember();
        groupMember.setGroupId(groupId);
        groupMember.setUserId(uid(member.user));
        groupMember.setAppId(member.user == null ? 0 : member.user.appId);
        groupMember.setRole(member.role);
        groupMember.setStatus(member.status);
        groupMember.setNickName(member.nickname);
        groupMember.setInvitedUserId(member.inviterId);
        groupMember.setAntiDisturbing(member.antiDisturbing);
        groupMember.setCreateTime(member.createTime);
        groupMember.setJoinTime(member.joinTime);
        groupMember.setUpdateTime(member.updateTime);
        groupMember.setSilenceDeadline(member.keepSilenceDeadline);
        return groupMember;
    }

    public static List<KwaiGroupMember> transformKwaiGroupMember(ImGroup.GroupMember[] members, String groupId) {
        List<KwaiGroupMember> result = new ArrayList<>();
        if (members != null) {
            for (ImGroup.GroupMember member : members) {
                KwaiGroupMember groupMember = transformGroupMember(groupId, member);
                if (groupMember != null) {
                    result.add(groupMember);
                }
            }
        }
        return result;
    }

    /**
     * Each group with the current user's own membership merged into its info and listed as its member.
     */
    public static List<KwaiGroupGeneralInfo> transformKwaiGroupGeneralInfo(ImGroup.UserGroupInfo[] userGroupInfos) {
        List<KwaiGroupGeneralInfo> result = new ArrayList<>();
        if (userGroupInfos == null) {
            return result;
        }
        for (ImGroup.UserGroupInfo userGroupInfo : userGroupInfos) {
            if (userGroupInfo == null || userGroupInfo.groupInfo == null) {
                continue;
            }
            KwaiGroupInfo groupInfo = transformGroupInfo(userGroupInfo.groupInfo);
            KwaiGroupGeneralInfo generalInfo = new KwaiGroupGeneralInfo(groupInfo);
            if (userGroupInfo.groupMember != null) {
                KwaiGroupBiz.updateGroupInfoFromGroupMember(groupInfo, userGroupInfo.groupMember);
                List<KwaiGroupMember> members = new ArrayList<>();
                members.add(transformGroupMember(groupInfo.getGroupId(), userGroupInfo.groupMember));
                generalInfo.setGroupMembers(members);
            }
            result.add(generalInfo);
        }
        return result;
    }

    public static KwaiGroupJoinRequestResponse transformGroupJoinRequestResponse(String groupId, ImGroup.GroupJoinReq req) {
        KwaiGroupJoinRequestResponse response = new KwaiGroupJoinRequestResponse(groupId, req.reqId);
        List<String> invitees = new ArrayList<>();
        if (req.invitee != null) {
            for (ImBasic.User user : req.invitee) {
                invitees.add(uid(user));
            }
        }
        response.setInviteeUserList(invitees);
        response.setInviterUserId(req.inviter == null ? null : uid(req.inviter));
        response.setApproverId(req.approver == null ? null : uid(req.approver));
        response.setDescContent(req.descContent);
        response.setStatus(req.status);
        response.setTimeStamp(req.createTime);
        response.setFindType(req.findType);
        response.setAuditComment(req.auditComment);
        response.setMemberRole(req.memberRole);
        response.setAppId(req.inviter == null ? 0 : req.inviter.appId);
        return response;
    }

    /**
     * The detail of join request reqId (null when the answer carries none).
     */
    public static KwaiGroupJoinRequestResponse transformGroupJoinRequestResponse(long reqId,
            ImGroup.GroupJoinRequestGetResponse response) {
        if (response == null || response.groupJoinReq == null) {
            return null;
        }
        KwaiGroupJoinRequestResponse result = transformGroupJoinRequestResponse(response.groupJoinReq.groupId,
                response.groupJoinReq);
        result.mId = reqId;
        return result;
    }

    public static List<GroupJoinRequestInfo> transformGroupJoinReqInfoList(ImGroup.GroupJoinReqInfoResponse response) {
        List<GroupJoinRequestInfo> result = new ArrayList<>();
        if (response != null && response.info != null) {
            for (ImGroup.GroupJoinReqInfo info : response.info) {
                result.add(new GroupJoinRequestInfo(info.groupId, info.type, info.reqId));
            }
        }
        return result;
    }

    public static KwaiGroupInviteRecord transformGroupInviteRecord(ImGroup.GroupInviteRecord record) {
        KwaiGroupInviteRecord inviteRecord = new KwaiGroupInviteRecord();
        inviteRecord.mInviteId = record.inviteId;
        inviteRecord.mGroupId = record.groupId;
        inviteRecord.mInviterId = record.inviter == null ? null : uid(record.inviter);
        inviteRecord.mInviteeId = record.invitee == null ? null : uid(record.invitee);
        inviteRecord.mStatus = record.status;
        inviteRecord.mDescContent = record.descContent;
        inviteRecord.mCreateTime = record.createTime;
        return inviteRecord;
    }
}
