/*
 * Declares the group-management operations. These cover creating, dissolving and leaving groups,
 * moderating members, handling join requests and invitations, editing group settings, and reading
 * group and member data locally or from the server. No method returns a value: results come back
 * through a KwaiCallback, KwaiValueCallback or SuccessCallback, except for removeGroupSession,
 * which takes no callback. Two setters register interceptors over group info and member lists.
 * Parameters marked @NonNull or @Size(min = 1) are preconditions the caller must meet.
 */
package dv0;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.group.GroupLabel;
import com.kwai.imsdk.group.KwaiGroupCreateResponse;
import com.kwai.imsdk.group.KwaiGroupGeneralInfo;
import com.kwai.imsdk.group.KwaiGroupInviteRecord;
import com.kwai.imsdk.group.KwaiGroupJoinRequestResponse;
import com.kwai.imsdk.internal.db.GroupLocation;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;

import java.util.List;

import im.callback.SuccessCallback;

public interface GroupManagerApi {

  /**
   * 设置群信息的property拦截器
   * @param interceptor 拦截器
   */
  void setKwaiGroupInfoPropertyInterceptor(GroupInfoInterceptor interceptor);

  /**
   * 设置群成员的property拦截器
   * @param interceptor 拦截器
   */
  void setKwaiKwaiGroupMemberPropertyInterceptor(GroupMemberInterceptor interceptor);

  /**
   * 异步创建群组，调用者需要关注回调的返回值
   */
  void createGroupWithUids(List<String> uids, KwaiValueCallback<KwaiGroupCreateResponse> listener);

  /**
   * Overload that adds only a group name to the member list.
   */
  void createGroupWithUids(List<String> uids, String groupName, KwaiValueCallback<KwaiGroupCreateResponse> listener);

  /**
   * Full creation overload and the only one that takes an announcement. avatarUrl comes fourth
   * here but seventh in the next overload, so check the argument order when switching overloads.
   */
  void createGroupWithUids(
          List<String> uids,
          String groupName,
          String description,
          String avatarUrl,
          GroupLocation location,
          String nickName,
          int joinPermission,
          String announcement,
          List<GroupLabel> labels,
          KwaiValueCallback<KwaiGroupCreateResponse> listener);

  /**
   * Same creation fields without an announcement, with avatarUrl after joinPermission. Several
   * neighbouring parameters are Strings, so swapped arguments still compile.
   */
  void createGroupWithUids(
          List<String> uids,
          String groupName,
          String description,
          GroupLocation location,
          String nickName,
          int joinPermission,
          String avatarUrl,
          List<GroupLabel> labels,
          KwaiValueCallback<KwaiGroupCreateResponse> listener);

  /**
   * Hands the administrator role of groupId to newGroupAdminUid; only groupId is marked non-null.
   */
  void transferGroupAdministrator(
          @NonNull String groupId,
          String newGroupAdminUid,
          KwaiCallback listener);

  /**
   * Dissolves groupId and reports the outcome through listener.
   */
  void destroyGroup(@NonNull String groupId, KwaiCallback listener);

  /**
   * Leaves groupId, reporting through listener.
   */
  void quitGroup(@NonNull String groupId, KwaiCallback listener);

  /**
   * Removes the listed members, of which there must be at least one; notReceiveRemind is sent
   * along with the request.
   */
  void kickMembers(
      @NonNull String groupId,
      @Size(min = 1) List<String> uids,
      boolean notReceiveRemind,
      KwaiCallback listener);

  /**
   * isMute chooses between muting and unmuting uid in groupId, and muteTimeMillis gives the length
   * in milliseconds.
   */
  void muteGroupMember(
      boolean isMute,
      @NonNull String groupId,
      @NonNull String uid,
      long muteTimeMillis,
      KwaiCallback listener);

  /**
   * isChecked turns the "only administrators may remind everyone" setting on or off.
   */
  void onlyAdministratorRemindAll(
      @NonNull String groupId, boolean isChecked, KwaiCallback listener);

  /**
   * opType is an integer code for the manager change applied to each uid in the non-null list.
   */
  void setGroupManager(
      @NonNull String groupId,
      int opType,
      @NonNull List<String> uids,
      KwaiCallback listener);

  /**
   * Fetches one join request of groupId by requestId and delivers it through valueCallback.
   */
  void getJoinRequestDetail(
      @NonNull String groupId,
      long requestId,
      KwaiValueCallback<KwaiGroupJoinRequestResponse> valueCallback);

  /**
   * <p>同意加群请求 或者 拒接加群请求
   *
   * @param groupId id
   * @param requestId 加群申请ID
   * @param actionType 对加群请求的操作
   * @param listener 回调结果
   */
  void ackJoinGroup(
          @NonNull String groupId,
          @NonNull long requestId,
          int actionType,
          KwaiCallback listener,
          String extra,
          boolean blocked);

  /**
   * <p>同意加群请求 或者 拒接加群请求
   *
   * @param groupId id
   * @param requestId 加群申请ID
   * @param actionType 对加群请求的操作
   * @param listener 回调结果
   */
  void ackJoinGroup(@NonNull String groupId,
                    @NonNull long requestId,
                    int actionType,
                    KwaiCallback listener);

  /**
   * Pages through groupId's join requests using offset and pcursor as passed, delivering the
   * results as a list through a SuccessCallback.
   */
  void getGroupJoinRequestList(
      @NonNull String groupId,
      String offset,
      int pcursor,
      SuccessCallback<List<KwaiGroupJoinRequestResponse>> listener);

  /**
   * 获取群成员资料
   *
   * @param groupId 群id
   * @param uid 群成员uid
   * @param valueCallback 回调
   */
  void getGroupMemberInfoByUid(
          @NonNull String groupId,
          @NonNull String uid,
          KwaiValueCallback<KwaiGroupMember> valueCallback);

  /**
   * Mutes the whole group while exempting whiteListMemberIds.
   */
  void muteAllAndWhiteList(
      @NonNull String groupId,
      List<String> whiteListMemberIds,
      KwaiCallback listener);

  /**
   * Counterpart of muteAllAndWhiteList: unmutes the group while leaving blackListMemberIds muted.
   */
  void unMuteAllAndBlackList(
      @NonNull String groupId,
      List<String> blackListMemberIds,
      KwaiCallback listener);

  /**
   * Renames groupId; both the id and the new name must be non-null.
   */
  void updateGroupName(@NonNull String groupId, @NonNull String groupName, KwaiCallback listener);

  /**
   * 修改群公告内容
   *
   * @param groupId 群id
   * @param content 群公告内容
   * @param pin 是否置顶
   * @param notReceiveRemind 是否接收系统消息
   * @param listener 回调结果
   */
  void updateGroupAnnouncement(
      @NonNull String groupId,
      @NonNull String content,
      boolean pin,
      boolean notReceiveRemind,
      KwaiCallback listener);

  /**
   * 修改群内成员昵称
   *
   * @param groupId 群id
   * @param nickname 群内成员昵称
   * @param listener 回调结果
   */
  void updateGroupMemberNickName(
      @NonNull String groupId, @NonNull String nickname, KwaiCallback listener);

  /**
   * @param groupId 群id
   * @param groupJoinApplyStatus 群申请状态
   * @param listener 回调结果
   */
  void updateGroupJoinNeedPermissionType(
      @NonNull String groupId, int groupJoinApplyStatus, KwaiCallback listener);

  /**
   * @param groupIds 检查的群id列表
   * @param fromRemote 是否要去服务器同步群信息
   * @param callback 回调
   */
  void getGroupInfoById(
          @Size(min = 1) List<String> groupIds,
          boolean fromRemote,
          KwaiValueCallback<List<KwaiGroupInfo>> callback);

  /**
   * @param groupIds 检查的群id列表
   * @param fromRemote 是否要去服务器同步群信息
   * @param callback 回调
   */
  void getGroupGeneralInfoById(
          @Size(min = 1) List<String> groupIds,
          boolean fromRemote,
          KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback);

  /**
   * Reads the group list held in the local database, with no fromRemote choice like the one
   * getGroupGeneralInfoById offers.
   */
  void getDBGroupList(KwaiValueCallback<List<KwaiGroupGeneralInfo>> listenerList);

  /**
   * 回复加群邀请，同意/拒绝
   *
   * @param requestId 邀请请求id
   * @param groupId 群id
   * @param actionType 请求状态
   * @param actionListListener 请求回调
   */
  void handleInvite(
      long requestId,
      @NonNull String groupId,
      int actionType,
      KwaiCallback actionListListener);

  /**
   * 邀请群组成员
   *
   * @param reason 邀请原因
   * @param notReceiveRemind 是否接受邀请消息
   * @param listener 回调
   */
  void inviteUsers(
          @NonNull String groupId,
          @Size(min = 1) List<String> uids,
          String reason,
          boolean notReceiveRemind,
          KwaiValueCallback<Integer> listener);

  /**
   * @param modifyToType 设置读群组消息成员
   * @param listener 回调
   */
  void setGroupMessageType(
      @NonNull String groupId, int modifyToType, KwaiCallback listener);

  /**
   * 加群
   *
   * @param groupId 群id
   * @param reason 申请原因
   * @param joinTypeFromShare 加群方式
   * @param payload 透传字段
   * @param callback 回调
   */
  void joinGroup(
          @NonNull String groupId,
          String reason,
          int joinTypeFromShare,
          String payload,
          KwaiValueCallback<Integer> callback);

  /**
   * Cancels join request requestId on groupId.
   */
  void cancelJoinGroup(
      @NonNull String groupId, @NonNull long requestId, KwaiCallback listener);

  // 更新群组扩展字段
  void updateGroupExtra(
      @NonNull String groupId, @NonNull String groupExtra, KwaiCallback listener);

  // 更新群信息
  void batchUpdateGroupInfo(
      @NonNull String groupId,
      String newName,
      String avatar,
      GroupLocation location,
      String description,
      String announcement,
      KwaiCallback listener);

  /**
   * Syncs the user's group list and reports completion through callback.
   */
  void syncUserGroup(KwaiCallback callback);

  /**
   * Delivers the user's groups as general info objects.
   */
  void getUserGroupList(
          KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback);

  /**
   * Takes no callback, so the caller gets no signal of success or failure.
   */
  void removeGroupSession(@NonNull String groupId);


  /**
   * 获取邀请记录列表
   */
  void getInviteRecords(String offset,
                        int pcursor,
                        SuccessCallback<List<KwaiGroupInviteRecord>> listener);


  /**
   * Delivers groupId's member list through callback.
   */
  void getMemberList(@NonNull String groupId,
                     KwaiValueCallback<List<KwaiGroupMember>> callback);

  /**
   * value sets whether invitees must agree before joining groupId.
   */
  void setGroupInviteNeedUserAgree(@NonNull String groupId,
                                   boolean value,
                                   KwaiCallback callback);

  /**
   * Sets whether only administrators may change groupId's settings.
   */
  void onlyAdministratorUpdateGroupSetting(@NonNull String groupId,
                                           boolean onlyAdministratorUpdateGroupSetting,
                                           KwaiCallback callback);

  /**
   * joinInvited is an integer code for who may invite into groupId.
   */
  void updateInvitePermission(@NonNull String groupId,
                              int joinInvited,
                              KwaiCallback callback);
}
