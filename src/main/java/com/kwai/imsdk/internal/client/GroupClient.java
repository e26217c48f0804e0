/*
 * Sends group-chat requests for one sub-business over the signal channel and turns the replies
 * into typed ImInternalResult values. Most operations come as a pair: a public method that checks
 * arguments and a *Command method that fills a protobuf-nano request, serializes it with
 * MessageNano.toByteArray and sends it through KwaiSignalManager.getInstance(mSubBiz) under a
 * command name such as "Group.Setting". Any exception thrown while the request is built or sent is
 * turned into a PacketData by buildMsgInvalidBodyExceptionPacketData, and getPacketDataResult then
 * decodes that packet into the expected response class. State shared between calls is kept
 * elsewhere, keyed by mSubBiz: sync offsets in GroupUtils and cached group members in the
 * KwaiIMDatabaseManager database. Each method first offers its arguments to PatchProxy and returns
 * the value it gets back unless that value is the PatchProxyResult.class marker.
 */
package com.kwai.imsdk.internal.client;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.cloud.nano.ImGroup;
import com.kuaishou.im.cloud.nano.ImSearch;
import com.kuaishou.im.cloud.profile.nano.ImProfile;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.AbstractClient;
import com.kwai.imsdk.group.GroupLabel;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.db.GroupLocation;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KwaiGroupMemberDao;
import com.kwai.imsdk.internal.message.KwaiMessageManager;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.GroupUtils;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import dv0.GroupCreateOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.session2.UserIdHelper;

import kuaishou.im.cloud.group.message.nano.ImGroupMessageReadInfo;

import log.LogUtils2;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class GroupClient extends AbstractClient {

    /**
     * Log tag that handleGetMemberListOptimized passes to LogUtils2.infoTagged, so its lines can
     * be filtered by class.
     */
    public static final String TAG = "GroupClient";
    /**
     * Factory handed to BizDispatcher: create builds a client bound to the given sub-business key.
     * Because the constructor is private, every GroupClient instance comes from this create hook
     * by way of get.
     */
    public static final BizDispatcher<GroupClient> mDispatcher = new BizDispatcher<GroupClient>() {
        @Override
        public GroupClient create(String subBiz) {
            // PatchProxy returns the PatchProxyResult.class object itself as a "no substitute"
            // marker. Any other value, including null, is cast and returned in place of the normal
            // result. The same check opens every method below. Some methods call
            // PatchProxy.isSupport first and others call apply directly, but the marker test works
            // the same way in both cases.
            Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (GroupClient) result;
            }
            return new GroupClient(subBiz);
        }
    };

    public static GroupClient get(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, GroupClient.class, "1");
        if (result != PatchProxyResult.class) {
            return (GroupClient) result;
        }
        // Lookup, and any reuse of an existing client for the same subBiz, is left to
        // BizDispatcher.get. This class only supplies the create hook above.
        return mDispatcher.get(subBiz);
    }

    private GroupClient(String subBiz) {
        // The subBiz passed to AbstractClient becomes mSubBiz. It selects the KwaiSignalManager
        // instance, the GroupUtils offsets and the database used by every request this client
        // sends.
        super(subBiz);
    }

    /**
     * create a group
     */
    public final ImInternalResult<ImGroup.GroupCreateResponse> createGroupWithUids(List<String> admins, String originalTarget) {
        Object result = PatchProxy.applyTwoRefs(admins, originalTarget, this, GroupClient.class, "2");
        if (result != PatchProxyResult.class) {
            return (ImInternalResult) result;
        }
        // getUserList drops the current user's id and duplicate ids before the two-argument
        // command parses them. That command sends only the members and originalTarget and does not
        // run the group-type check used by the longer overload.
        return getPacketDataResult(createGroupWithUidsCommand(getUserList(admins), originalTarget),
                ImGroup.GroupCreateResponse.class);
    }

    /**
     * create a group
     */
    public final ImInternalResult<ImGroup.GroupCreateResponse> createGroupWithUids(List<String> admins, String originalTarget,
                                                                                   String groupName, String groupHeadUrl,
                                                                                   GroupLocation location, String tag,
                                                                                   int groupType, String introduction,
                                                                                   List<GroupLabel> label) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.apply(new Object[]{admins, originalTarget, groupName, groupHeadUrl, location,
                    tag, groupType, introduction, label}, this, GroupClient.class, "3");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // The longer command gets "" for extra and 0L for groupExtraSetting. It sets extra only
        // when the string is non-empty and the setting only when it is above zero, so neither
        // field reaches the request from this overload. groupType is still checked against 0, 3
        // and 4 before anything is sent.
        return getPacketDataResult(createGroupWithUidsCommand(getUserList(admins), originalTarget, groupName,
                groupHeadUrl, location, tag, groupType, introduction, label, "", 0L), ImGroup.GroupCreateResponse.class);
    }

    /**
     * create a group
     *
     * @param admins      群成员的 user id
     * @param groupInfo groupInfo
     * @return ImInternalResult
     */
    public final ImInternalResult<ImGroup.GroupCreateResponse> createGroupWithUids(List<String> admins, GroupCreateOptions groupInfo) {
        Object result = PatchProxy.applyTwoRefs(admins, groupInfo, this, GroupClient.class, "4");
        if (result != PatchProxyResult.class) {
            return (ImInternalResult) result;
        }
        // The member list is normalised once, before the branch, so both paths below send the same
        // filtered, de-duplicated uids.
        List<String> userList = getUserList(admins);
        // With groupInfo null every optional field is passed as null and groupType as 0. Type 0
        // passes the command's 0/3/4 check, so a request that carries only the members (and no
        // name, avatar or labels) is still sent. With groupInfo present, each getter result goes
        // through the same empty/zero filtering inside the command.
        return getPacketDataResult(groupInfo != null ? createGroupWithUidsCommand(userList, groupInfo.getOriginalTarget(),
                groupInfo.getGroupName(), groupInfo.getAvatarUrl(), groupInfo.getLocation(), groupInfo.getTag(),
                groupInfo.getGroupType(), groupInfo.getDescription(), groupInfo.getLabels(), groupInfo.getExtra(),
                groupInfo.getGroupExtraSetting()) : createGroupWithUidsCommand(userList, null, null,
                null, null, null, 0, null, null, "", 0L), ImGroup.GroupCreateResponse.class);
    }

    /**
     * destroy a group
     */
    public final ImInternalResult<ImGroup.GroupDeleteResponse> destroyGroup(@NonNull String groupId) {
        Object result = PatchProxy.applyOneRefs(groupId, this, GroupClient.class, "6");
        if (result != PatchProxyResult.class) {
            return (ImInternalResult) result;
        }
        // groupId is not checked here; it is copied into GroupDeleteRequest as it is, and the
        // server reply decides the outcome.
        return getPacketDataResult(destroyGroupCommand(groupId), ImGroup.GroupDeleteResponse.class);
    }

    /**
     * quit a group
     */
    public final ImInternalResult<ImGroup.GroupQuitResponse> quitGroup(@NonNull String groupId) {
        Object result = PatchProxy.applyOneRefs(groupId, this, GroupClient.class, "24");
        if (result != PatchProxyResult.class) {
            return (ImInternalResult) result;
        }
        // Like destroyGroup, no local validation: the id goes straight into GroupQuitRequest and
        // is sent under "Group.Quit".
        return getPacketDataResult(quitGroupCommand(groupId), ImGroup.GroupQuitResponse.class);
    }

    /**
     * invite some users to a group
     */
    public final ImInternalResult<ImGroup.GroupInviteResponse> inviteUsers(@NonNull String groupId, @Size(min = 1) List<String> users,
                                                                           String descContent, boolean historyMessagesVisible) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyFourRefs(groupId, users, descContent, historyMessagesVisible, this,
                    GroupClient.class, "16");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // Only a null list is rejected locally, with the 1004 code that the other argument checks
        // in this class also use. An empty list passes and is sent with no members. A non-numeric
        // id makes inviteUsersCommand throw inside its try, so the whole call comes back as the
        // invalid-body packet.
        if (users == null) {
            return new ImInternalResult(1004).setErrorMsg("user id is empty");
        }
        return getPacketDataResult(inviteUsersCommand(groupId, users, descContent, historyMessagesVisible),
                ImGroup.GroupInviteResponse.class);
    }

    /**
     * join a group directly
     */
    public final ImInternalResult<ImGroup.GroupJoinResponse> joinGroup(@NonNull String groupId, String inviterId, int findType,
                                                                       String descContent) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyFourRefs(groupId, inviterId, findType, descContent, this, GroupClient.class, "10");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // inviterId and descContent are optional. The command leaves them unset when empty, but an
        // inviterId that is not a number stops the request before it is sent.
        return getPacketDataResult(joinGroupCommand(groupId, inviterId, findType, descContent),
                ImGroup.GroupJoinResponse.class);
    }

    /**
     * 群主或者管理员踢出群成员
     *
     * @param groupId                   群ID
     * @param targets                   踢出用户列表
     * @return ImInternalResult
     */
    public final ImInternalResult<ImGroup.GroupKickResponse> kickMembers(@NonNull String groupId, @Size(min = 1) List<String> targets,
                                                                         boolean ignoreFutureJoinRequest) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyThreeRefs(groupId, targets, ignoreFutureJoinRequest, this, GroupClient.class, "23");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // Every target id is parsed by the command with Long.valueOf. One unparseable id turns the
        // whole kick into the invalid-body packet and no member is removed by this call.
        return getPacketDataResult(kickMembersCommand(groupId, targets, ignoreFutureJoinRequest),
                ImGroup.GroupKickResponse.class);
    }

    public final ImInternalResult<ImGroup.ManagerSettingResponse> managerSetting(@NonNull String groupId, int operation,
                                                                                 @NonNull List<String> manager) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyThreeRefs(groupId, operation, manager, this, GroupClient.class, "35");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // The empty-groupId and empty-list checks happen inside managerSettingCommand, which
        // returns a locally built 1004 packet instead of sending; operation is passed through
        // without a local range check.
        return getPacketDataResult(managerSettingCommand(groupId, operation, manager),
                ImGroup.ManagerSettingResponse.class);
    }

    /**
     * 修改公告
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> updateGroupAnnouncement(@NonNull String groupId,
                                                                                        @NonNull String desc,
                                                                                        boolean needSendDescMsg, boolean remindAll) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyFourRefs(groupId, desc, needSendDescMsg, remindAll, this, GroupClient.class, "8");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // The announcement text, the "send a message" flag and the remind-all flag travel together
        // in one GroupSettingDesc sub-message of a Group.Setting request.
        return getPacketDataResult(updateGroupAnnouncementCommand(groupId, desc, needSendDescMsg, remindAll),
                ImGroup.GroupSettingResponse.class);
    }

    /**
     * update the name of a group
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> updateGroupName(@NonNull String groupId,
                                                                                @NonNull String groupName) {
        Object result = PatchProxy.applyTwoRefs(groupId, groupName, this, GroupClient.class, "7");
        if (result != PatchProxyResult.class) {
            return (ImInternalResult) result;
        }
        // Sends a Group.Setting request whose only sub-message is a rename; groupName is not
        // checked for emptiness here.
        return getPacketDataResult(updateGroupNameCommand(groupId, groupName), ImGroup.GroupSettingResponse.class);
    }

    /**
     * 批量更新群资料，为 null 的字段不更新
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> batchUpdateGroupInfo(@NonNull String groupId, String groupName,
                                                                                     String groupHeadUrl, GroupLocation location,
                                                                                     String tag, String introduction) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.apply(new Object[]{groupId, groupName, groupHeadUrl, location, tag, introduction},
                    this, GroupClient.class, "13");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // The command adds a field to the update only when its argument is non-null, and it lists
        // the numbers of those fields in batchUpdate.fields. An empty string is still non-null, so
        // passing "" sends that field as an update to an empty value.
        return getPacketDataResult(updateGroupSettingsCommand(groupId, groupName, groupHeadUrl, location, tag, introduction),
                ImGroup.GroupSettingResponse.class);
    }

    /**
     * 设置入群权限类型
     *
     * @param joinNeedPermission 1 或 2
     * @return ImInternalResult
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> updateGroupJoinNeedPermissionType(@NonNull String groupId,
                                                                                                  int joinNeedPermission) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, joinNeedPermission, this, GroupClient.class, "9");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // joinNeedPermission is not validated at runtime. The @IntRange(1, 2) on the command is an
        // annotation checked by lint, so any int reaches the request.
        return getPacketDataResult(updateGroupJoinNeedPermissionTypeCommand(groupId, joinNeedPermission),
                ImGroup.GroupSettingResponse.class);
    }

    /**
     * 设置群成员的昵称
     */
    public final ImInternalResult<ImGroup.GroupMemberSettingResponse> updateGroupMemberNickName(@NonNull String targetId,
                                                                                                @NonNull String nickname) {
        Object result = PatchProxy.applyTwoRefs(targetId, nickname, this, GroupClient.class, "11");
        if (result != PatchProxyResult.class) {
            return (ImInternalResult) result;
        }
        // The command writes this first argument into the request's groupId field of a
        // Group.MemberSetting request and attaches a SetUserNickname sub-message.
        return getPacketDataResult(updateGroupMemberNickNameCommand(targetId, nickname),
                ImGroup.GroupMemberSettingResponse.class);
    }

    public final ImInternalResult<ImGroup.GroupSettingResponse> updateGroupExtra(@NonNull String groupId,
                                                                                 @NonNull String extra) {
        Object result = PatchProxy.applyTwoRefs(groupId, extra, this, GroupClient.class, "12");
        if (result != PatchProxyResult.class) {
            return (ImInternalResult) result;
        }
        // The extra string is wrapped in a GroupExtraDataUpdate sub-message of a Group.Setting
        // request; no emptiness check is done.
        return getPacketDataResult(updateGroupExtraCommand(groupId, extra),
                ImGroup.GroupSettingResponse.class);
    }

    public final ImInternalResult<ImGroup.GroupMemberSettingResponse> setGroupMessageType(@NonNull String groupId, boolean antiDisturbing) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, antiDisturbing, this, GroupClient.class, "14");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // antiDisturbing becomes a SetUserAntiDisturbing sub-message on Group.MemberSetting, the
        // same command the nickname update uses.
        return getPacketDataResult(setGroupMessageTypeCommand(groupId, antiDisturbing),
                ImGroup.GroupMemberSettingResponse.class);
    }

    public final ImInternalResult<ImGroup.GroupSettingResponse> muteAllAndWhiteList(@NonNull String groupId, boolean muteAll, List<String> whitelist) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyThreeRefs(groupId, muteAll, whitelist, this, GroupClient.class, "31");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // android.text.TextUtils.isEmpty treats both null and "" as empty, so either returns 1004
        // locally and nothing is sent.
        if (android.text.TextUtils.isEmpty(groupId)) {
            return new ImInternalResult(1004).setErrorMsg("group id is empty");
        }
        // The whitelist goes to groupSettingMemberSilenceCommand as its member list. A null or
        // empty list gives zero member entries there, so only the muteAll flag is sent.
        return getPacketDataResult(groupSettingMemberSilenceCommand(groupId, muteAll, whitelist),
                ImGroup.GroupSettingResponse.class);
    }

    public final ImInternalResult<ImGroup.GroupSettingResponse> unMuteAllAndBlackList(@NonNull String groupId, boolean muteAll, List<String> blacklist) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyThreeRefs(groupId, muteAll, blacklist, this, GroupClient.class, "32");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        if (android.text.TextUtils.isEmpty(groupId)) {
            return new ImInternalResult(1004).setErrorMsg("group id is empty");
        }
        // Builds the same GroupSettingMemberSilence request as muteAllAndWhiteList; only the
        // list's parameter name and the PatchProxy index differ, and the server reads the list
        // together with the muteAll value.
        return getPacketDataResult(groupSettingMemberSilenceCommand(groupId, muteAll, blacklist),
                ImGroup.GroupSettingResponse.class);
    }

    /**
     * 禁言群组成员
     *
     * @param isMute        是否禁言
     * @param userId        禁言用户Id
     * @param groupId       群组Id
     * @param silenceSecond 禁言时长，单位秒
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> muteGroupMember(boolean isMute, @NonNull String userId,
                                                                                @NonNull String groupId,
                                                                                long silenceSecond) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyFourRefs(isMute, userId, groupId, silenceSecond, this, GroupClient.class, "33");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // The group id is checked before the user id, so when both are empty the caller gets
        // "group id is empty".
        if (TextUtils.isEmpty(groupId)) {
            return new ImInternalResult(1004).setErrorMsg("group id is empty");
        }
        if (TextUtils.isEmpty(userId)) {
            return new ImInternalResult(1004).setErrorMsg("userId id is empty");
        }
        // groupMemberSilenceCommand repeats both checks by throwing inside its try. Reaching it
        // directly with an empty id therefore yields the invalid-body packet rather than a 1004
        // result.
        return getPacketDataResult(groupMemberSilenceCommand(isMute, userId, groupId, silenceSecond),
                ImGroup.GroupSettingResponse.class);
    }

    /**
     * 设置群内@所有人的权限
     *
     * @param groupId     群组Id
     * @param onlyAdminRemindAll 只用管理员使用：true，  普通人也可以使用：false
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> onlyAdministratorRemindAll(String groupId, boolean onlyAdminRemindAll) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, onlyAdminRemindAll, this, GroupClient.class, "36");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // groupId is the only argument checked; the boolean is sent as is inside a
        // GroupSettingRemindAllOnlyAdmin sub-message.
        if (android.text.TextUtils.isEmpty(groupId)) {
            return new ImInternalResult(1004).setErrorMsg("group id is empty");
        }
        return getPacketDataResult(onlyAdministratorRemindAllCommand(groupId, onlyAdminRemindAll),
                ImGroup.GroupSettingResponse.class);
    }

    /**
     * 设置只有管理员才能操作群资料
     *
     * @param groupId     群组Id
     * @param onlyAdminUpdateSetting 只用管理员使用：true，  普通人也可以使用：false
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> onlyAdministratorUpdateGroupSetting(@NonNull String groupId, boolean onlyAdminUpdateSetting) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, onlyAdminUpdateSetting, this, GroupClient.class, "37");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // Same empty-id rule as the other setting methods. The flag is wrapped in a
        // GroupSettingUpdateOnlyAdmin sub-message by the command.
        if (TextUtils.isEmpty(groupId)) {
            return new ImInternalResult(1004).setErrorMsg("group id is empty");
        }
        return getPacketDataResult(onlyAdministratorUpdateGroupSettingCommand(groupId, onlyAdminUpdateSetting),
                ImGroup.GroupSettingResponse.class);
    }

    /**
     * 移交管理员权限
     *
     * @param groupId      群组Id
     * @param targetUid 受接移交群主的 uid
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> transferGroupAdministrator(String groupId, String targetUid) {
        Object result = PatchProxy.applyTwoRefs(groupId, targetUid, this, GroupClient.class, "34");
        if (result != PatchProxyResult.class) {
            return (ImInternalResult) result;
        }
        // One combined check and message covers both arguments. A non-empty but non-numeric
        // targetUid passes here and fails later in the command's Long.valueOf, which returns the
        // invalid-body packet.
        if (android.text.TextUtils.isEmpty(groupId) || android.text.TextUtils.isEmpty(targetUid)) {
            return new ImInternalResult(1004).setErrorMsg("group id or targetUid is empty");
        }
        return getPacketDataResult(transferGroupAdministratorCommand(groupId, targetUid),
                ImGroup.GroupSettingResponse.class);
    }

    /**
     * set the invite strategy
     */
    public ImInternalResult<ImGroup.GroupSettingResponse> setGroupInviteNeedUserAgree(@NonNull String groupId, boolean inviteNeedUserAgree) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, inviteNeedUserAgree, this, GroupClient.class, "38");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // Rejects an empty group id before building a GroupInviteNeedUserAgree setting.
        if (TextUtils.isEmpty(groupId)) {
            return new ImInternalResult(1004).setErrorMsg("group id is empty");
        }
        return getPacketDataResult(setGroupInviteNeedUserAgreeCommand(groupId, inviteNeedUserAgree),
                ImGroup.GroupSettingResponse.class);
    }

    /**
     * 获取邀请入群申请通知列表
     */
    public ImInternalResult<ImGroup.GroupInviteReqListResponse> getInviteRecords(String offset, int limit) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(offset, limit, this, GroupClient.class, "39");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // Zero or negative limits are rejected. For example, limit 0 gives a 1004 result with
        // "count is illegal" and no request is sent. offset is not checked and is copied into the
        // request as given.
        if (limit <= 0) {
            return new ImInternalResult(1004).setErrorMsg("count is illegal");
        }
        return getPacketDataResult(getInviteRecordsCommand(offset, limit),
                ImGroup.GroupInviteReqListResponse.class);
    }

    /**
     * 拒绝或者同意别人邀请入群
     *
     * @param inviteId     邀请ID
     * @param groupId       群组Id
     * @param inviteStatus  被邀请人操作，取值 1 或 2
     */
    public ImInternalResult<ImGroup.GroupInviteAcceptResponse> handleInvite(long inviteId, @NonNull String groupId, int inviteStatus) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyThreeRefs(inviteId, groupId, inviteStatus, this, GroupClient.class, "40");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        if (TextUtils.isEmpty(groupId)) {
            return new ImInternalResult(1004).setErrorMsg("group id is empty");
        }
        // Only 1 and 2 are accepted. For example, inviteStatus 0 or 3 gives a 1004 "inviteStatus
        // is invalid" result and no Group.InviteAccept request is sent.
        if (inviteStatus != 1 && inviteStatus != 2) {
            return new ImInternalResult(1004).setErrorMsg("inviteStatus is invalid");
        }
        return getPacketDataResult(handleInviteCommand(inviteId, groupId, inviteStatus),
                ImGroup.GroupInviteAcceptResponse.class);
    }

    /**
     * 更新群邀请权限
     *
     * @param groupId     群组Id
     */
    public final ImInternalResult<ImGroup.GroupInviteResponse> updateInvitePermission(String groupId, int invitePermissionType) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, invitePermissionType, this, GroupClient.class, "15");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // Only null is rejected here. An empty string passes this check, then the command throws
        // "groupId is empty" inside its try and the caller gets the invalid-body packet instead of
        // a 1004 result.
        if (groupId == null) {
            return new ImInternalResult(1004).setErrorMsg("groupId is empty");
        }
        return getPacketDataResult(updateGroupInvitePermissionCommand(groupId, invitePermissionType),
                ImGroup.GroupInviteResponse.class);
    }

    /**
     * Builds a Group.Setting request with an invite-permission sub-message. The exception thrown
     * for an empty id is caught by the same handler as serialization errors.
     */
    public final PacketData updateGroupInvitePermissionCommand(String groupId, int invitePermissionType) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, invitePermissionType, this, GroupClient.class, "68");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            if (TextUtils.isEmpty(groupId)) {
                throw new Exception("groupId is empty");
            }
            request.groupId = groupId;

            ImGroup.GroupSettingInvitePermission invitePermission = new ImGroup.GroupSettingInvitePermission();
            invitePermission.invitePermissionType = invitePermissionType;
            request.setInvitePermission(invitePermission);

            // This send uses the two-argument sendSync overload, unlike most Group.* commands
            // here, which also pass 10000.
            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * 获取入群审批请求详情
     *
     * @param groupIds  群组Id列表
     */
    public final ImInternalResult<ImGroup.GroupJoinReqInfoResponse> getGroupJoinRequestInfo(@NonNull List<String> groupIds, int infoType) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupIds, infoType, this, GroupClient.class, "21");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // No local validation. A null list makes the command's toArray call throw, and that comes
        // back as the invalid-body packet.
        return getPacketDataResult(getGroupJoinRequestInfoCommand(groupIds, infoType),
                ImGroup.GroupJoinReqInfoResponse.class);
    }

    /**
     * 获取入群审批请求列表
     *
     * @param groupId  群组Id
     */
    public final ImInternalResult<ImGroup.GroupJoinReqListResponse> getGroupJoinRequestList(@NonNull String groupId, String offset,
                                                                                            int limit, int statusCategory) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyFourRefs(groupId, offset, limit, statusCategory, this, GroupClient.class, "20");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // The command rejects an empty groupId with a locally built 1004 packet. An empty offset
        // is left unset in the request, and count and statusCategory are sent unchecked.
        return getPacketDataResult(getGroupJoinRequestListCommand(groupId, offset, limit, statusCategory),
                ImGroup.GroupJoinReqListResponse.class);
    }

    /**
     * 群主或者管理员批准或者拒绝入群申请的情况
     *
     * @param groupId              群ID
     * @param reqId                申请的入群消息ID
     * @return ImInternalResult
     */
    public final ImInternalResult<ImGroup.GroupJoinRequestAckResponse> ackJoinGroup(@NonNull String groupId, long reqId,
                                                                                    int groupJoinAckType) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyThreeRefs(groupId, reqId, groupJoinAckType, this, GroupClient.class, "17");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // This three-argument form sends no audit comment and leaves ignoreFutureJoinRequest at
        // the request's default value.
        return getPacketDataResult(ackJoinGroupCommand(groupId, reqId, groupJoinAckType),
                ImGroup.GroupJoinRequestAckResponse.class);
    }

    /**
     * 群主或者管理员审批入群申请
     *
     * @param groupId  群组Id
     * @param auditComment       审批备注
     * @param ignoreFutureJoinRequest   是否忽略此后的入群申请
     */
    public final ImInternalResult<ImGroup.GroupJoinRequestAckResponse> ackJoinGroup(@NonNull String groupId, long reqId,
                                                                                    int groupJoinAckType, String auditComment,
                                                                                    boolean ignoreFutureJoinRequest) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.apply(new Object[]{groupId, reqId, groupJoinAckType, auditComment, ignoreFutureJoinRequest}, this, GroupClient.class, "18");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // Same command name as the three-argument ackJoinGroup, with the audit comment and the
        // ignore flag added to the request.
        return getPacketDataResult(ackJoinGroupCommand(groupId, reqId, groupJoinAckType, auditComment, ignoreFutureJoinRequest),
                ImGroup.GroupJoinRequestAckResponse.class);
    }

    public final PacketData ackJoinGroupCommand(@NonNull String groupId, long reqId, int groupJoinAckType,
                                                String auditComment, boolean ignoreFutureJoinRequest) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.apply(new Object[]{groupId, reqId, groupJoinAckType, auditComment, ignoreFutureJoinRequest}, this, GroupClient.class, "56");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupJoinRequestAckRequest request = new ImGroup.GroupJoinRequestAckRequest();
            request.groupId = groupId;
            request.groupJoinAckType = groupJoinAckType;
            request.reqId = reqId;
            // auditComment goes through TextUtils.emptyIfNull before being assigned, so a null
            // comment from the caller is not assigned as null.
            request.auditComment = TextUtils.emptyIfNull(auditComment);
            request.ignoreFutureJoinRequest = ignoreFutureJoinRequest;
            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.JoinRequestAck", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * 入群申请发起人取消入群申请
     *
     * @param groupId  群组Id
     * @param reqSeq    申请消息ID
     */
    public final ImInternalResult<ImGroup.GroupJoinRequestCancelResponse> cancelJoinGroup(@NonNull String groupId,
                                                                                          long reqSeq) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, reqSeq, this, GroupClient.class, "22");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // The command returns a local 1004 packet for an empty group id; reqSeq is sent without a
        // range check.
        return getPacketDataResult(cancelJoinGroupCommand(groupId, reqSeq),
                ImGroup.GroupJoinRequestCancelResponse.class);
    }

    /**
     * 获取入群申请详情
     *
     * @param groupId  群组Id
     * @param reqSeq    申请消息ID
     */
    public final ImInternalResult<ImGroup.GroupJoinRequestGetResponse> getJoinRequestDetail(@NonNull String groupId,
                                                                                            long reqSeq) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, reqSeq, this, GroupClient.class, "19");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // Delegates to getJoinGroupRequestCommand, which applies the same empty-groupId guard
        // before sending "Group.JoinRequestGet".
        return getPacketDataResult(getJoinGroupRequestCommand(groupId, reqSeq),
                ImGroup.GroupJoinRequestGetResponse.class);
    }

    /**
     * 根据群ID请求群资料
     *
     * @param groupIds 群组Id列表
     * @return ImInternalResult
     */
    public final ImInternalResult<ImGroup.UserGroupGetResponse> getUserGroupById(@Size(min = 1, max = 20) List<String> groupIds) {
        Object result = PatchProxy.applyOneRefs(groupIds, this, GroupClient.class, "30");
        if (result != PatchProxyResult.class) {
            return (ImInternalResult) result;
        }
        // Null and empty ids are dropped before sending. For example, ["g1", "", null, "g2"]
        // becomes ["g1", "g2"], and a null list becomes an empty list that is still sent. The
        // @Size(1, 20) bounds are annotations only and are not checked here.
        List<String> validGroupIds = new ArrayList<>(groupIds != null ? groupIds.size() : 0);
        if (groupIds != null) {
            for (String id : groupIds) {
                if (!TextUtils.isEmpty(id)) {
                    validGroupIds.add(id);
                }
            }
        }
        return getPacketDataResult(getUserGroupByIdCommand(validGroupIds),
                ImGroup.UserGroupGetResponse.class);
    }

    /**
     * 拉取群资料
     *
     * @return ImInternalResult
     */
    public final ImInternalResult<ImGroup.UserGroupListResponse> getUserGroupList() {
        Object result = PatchProxy.apply((Object[]) null, this, GroupClient.class, "25");
        if (result != PatchProxyResult.class) {
            return (ImInternalResult) result;
        }
        // Incremental fetch: equivalent to getUserGroupList(false), which continues from the
        // stored group-list offset.
        return getUserGroupList(false);
    }

    public final ImInternalResult<ImGroup.UserGroupListResponse> getUserGroupList(boolean reset) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyOneRefs(reset, this, GroupClient.class, "26");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // reset sends -1 as the sync offset; otherwise the offset saved in GroupUtils for this
        // sub-business is used. This method reads that offset but does not write the returned one
        // back, unlike getMemberList.
        long offset = reset ? -1 : GroupUtils.getGroupInfoListOffset(mSubBiz);
        return getPacketDataResult(getUserGroupListCommand(offset), ImGroup.UserGroupListResponse.class);
    }

    /**
     * 获取群成员
     *
     * @param groupId 群组ID
     */
    public final ImInternalResult<ImGroup.GroupMemberListGetResponse> getMemberList(@NonNull String groupId) {
        Object result = PatchProxy.applyOneRefs(groupId, this, GroupClient.class, "27");
        if (result != PatchProxyResult.class) {
            return (ImInternalResult) result;
        }
        // Incremental fetch of members: continues from the offset stored for this group unless
        // reset is requested.
        return getMemberList(groupId, false);
    }

    public final ImInternalResult<ImGroup.GroupMemberListGetResponse> getMemberList(@NonNull String groupId, boolean reset) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, reset, this, GroupClient.class, "28");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        // The request goes out first. Local cleanup and offset bookkeeping below run only on a
        // successful, non-null response, so a failed fetch leaves the database and the stored
        // offset unchanged.
        ImInternalResult<ImGroup.GroupMemberListGetResponse> res =
                getPacketDataResult(getMemberListCommand(groupId, reset), ImGroup.GroupMemberListGetResponse.class);
        if (res.isSuccess() && res.getResponse() != null) {
            // This call must come before the offset is saved. It reads the stored offset to decide
            // whether to wipe the group's cached members, and saving first would hide a first sync
            // behind the new offset, leaving old rows in place.
            handleGetMemberListOptimized(res.getResponse(), groupId);
            if (res.getResponse().syncCookie != null) {
                // The new offset is stored only when the reply carries a syncCookie. The next
                // non-reset call then asks only for changes after this point.
                GroupUtils.setGroupMemberListOffset(mSubBiz, groupId, res.getResponse().syncCookie.syncOffset);
            }
        }
        return res;
    }

    public final PacketData getUserGroupListCommand(long syncOffset) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyOneRefs(syncOffset, this, GroupClient.class, "63");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.UserGroupListRequest request = new ImGroup.UserGroupListRequest();
            // A fresh SyncCookie carries the caller's offset. The value is sent as given,
            // including the -1 used for a reset.
            ImBasic.SyncCookie syncCookie = new ImBasic.SyncCookie();
            syncCookie.syncOffset = syncOffset;

            request.syncCookie = syncCookie;

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.UserGroupList", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final PacketData getUserGroupByIdCommand(@Size(min = 1) List<String> groupIds) {
        Object result = PatchProxy.applyOneRefs(groupIds, this, GroupClient.class, "65");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }
        try {
            ImGroup.UserGroupGetRequest request = new ImGroup.UserGroupGetRequest();
            // The request array is copied from the list as it is, so empty ids are still sent. The
            // loop below only reports them.
            request.groupId = groupIds.toArray(new String[0]);
            for (String groupId : groupIds) {
                if (TextUtils.isEmpty(groupId)) {
                    // report an empty group id as a bad case
                    StatisticsManager.getInstance(mSubBiz).reportGroupIdBadCase();
                }
            }
            // groupIds.toArray above throws on a null list, and that reaches the catch as the
            // invalid-body packet.
            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.UserGroupGet", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final PacketData getMemberListCommand(@NonNull String groupId, boolean reset) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, reset, this, GroupClient.class, "64");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupMemberListGetRequest request = new ImGroup.GroupMemberListGetRequest();
            request.groupId = groupId;

            ImBasic.SyncCookie syncCookie = new ImBasic.SyncCookie();
            // -1 asks for the list from the start. Otherwise the offset saved by getMemberList for
            // this groupId is used.
            syncCookie.syncOffset = reset ? -1 : GroupUtils.getGroupMemberListOffset(mSubBiz, groupId);
            request.syncCookie = syncCookie;

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.MemberListGet", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * 获取群成员的信息
     *
     * @param groupId 群组Id
     * @param uid 群组成员uid
     */
    public final ImInternalResult<ImGroup.GroupMemberGetResponse> getGroupMemberInfoByUid(
            @NonNull String groupId, @NonNull String uid) {
        Object result = PatchProxy.applyTwoRefs(groupId, uid, this, GroupClient.class, "41");
        if (result != PatchProxyResult.class) {
            return (ImInternalResult) result;
        }
        // Sends a single-member lookup; the command converts uid with Long.valueOf, so a
        // non-numeric uid returns the invalid-body packet.
        return getPacketDataResult(getGroupMemberInfoByUidCommand(groupId, uid),
                ImGroup.GroupMemberGetResponse.class);
    }

    public ImInternalResult<ImGroup.GroupMemberBatchGetResponse> fetchGroupMemberInfoByUids(
            @NonNull String groupId, @NonNull List<String> uids) {
        Object result = PatchProxy.applyTwoRefs(groupId, uids, this, GroupClient.class, "77");
        if (result != PatchProxyResult.class) {
            return (ImInternalResult) result;
        }
        PacketData response;
        try {
            ImGroup.GroupMemberBatchGetRequest request = new ImGroup.GroupMemberBatchGetRequest();
            request.groupId = groupId;
            // One slot per input uid, in input order. Long.parseLong throws NumberFormatException
            // for a non-numeric uid, and the outer catch turns the whole batch into the
            // invalid-body packet.
            ImBasic.User[] users = new ImBasic.User[uids.size()];
            for (int i = 0; i < uids.size(); i++) {
                String uid = uids.get(i);
                if (!TextUtils.isEmpty(uid)) {
                    ImBasic.User user = new ImBasic.User();
                    user.uid = Long.parseLong(uids.get(i));
                    // appId is read from the default KwaiSignalManager.getInstance(), while the
                    // request itself is sent through the mSubBiz instance.
                    user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                    users[i] = user;
                }
            }
            request.user = users;
            response = KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.MemberBatchGet", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            response = buildMsgInvalidBodyExceptionPacketData(e);
        }
        return getPacketDataResult(response,
                ImGroup.GroupMemberBatchGetResponse.class
        );
    }

    public ImInternalResult<ImProfile.BatchGetGroupOnlineStatusResponse> getGroupOnlineStatus(
            List<String> groupIds) {
        Object result = PatchProxy.applyOneRefs(groupIds, this, GroupClient.class, "78");
        if (result != PatchProxyResult.class) {
            return (ImInternalResult) result;
        }
        PacketData response;
        try {
            ImProfile.BatchGetGroupOnlineStatusRequest request = new ImProfile.BatchGetGroupOnlineStatusRequest();
            // No local checks. A null list throws on toArray and is returned as the invalid-body
            // packet through the same catch as send errors.
            request.groupId = groupIds.toArray(new String[0]);
            response = KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.BatchOnlineStatus", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            response = buildMsgInvalidBodyExceptionPacketData(e);
        }
        return getPacketDataResult(response,
                ImProfile.BatchGetGroupOnlineStatusResponse.class
        );
    }

    public ImInternalResult<ImGroupMessageReadInfo.GroupMessageReadMemberListResponse> getGroupMessageReadMemberList(String groupId, long seqId) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, seqId, this, GroupClient.class, "80");
            if (result != PatchProxyResult.class) {
                return (ImInternalResult) result;
            }
        }
        PacketData response;
        try {
            ImGroupMessageReadInfo.GroupMessageReadMemberListRequest request = new ImGroupMessageReadInfo.GroupMessageReadMemberListRequest();
            // groupId and seqId are copied without checks; the send uses the two-argument sendSync
            // overload.
            request.groupId = groupId;
            request.seqId = seqId;
            response = KwaiSignalManager.getInstance(mSubBiz).sendSync("Message.Group.ReadMemberList", MessageNano.toByteArray(request));
        } catch (Exception e) {
            response = buildMsgInvalidBodyExceptionPacketData(e);
        }
        return getPacketDataResult(response,
                ImGroupMessageReadInfo.GroupMessageReadMemberListResponse.class
        );
    }

    public void asyncGroupMessageReadInfo(@NonNull List<String> groupIds) {
        if (PatchProxy.applyVoidOneRefs(groupIds, this, GroupClient.class, "79")) {
            return;
        }
        // Fire-and-forget: the request is passed to sendAsync with false and nothing is returned.
        // Unlike the synchronous methods, no try/catch wraps this body, so a null list throws
        // straight to the caller.
        ImGroupMessageReadInfo.GroupMessageReadInfoGetRequest request = new ImGroupMessageReadInfo.GroupMessageReadInfoGetRequest();
        request.groupId = groupIds.toArray(new String[0]);
        KwaiSignalManager.getInstance(mSubBiz).sendAsync("Message.Group.ReadInfoGet", MessageNano.toByteArray(request), false);
    }

    public final PacketData getGroupMemberInfoByUidCommand(
            @NonNull String groupId, @NonNull String uid) {
        Object result = PatchProxy.applyTwoRefs(groupId, uid, this, GroupClient.class, "76");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }
        try {
            ImGroup.GroupMemberGetRequest request = new ImGroup.GroupMemberGetRequest();
            request.groupId = groupId;
            ImBasic.User user = new ImBasic.User();
            // Long.valueOf throws for a non-numeric uid. The catch below returns the invalid-body
            // packet and no request is sent.
            user.uid = Long.valueOf(uid);
            user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
            request.user = user;
            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.MemberGet", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final PacketData createGroupWithUidsCommand(List<String> admins, String originalTarget) {
        Object result = PatchProxy.applyTwoRefs(admins, originalTarget, this, GroupClient.class, "43");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }
        try {
            ImGroup.GroupCreateRequest request = new ImGroup.GroupCreateRequest();
            List<ImBasic.User> userInfos = new ArrayList<>();
            // Empty ids are skipped silently. A non-numeric id is logged and skipped, so the group
            // is still created from the rest. For example, ["10", "x", ""] sends one member with
            // uid 10. A null list throws here and is caught below.
            for (String uid : admins) {
                if (TextUtils.isEmpty(uid)) {
                    continue;
                }
                try {
                    ImBasic.User userInfo = new ImBasic.User();
                    userInfo.uid = Long.parseLong(uid);
                    userInfo.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                    userInfos.add(userInfo);
                } catch (NumberFormatException e) {
                    LogUtils2.errorThrowable(e);
                }
            }
            // The array is sized with CollectionUtils.size, so when no id survives the request
            // carries an empty members array.
            request.members = userInfos.toArray(new ImBasic.User[CollectionUtils.size(userInfos)]);
            if (!TextUtils.isEmpty(originalTarget)) {
                request.originalTarget = originalTarget;
            }
            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Create", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final PacketData createGroupWithUidsCommand(List<String> admins, String originalTarget,
                                                       String groupName, String groupHeadUrl,
                                                       GroupLocation location, String tag,
                                                       int groupType, String introduction,
                                                       List<GroupLabel> label, String extra, long groupExtraSetting) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.apply(new Object[]{admins, originalTarget, groupName, groupHeadUrl,
                    location, tag, groupType, introduction, label, extra, groupExtraSetting}, this, GroupClient.class, "44");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupCreateRequest request = new ImGroup.GroupCreateRequest();
            List<ImBasic.User> userInfos = new ArrayList<>();
            // Unlike the two-argument overload, a null admins list is tolerated and simply yields
            // no members.
            if (admins != null) {
                for (String uid : admins) {
                    if (TextUtils.isEmpty(uid)) {
                        continue;
                    }
                    try {
                        ImBasic.User userInfo = new ImBasic.User();
                        userInfo.uid = Long.parseLong(uid);
                        userInfo.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                        userInfos.add(userInfo);
                    } catch (NumberFormatException e) {
                        LogUtils2.errorThrowable(e);
                    }
                }
            }
            if (!TextUtils.isEmpty(originalTarget)) {
                request.originalTarget = originalTarget;
            }
            if (!TextUtils.isEmpty(groupName)) {
                request.groupName = groupName;
            }
            if (!TextUtils.isEmpty((groupHeadUrl))) {
                request.groupHeadUrl = groupHeadUrl;
            }
            if (location != null) {
                request.location = GroupUtils.getGroupLocation(location);
            }
            if (!TextUtils.isEmpty(tag)) {
                request.tag = tag;
            }
            // members is set only when at least one id parsed. Otherwise the request keeps its
            // default members value.
            if (CollectionUtils.size(userInfos) > 0) {
                request.members = userInfos.toArray(new ImBasic.User[CollectionUtils.size(userInfos)]);
            }
            if (!CollectionUtils.isEmpty(label)) {
                // Labels are copied by position. Only each label's id is sent, normalised with
                // TextUtils.emptyIfNull.
                ImGroup.GroupLabel[] groupLabels = new ImGroup.GroupLabel[label.size()];
                for (int i = 0; i < label.size(); i++) {
                    if (label.get(i) != null) {
                        ImGroup.GroupLabel l = new ImGroup.GroupLabel();
                        l.id = TextUtils.emptyIfNull(label.get(i).getId());
                        groupLabels[i] = l;
                    }
                }
                request.label = groupLabels;
            }
            // only group types 0, 3 and 4 are accepted
            if (Arrays.asList(0, 3, 4).contains(groupType)) {
                // The group type, introduction, extra and extra setting are applied only on the
                // accepted path. For example, groupType 3 is sent with them, while groupType 1
                // falls to the else branch.
                request.groupType = groupType;
                if (!TextUtils.isEmpty(introduction)) {
                    request.introduction = introduction;
                }
                if (!TextUtils.isEmpty((extra))) {
                    request.extra = extra;
                }
                // Only positive values are written. The 0L passed by the ninth-argument overload
                // and by a null GroupCreateOptions leaves the field at its default.
                if (groupExtraSetting > 0) {
                    request.groupExtraSetting = groupExtraSetting;
                }
                return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Create", MessageNano.toByteArray(request),
                        10000);
            } else {
                // Rejected types return a locally built packet with code 1004. Nothing is sent,
                // and the request fields already filled above are dropped.
                PacketData data = new PacketData();
                data.setErrorCode(1004);
                data.setErrorMsg("groupType is invalid");
                return data;
            }
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final PacketData destroyGroupCommand(@NonNull String groupId) {
        Object result = PatchProxy.applyOneRefs(groupId, this, GroupClient.class, "45");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }
        try {
            ImGroup.GroupDeleteRequest request = new ImGroup.GroupDeleteRequest();
            // The id is copied without a local check; this command does no validation of its own.
            request.groupId = groupId;

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Delete", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final PacketData quitGroupCommand(@NonNull String groupId) {
        Object result = PatchProxy.applyOneRefs(groupId, this, GroupClient.class, "62");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }
        try {
            ImGroup.GroupQuitRequest request = new ImGroup.GroupQuitRequest();
            request.groupId = groupId;

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Quit", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final PacketData inviteUsersCommand(@NonNull String groupId, @Size(min = 1) List<String> targets,
                                               String descContent, boolean historyMessagesVisible) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyFourRefs(groupId, targets, descContent, historyMessagesVisible,
                    this, GroupClient.class, "54");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupInviteRequest request = new ImGroup.GroupInviteRequest();
            request.groupId = groupId;
            // historyMessagesVisible is always copied, while descContent is set only when
            // non-empty.
            request.historyMessagesVisible = historyMessagesVisible;
            List<ImBasic.User> users = new ArrayList<>();
            // Each target becomes one ImBasic.User. A null list or any non-numeric id throws here
            // and the outer catch returns the invalid-body packet, so no partial invite is sent.
            for (String uid : targets) {
                ImBasic.User user = new ImBasic.User();
                user.uid = Long.valueOf(uid);
                user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                users.add(user);
            }
            request.members = users.toArray(new ImBasic.User[0]);
            if (!TextUtils.isEmpty(descContent)) {
                request.descContent = descContent;
            }

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Invite", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final PacketData joinGroupCommand(@NonNull String groupId, String inviterId, int findType,
                                             String descContent) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyFourRefs(groupId, inviterId, findType, descContent, this, GroupClient.class, "49");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupJoinRequest request = new ImGroup.GroupJoinRequest();
            request.groupId = groupId;
            request.findType = findType;
            if (!TextUtils.isEmpty(descContent)) {
                request.descContent = descContent;
            }
            // The inviter is optional and is attached only when inviterId is non-empty.
            if (!TextUtils.isEmpty(inviterId)) {
                try {
                    ImBasic.User inviterInfo = new ImBasic.User();
                    inviterInfo.uid = Long.valueOf(inviterId);
                    inviterInfo.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                    request.inviter = inviterInfo;
                } catch (Exception e) {
                    LogUtils2.error("joinGroup inviter error=" + e.getMessage());
                    return buildMsgInvalidBodyExceptionPacketData(e);
                }
            }
            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Join", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * 群主或管理员执行踢人的命令
     *
     * @param groupId 需要踢出成员的群组ID
     * @param targets 需要踢出的用户ID列表
     * @return PacketData
     */
    public final PacketData kickMembersCommand(@NonNull String groupId, @Size(min = 1) List<String> targets, boolean ignoreFutureJoinRequest) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyThreeRefs(groupId, targets, ignoreFutureJoinRequest, this, GroupClient.class, "61");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        // The request and its groupId are set before the try, but the member conversion and send
        // inside it still have their errors caught.
        ImGroup.GroupKickRequest request = new ImGroup.GroupKickRequest();
        request.groupId = groupId;
        try {
            List<ImBasic.User> users = new ArrayList<>();
            for (String uid : targets) {
                ImBasic.User user = new ImBasic.User();
                user.uid = Long.valueOf(uid);
                user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                users.add(user);
            }
            // ignoreFutureJoinRequest is set after all targets parse, so it is only sent when the
            // whole target list is valid.
            request.target = users.toArray(new ImBasic.User[0]);
            request.ignoreFutureJoinRequest = ignoreFutureJoinRequest;
            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Kick", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public PacketData managerSettingCommand(@NonNull String groupId, int operation, @NonNull List<String> manager) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyThreeRefs(groupId, operation, manager, this, GroupClient.class, "69");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            // Either an empty groupId or an empty manager list gives a local 1004 packet without
            // sending, and the message names whichever check applies.
            if (TextUtils.isEmpty(groupId) || CollectionUtils.isEmpty(manager)) {
                PacketData data = new PacketData();
                data.setErrorCode(1004);
                if (TextUtils.isEmpty(groupId)) {
                    data.setErrorMsg("group id is empty");
                }
                if (CollectionUtils.isEmpty(manager)) {
                    data.setErrorMsg("manager user id is empty");
                }
                return data;
            }
            ImGroup.ManagerSettingRequest request = new ImGroup.ManagerSettingRequest();
            request.operation = operation;
            // The array keeps the input order. One non-numeric id throws from Long.valueOf and the
            // whole call becomes the invalid-body packet.
            ImBasic.User[] managerArray = new ImBasic.User[manager.size()];
            for (int i = 0; i < manager.size(); i++) {
                ImBasic.User userInfo = new ImBasic.User();
                userInfo.uid = Long.valueOf(manager.get(i));
                userInfo.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                managerArray[i] = userInfo;
            }
            request.manager = managerArray;
            request.groupId = groupId;
            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.ManagerSetting", MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * 更新群公告
     */
    public final PacketData updateGroupAnnouncementCommand(@NonNull String groupId, @NonNull String desc,
                                                           boolean needSendDescMsg, boolean remindAll) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyFourRefs(groupId, desc, needSendDescMsg, remindAll, this, GroupClient.class, "47");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            request.groupId = groupId;
            ImGroup.GroupSettingDesc settingDesc = new ImGroup.GroupSettingDesc();
            // desc is copied unchecked alongside the two flags; all three live in one
            // GroupSettingDesc sub-message.
            settingDesc.desc = desc;
            settingDesc.needSendDescMsg = needSendDescMsg;
            settingDesc.remindAll = remindAll;
            request.setDesc(settingDesc);

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * 更新群名
     */
    public final PacketData updateGroupNameCommand(@NonNull String groupId, @NonNull String groupName) {
        Object result = PatchProxy.applyTwoRefs(groupId, groupName, this, GroupClient.class, "46");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }
        try {
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            request.groupId = groupId;
            ImGroup.GroupSettingRename settingRename = new ImGroup.GroupSettingRename();
            // The new name is wrapped in a GroupSettingRename sub-message; empty names are not
            // filtered here.
            settingRename.groupName = groupName;
            request.setRename(settingRename);

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final PacketData updateGroupSettingsCommand(@NonNull String groupId, String groupName,
                                                       String groupHeadUrl, GroupLocation location, String tag,
                                                       String introduction) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.apply(new Object[]{groupId, groupName, groupHeadUrl,
                    location, tag, introduction}, this, GroupClient.class, "52");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            // The empty id is reported as a local 1004 packet, before any field is read, rather
            // than thrown.
            if (TextUtils.isEmpty(groupId)) {
                PacketData data = new PacketData();
                data.setErrorCode(1004);
                data.setErrorMsg("group id is empty");
                return data;
            }
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            request.groupId = groupId;
            ImGroup.GroupSettingBatchUpdate batchUpdate = new ImGroup.GroupSettingBatchUpdate();
            // fields records which numbered entries the update carries. For example, groupName
            // "A", tag "t" and the rest null give fields [1, 4], with only those two values set.
            List<Integer> fields = new ArrayList<>();
            if (groupName != null) {
                fields.add(1); /* groupName */
                batchUpdate.groupName = groupName;
            }
            if (groupHeadUrl != null) {
                fields.add(2); /* groupHeadUrl */
                batchUpdate.groupHeadUrl = groupHeadUrl;
            }
            if (location != null) {
                fields.add(3); /* location */
                // The GroupLocation is converted by GroupUtils.getGroupLocation before assignment,
                // the same conversion group creation uses.
                batchUpdate.location = GroupUtils.getGroupLocation(location);
            }
            if (tag != null) {
                fields.add(4); /* tag */
                batchUpdate.tag = tag;
            }
            if (introduction != null) {
                fields.add(5); /* introduction */
                batchUpdate.introduction = introduction;
            }
            // The boxed list is copied into the int[] the request expects, keeping insertion
            // order, so field numbers always appear ascending from 1 to 5.
            batchUpdate.fields = new int[fields.size()];
            for (int i = 0; i < fields.size(); i++) {
                batchUpdate.fields[i] = fields.get(i);
            }
            request.setBatchUpdate(batchUpdate);
            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final PacketData updateGroupJoinNeedPermissionTypeCommand(@NonNull String groupId, @IntRange(from = 1, to = 2) int joinNeedPermission) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, joinNeedPermission, this, GroupClient.class, "48");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            request.groupId = groupId;
            ImGroup.GroupSettingJoinNeedPermission joinNeedPermissionSetting = new ImGroup.GroupSettingJoinNeedPermission();
            // The value is sent as given; nothing at runtime limits it to 1 or 2.
            joinNeedPermissionSetting.joinNeedPermission = joinNeedPermission;
            request.setJoinNeedPermission(joinNeedPermissionSetting);

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final PacketData updateGroupMemberNickNameCommand(@NonNull String groupId, @NonNull String nickname) {
        Object result = PatchProxy.applyTwoRefs(groupId, nickname, this, GroupClient.class, "50");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }
        try {
            ImGroup.GroupMemberSettingRequest request = new ImGroup.GroupMemberSettingRequest();
            // Whatever the public caller passed as its first argument is used as this request's
            // group id.
            request.groupId = groupId;

            ImGroup.SetUserNickname setUserNickname = new ImGroup.SetUserNickname();
            setUserNickname.nickname = nickname;
            request.setSetNickname(setUserNickname);

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.MemberSetting", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final PacketData updateGroupExtraCommand(@NonNull String groupId, @NonNull String extra) {
        Object result = PatchProxy.applyTwoRefs(groupId, extra, this, GroupClient.class, "51");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }
        try {
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            request.groupId = groupId;

            ImGroup.GroupExtraDataUpdate extraDataUpdate = new ImGroup.GroupExtraDataUpdate();
            // The extra payload is sent without checks in a GroupExtraDataUpdate sub-message.
            extraDataUpdate.extra = extra;

            request.setGroupExtraDataUpdate(extraDataUpdate);

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final PacketData setGroupMessageTypeCommand(@NonNull String groupId, boolean antiDisturbing) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, antiDisturbing, this, GroupClient.class, "53");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupMemberSettingRequest request = new ImGroup.GroupMemberSettingRequest();
            request.groupId = groupId;

            ImGroup.SetUserAntiDisturbing setUserAntiDisturbing = new ImGroup.SetUserAntiDisturbing();
            // The flag is the only content of this member-setting request besides groupId.
            setUserAntiDisturbing.antiDisturbing = antiDisturbing;

            request.setSetAntiDisturbing(setUserAntiDisturbing);

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.MemberSetting", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * 禁言/解禁群组成员
     *
     * @param groupId      群组Id
     * @param muteAll      是否全员禁言
     * @param muteSilence  成员id列表
     */
    public final PacketData groupSettingMemberSilenceCommand(@NonNull String groupId, boolean muteAll, List<String> muteSilence) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyThreeRefs(groupId, muteAll, muteSilence, this, GroupClient.class, "66");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            request.groupId = groupId;
            ImGroup.GroupSettingMemberSilence settingSilence = new ImGroup.GroupSettingMemberSilence();
            settingSilence.muteAll = muteAll;

            // The default is an empty array, so a null or empty list sends zero entries and only
            // muteAll carries meaning. For example, muteAll true with ["5"] sends one silence
            // entry for uid 5.
            ImGroup.GroupMemberSilenceInfo[] silenceInfos = new ImGroup.GroupMemberSilenceInfo[0];
            if (muteSilence != null && muteSilence.size() > 0) {
                silenceInfos = new ImGroup.GroupMemberSilenceInfo[muteSilence.size()];
                for (int i = 0; i < muteSilence.size(); i++) {
                    ImGroup.GroupMemberSilenceInfo silenceInfo = new ImGroup.GroupMemberSilenceInfo();
                    ImBasic.User user = new ImBasic.User();
                    // Each id is parsed with Long.valueOf. One non-numeric id throws and the whole
                    // request becomes the invalid-body packet.
                    user.uid = Long.valueOf(muteSilence.get(i));
                    user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                    silenceInfo.user = user;
                    silenceInfos[i] = silenceInfo;
                }
            }
            settingSilence.memberSilenceInfo = silenceInfos;
            request.setGroupMembersSilence(settingSilence);
            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * 禁言/解禁群组成员
     *
     * @param isMute        是否禁言
     * @param userId        禁言用户Id
     * @param groupId       群组Id
     * @param silenceSecond 禁言时长，单位秒
     */
    public final PacketData groupMemberSilenceCommand(boolean isMute, String userId, String groupId, long silenceSecond) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyFourRefs(isMute, userId, groupId, silenceSecond, this, GroupClient.class, "67");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            // An empty group id is reported by throwing inside the try, so the caller gets the
            // invalid-body packet rather than a 1004 result.
            if (TextUtils.isEmpty(groupId)) {
                throw new Exception("groupId is empty");
            }
            request.groupId = groupId;

            ImGroup.GroupSettingMemberTempSilence memberTempSilence = new ImGroup.GroupSettingMemberTempSilence();
            memberTempSilence.isMute = isMute;
            // An empty userId is also turned into a thrown exception; only a parsed user is
            // attached to the temporary silence.
            if (!TextUtils.isEmpty(userId)) {
                ImBasic.User user = new ImBasic.User();
                user.uid = Long.valueOf(userId);
                user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                memberTempSilence.user = user;
            } else {
                throw new Exception("userId is empty");
            }
            memberTempSilence.slienceSeconds = (int) silenceSecond;
            request.setGroupMemberTempSilence(memberTempSilence);
            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * 更新群@权限命令
     *
     * @param groupId     群组Id
     * @param onlyAdminRemindAll 只用管理员使用：true，  普通人也可以使用：false
     */
    public PacketData onlyAdministratorRemindAllCommand(@NonNull String groupId, boolean onlyAdminRemindAll) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, onlyAdminRemindAll, this, GroupClient.class, "71");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            request.groupId = groupId;

            ImGroup.GroupSettingRemindAllOnlyAdmin remindAllOnlyAdmin = new ImGroup.GroupSettingRemindAllOnlyAdmin();
            // The boolean is sent in a GroupSettingRemindAllOnlyAdmin sub-message with no other
            // settings in the request.
            remindAllOnlyAdmin.onlyAdminRemindAll = onlyAdminRemindAll;
            request.setRemindAllOnlyAdmin(remindAllOnlyAdmin);

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * 更新群资料权限命令
     *
     * @param groupId     群组Id
     * @param onlyAdminUpdateSetting 只用管理员使用：true，  普通人也可以使用：false
     */
    public PacketData onlyAdministratorUpdateGroupSettingCommand(@NonNull String groupId, boolean onlyAdminUpdateSetting) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, onlyAdminUpdateSetting, this, GroupClient.class, "72");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            request.groupId = groupId;

            ImGroup.GroupSettingUpdateOnlyAdmin updateOnAminlAdmin = new ImGroup.GroupSettingUpdateOnlyAdmin();
            // The boolean is sent in a GroupSettingUpdateOnlyAdmin sub-message; groupId is not
            // checked by this command.
            updateOnAminlAdmin.onlyAdminUpdateSetting = onlyAdminUpdateSetting;
            request.setSettingUpdateOnlyAdmin(updateOnAminlAdmin);

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * 修改群管理员命令
     *
     * @param groupId        群组Id
     * @param targetUid 目标uid
     */
    public PacketData transferGroupAdministratorCommand(@NonNull String groupId, @NonNull String targetUid) {
        Object result = PatchProxy.applyTwoRefs(groupId, targetUid, this, GroupClient.class, "70");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }
        try {
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            request.groupId = groupId;

            ImGroup.GroupSettingAdminTransfer adminTransfer = new ImGroup.GroupSettingAdminTransfer();
            ImBasic.User newAdmin = new ImBasic.User();
            // Long.valueOf throws for a non-numeric targetUid, which the catch returns as the
            // invalid-body packet.
            newAdmin.uid = Long.valueOf(targetUid);
            newAdmin.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();

            adminTransfer.newAdmin = newAdmin;

            request.setGroupAdminTransfer(adminTransfer);
            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public PacketData setGroupInviteNeedUserAgreeCommand(@NonNull String groupId, boolean inviteNeedUserAgree) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, inviteNeedUserAgree, this, GroupClient.class, "73");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            request.groupId = groupId;
            ImGroup.GroupInviteNeedUserAgree groupInviteNeedUserAgree = new ImGroup.GroupInviteNeedUserAgree();
            // Only the inviteNeedUserAgree flag is carried; groupId is copied without a check.
            groupInviteNeedUserAgree.inviteNeedUserAgree = inviteNeedUserAgree;
            request.setGroupInviteNeedUserAgree(groupInviteNeedUserAgree);

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public PacketData handleInviteCommand(long inviteId, @NonNull String groupId, int inviteStatus) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyThreeRefs(inviteId, groupId, inviteStatus, this, GroupClient.class, "75");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupInviteAcceptRequest request = new ImGroup.GroupInviteAcceptRequest();
            // The fields are copied without checks. The 1-or-2 rule for inviteStatus exists only
            // in handleInvite, so a direct call can send any value.
            request.inviteId = inviteId;
            request.groupId = groupId;
            request.inviteStatus = inviteStatus;
            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.InviteAccept",
                    MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public PacketData getInviteRecordsCommand(String offset, int count) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(offset, count, this, GroupClient.class, "74");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupInviteReqListRequest request = new ImGroup.GroupInviteReqListRequest();
            // offset may be null and is assigned directly. The count check lives in
            // getInviteRecords, not here.
            request.offset = offset;
            request.count = count;

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.InviteReqList",
                    MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * 入群申请审批请求列表请求
     *
     * @param groupId  群组Id
     */
    public final PacketData getGroupJoinRequestListCommand(@NonNull String groupId, String offset,
                                                           int count, int statusCategory) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyFourRefs(groupId, offset, count, statusCategory, this, GroupClient.class, "58");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            if (TextUtils.isEmpty(groupId)) {
                PacketData data = new PacketData();
                data.setErrorCode(1004);
                data.setErrorMsg("group id is empty");
                return data;
            }
            ImGroup.GroupJoinReqListRequest request = new ImGroup.GroupJoinReqListRequest();
            request.groupId = groupId;
            // An empty offset is left unset in the request instead of being sent as an empty
            // string.
            if (!TextUtils.isEmpty(offset)) {
                request.offset = offset;
            }
            request.count = count;
            request.statusCategory = statusCategory;

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.JoinRequestList", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * 入群申请审批详情请求
     *
     * @param groupId  群组Id
     * @param reqSeq    申请消息ID
     */
    public final PacketData getJoinGroupRequestCommand(@NonNull String groupId, long reqSeq) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, reqSeq, this, GroupClient.class, "57");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            if (TextUtils.isEmpty(groupId)) {
                PacketData data = new PacketData();
                data.setErrorCode(1004);
                data.setErrorMsg("group id is empty");
                return data;
            }
            ImGroup.GroupJoinRequestGetRequest request = new ImGroup.GroupJoinRequestGetRequest();
            request.groupId = groupId;
            // reqSeq is sent as given once the group id has passed the emptiness check above.
            request.reqSeq = reqSeq;
            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.JoinRequestGet", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * 入群申请审批请求
     *
     * @param groupId  群组Id
     * @param reqId    申请消息ID
     */
    public final PacketData ackJoinGroupCommand(@NonNull String groupId, long reqId, int groupJoinAckType) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyThreeRefs(groupId, reqId, groupJoinAckType, this, GroupClient.class, "55");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            // Same command name as the five-argument ackJoinGroupCommand; auditComment and
            // ignoreFutureJoinRequest are not set here.
            ImGroup.GroupJoinRequestAckRequest request = new ImGroup.GroupJoinRequestAckRequest();
            request.groupId = groupId;
            request.groupJoinAckType = groupJoinAckType;
            request.reqId = reqId;

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.JoinRequestAck", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * 取消入群申请请求
     *
     * @param groupId  群组Id
     * @param reqSeq    申请消息ID
     */
    public final PacketData cancelJoinGroupCommand(@NonNull String groupId, long reqSeq) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupId, reqSeq, this, GroupClient.class, "60");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            if (TextUtils.isEmpty(groupId)) {
                PacketData data = new PacketData();
                data.setErrorCode(1004);
                data.setErrorMsg("group id is empty");
                return data;
            }
            ImGroup.GroupJoinRequestCancelRequest request = new ImGroup.GroupJoinRequestCancelRequest();
            request.groupId = groupId;
            // reqSeq is sent unchecked after the empty-id guard.
            request.reqSeq = reqSeq;
            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.JoinRequestCancel", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final PacketData getGroupJoinRequestInfoCommand(@NonNull List<String> groupIds, int infoType) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object result = PatchProxy.applyTwoRefs(groupIds, infoType, this, GroupClient.class, "59");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }
        try {
            ImGroup.GroupJoinReqInfoRequest request = new ImGroup.GroupJoinReqInfoRequest();
            // A null list throws on toArray and is returned as the invalid-body packet; an empty
            // list sends an empty array.
            request.groupId = groupIds.toArray(new String[0]);
            request.infoType = infoType;

            return KwaiSignalManager.getInstance(mSubBiz).sendSync("Group.JoinRequestInfo", MessageNano.toByteArray(request),
                    10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    @NonNull
    public final List<String> getUserList(List<String> targets) {
        Object result = PatchProxy.applyOneRefs(targets, this, GroupClient.class, "5");
        if (result != PatchProxyResult.class) {
            return (List<String>) result;
        }

        List<String> userIdList;
        // A null input gives a new empty list instead of null, which the @NonNull return promises
        // to callers such as createGroupWithUids.
        if (targets == null) {
            userIdList = new ArrayList<>();
        } else {
            String uid = UserIdHelper.getSignalUserId();
            // The HashSet removes duplicates and does not keep order. For example, ["1", "2", "2",
            // me] gives "1" and "2" in an unspecified order, where me is the current signal user
            // id.
            Set<String> uidSet = new HashSet<>(targets);
            uidSet.remove(uid); // 去掉当前用户ID，去重
            userIdList = new ArrayList<>(uidSet);
        }
        return userIdList;
    }

    public final void handleGetMemberListOptimized(@NonNull ImGroup.GroupMemberListGetResponse data, String groupId) {
        if (PatchProxy.applyVoidTwoRefs(data, groupId, this, GroupClient.class, "29")) {
            return;
        }

        // The offset read here is the one stored before this response's syncCookie is saved, so a
        // value of 0 or less marks the group's first sync. With reset true the request sent -1 but
        // this stored value is unchanged, so the wipe then depends on the stored offset or on
        // replaceLocalData.
        long groupMemberListOffset = GroupUtils.getGroupMemberListOffset(mSubBiz, groupId);
        LogUtils2.infoTagged(TAG, "handleGetMemberListOptimized groupId: " + groupId +
                " offset: " + groupMemberListOffset + " replaceLocalData: " + data.replaceLocalData);
        if (groupMemberListOffset <= 0 || data.replaceLocalData) {
            //第一次加载或者replaceLocalData为true的时候，删除本地数据
            KwaiIMDatabaseManager.get(mSubBiz).getGroupMemberDao().queryBuilder()
                    .where(KwaiGroupMemberDao.Properties.GroupId.eq(groupId)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    public final ImInternalResult<ImSearch.GroupSearchResponse> searchGroups(List<String> keywords, String histroyMsgId) {
        Object result = PatchProxy.applyTwoRefs(keywords, histroyMsgId, this, GroupClient.class, "42");
        if (result != PatchProxyResult.class) {
            return (ImInternalResult) result;
        }
        // The search request is built and sent by KwaiMessageManager for the same sub-business.
        // This method only decodes the returned packet into a GroupSearchResponse.
        PacketData packetData = KwaiMessageManager.getInstance(mSubBiz).searchGroups(keywords, histroyMsgId);
        return getPacketDataResult(packetData, ImSearch.GroupSearchResponse.class);
    }
}
