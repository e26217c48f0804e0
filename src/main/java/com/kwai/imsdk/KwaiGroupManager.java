package com.kwai.imsdk;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.annotation.VisibleForTesting;

import com.kuaishou.im.cloud.profile.nano.ImProfile;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.group.GroupLabel;
import com.kwai.imsdk.group.KwaiGroupCreateResponse;
import com.kwai.imsdk.group.KwaiGroupDisposer;
import com.kwai.imsdk.group.KwaiGroupGeneralInfo;
import com.kwai.imsdk.group.KwaiGroupInviteRecord;
import com.kwai.imsdk.group.KwaiGroupJoinRequestResponse;
import com.kwai.imsdk.internal.biz.KwaiGroupBiz;
import com.kwai.imsdk.internal.client.GroupClient;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.dataobj.KwaiGroupChangeListener;
import com.kwai.imsdk.internal.db.GroupLocation;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.GroupUtils;

import config3.ImFeatureConfig;

import dv0.GroupCreateOptions;
import dv0.GroupInfoInterceptor;
import dv0.GroupJoinRequestInfo;
import dv0.GroupManagerApi;
import dv0.GroupMemberDao;
import dv0.GroupMemberInterceptor;

import im.callback.SuccessCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.LogUtils2;

/**
 * 群组管理器
 */
public class KwaiGroupManager implements GroupManagerApi {
  public static final String TAG = "KwaiGroupManager";
  public final String bizKey;
  /**
   * The cache is sized once, when this manager is built, from the feature config at that moment.
   * Android's LruCache rejects a maximum size of zero or less, so construction fails if the config
   * returns such a value.
   */
  public final LruCache<String, GroupOnlineStatus> onlineStatusCache =
      new LruCache<>(ImFeatureConfig.getInstance().getMaxGroupOnlineStatusCacheSize());
  /**
   * One manager exists per bizKey. Every method routes through that key, so data from different
   * logged-in accounts stays apart.
   */
  public static final BizDispatcher<KwaiGroupManager> factory = new BizDispatcher<KwaiGroupManager>() {
    @Override
    public KwaiGroupManager create(String bizKey) {
      return new KwaiGroupManager(bizKey);
    }
  };

  private KwaiGroupManager(String bizKey) {
    this.bizKey = bizKey;
  }

  /**
   * 获取多账号模式下群组管理器的实例
   *
   * @param bizKey 登录账号uid
   * @return KwaiGroupManager
   */
  public static final KwaiGroupManager getInstance(String bizKey) {
    return factory.get(bizKey);
  }

  /**
   * 获取单账号模式下群组管理器的实例
   *
   * @return KwaiGroupManager
   */
  public static final KwaiGroupManager getInstance() {
    // A null bizKey selects the single-account instance, which is separate from any instance
    // created for a real uid.
    return getInstance(null);
  }

  /**
   * 删除本地所有的群成员
   */
  public void deleteAllGroupMembers() {
    GroupMemberDao.get(bizKey).clearAll();
    // The group info list offset is reset along with the deleted rows, so the stored position does
    // not refer to data that is no longer kept locally.
    GroupUtils.setGroupInfoListOffset(bizKey, 0);
  }

  /**
   * 删除本地的所有群资料
   */
  public void deleteAllGroupInfo() {
    KwaiGroupBiz.get(bizKey).deleteAllGroupInfo();
    // The group info list offset is reset for the same reason as in deleteAllGroupMembers.
    GroupUtils.setGroupInfoListOffset(bizKey, 0);
  }

  /**
   * 根据用户的uid批量获取本地群内成员的信息
   *
   * @param groupId 群ID
   * @param uids    要获取的用户集合
   * @return 用户的群内信息
   */
  public List<KwaiGroupMember> fetchLocalGroupMembers(String groupId, @NonNull List<String> uids, int page, int pageSize) {
    return KwaiGroupBiz.get(bizKey).fetchLocalGroupMembers(groupId, uids, page, pageSize);
  }

  public void fetchGroupMemberInfoByUids(
      @NonNull String groupId,
      @Size(min = 1) List<String> uids,
      KwaiValueCallback<List<KwaiGroupMember>> callback) {
    // @Size(min = 1) is only checked by lint. An empty list still reaches the disposer at runtime.
    KwaiGroupDisposer.getInstance(bizKey).getGroupMembersByIds(groupId, uids, callback);
  }

  /**
   * 创建群聊，不指定群名
   *
   * @param uids 群成员集合
   */
  @Override
  public void createGroupWithUids(
      @NonNull List<String> uids, KwaiValueCallback<KwaiGroupCreateResponse> callback) {
    // This overload passes an empty group name, not null, to the creation call.
    KwaiGroupDisposer.getInstance(bizKey).createGroupWithUids(uids, "", callback);
  }

  /**
   * 按配置创建群聊
   *
   * @param uids    群成员集合
   * @param options 建群配置
   */
  public void createGroupWithUids(List<String> uids, GroupCreateOptions options, KwaiValueCallback<KwaiGroupCreateResponse> callback) {
    KwaiGroupDisposer.getInstance(bizKey).createGroupWithConfig(uids, options, callback);
  }

  /**
   * 创建群聊
   *
   * @param uids      群成员集合
   * @param groupName 群名
   */
  @Override
  public void createGroupWithUids(
      @NonNull List<String> uids, String groupName, KwaiValueCallback<KwaiGroupCreateResponse> callback) {
    KwaiGroupDisposer.getInstance(bizKey).createGroupWithUids(uids, groupName, callback);
  }

  /**
   * 创建群聊
   *
   * @param uids           群成员集合
   * @param groupName      群名
   * @param avatar         群头像
   * @param groupLocation  地理位置
   * @param groupDesp      群描述
   * @param joinPermission 加群权限
   * @param callback       回调
   */
  @Override
  public void createGroupWithUids(
      @NonNull List<String> uids,
      String groupName,
      String avatar,
      GroupLocation groupLocation,
      String groupDesp,
      int joinPermission,
      String extra,
      List<GroupLabel> labels,
      KwaiValueCallback<KwaiGroupCreateResponse> callback) {
    // This overload passes a null group id, unlike the next overload, which passes the caller's
    // group id through.
    KwaiGroupDisposer.getInstance(bizKey).createGroupWithUids(uids, null, groupName, avatar, groupLocation, groupDesp, joinPermission,
        extra, labels, callback);
  }

  /**
   * 创建群聊
   *
   * @param uids           群成员集合
   * @param groupId        群ID（手动设置）
   * @param groupName      群名
   * @param avatar         群头像
   * @param groupLocation  地理位置
   * @param groupDesp      群描述
   * @param joinPermission 加群权限
   * @param callback       回调
   */
  @Override
  public void createGroupWithUids(
      List<String> uids,
      String groupId,
      String groupName,
      String avatar,
      GroupLocation groupLocation,
      String groupDesp,
      int joinPermission,
      String extra,
      List<GroupLabel> labels,
      KwaiValueCallback<KwaiGroupCreateResponse> callback) {
    KwaiGroupDisposer.getInstance(bizKey).createGroupWithUids(uids, groupId, groupName, avatar, groupLocation, groupDesp, joinPermission,
        extra, labels, callback);
  }

  /**
   * 解散群聊
   */
  @Override
  public void destroyGroup(@NonNull String groupId, KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).destroyGroup(groupId, callback);
  }

  /**
   * 设置群消息免打扰
   *
   * @param messageType 消息类型
   * @param callback    回调
   */
  @Override
  public void setGroupMessageType(@NonNull String groupId, int messageType, KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).setGroupMessageType(groupId, messageType, callback);
  }

  /**
   * 修改群邀请权限
   *
   * @param inviteType 邀请权限类型
   * @param callback   回调
   */
  @Override
  public void updateInvitePermission(@NonNull String groupId, int inviteType, KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).updateInvitePermission(groupId, inviteType, callback);
  }

  /**
   * 批量修改群资料
   *
   * @param groupName
   * @param groupDesp
   * @param groupLocation
   * @param cover
   * @param extra
   * @param callback
   */
  @Override
  public void batchUpdateGroupInfo(@NonNull String groupId, String groupName, String groupDesp, GroupLocation groupLocation,
                                   String cover, String extra, KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).batchUpdateGroupInfo(groupId, groupName, groupDesp, groupLocation, cover, extra, callback);
  }

  /**
   * 修改群公告
   *
   * @param groupId      群ID
   * @param announcement 公告
   * @param operate      操作
   * @param notifyAll    是否通知群成员 {@code true/false}
   * @param callback     回调
   */
  @Override
  public void updateGroupAnnouncement(
      @NonNull String groupId,
      @NonNull String announcement,
      boolean operate,
      boolean notifyAll,
      KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).updateGroupAnnouncement(groupId, announcement, operate, notifyAll, callback);
  }

  /**
   * 修改群扩展字段
   *
   * @param groupId  群ID
   * @param extra    扩展字段
   * @param callback 回调
   */
  @Override
  public void updateGroupExtra(@NonNull String groupId, @NonNull String extra, KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).updateGroupExtra(groupId, extra, callback);
  }

  /**
   * 修改群权限
   *
   * @param groupId    群ID
   * @param permission 权限设置开关类型
   * @param callback   回调
   */
  @Override
  public void updateGroupJoinNeedPermissionType(
      @NonNull String groupId, int permission, KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).updateGroupJoinNeedPermissionType(groupId, permission, callback);
  }

  /**
   * 更新群成员昵称
   *
   * @param groupId  群ID
   * @param nickName 昵称
   * @param callback 回调
   */
  @Override
  public void updateGroupMemberNickName(
      @NonNull String groupId, @NonNull String nickName, KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).updateGroupMemberNickName(groupId, nickName, callback);
  }

  /**
   * 修改群名称
   *
   * @param groupId  群ID
   * @param membersName  新的群名称
   * @param callback 回调
   */
  @Override
  public void updateGroupName(@NonNull String groupId, @NonNull String membersName, KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).updateGroupName(groupId, membersName, callback);
  }

  /**
   * 申请入群
   */
  @Override
  public void joinGroup(
      @NonNull String groupId,
      String reason,
      int joinType,
      String extraInfo,
      KwaiValueCallback<Integer> callback) {
    KwaiGroupDisposer.getInstance(bizKey).joinGroup(groupId, reason, joinType, extraInfo, callback);
  }

  /**
   * 邀请人入群
   *
   * @param groupId      groupId
   * @param uids         invite的uid
   * @param reason       入群理由
   * @param needUserAgree 是否需要被邀请人同意
   * @param callback     回调
   */
  @Override
  public void inviteUsers(
      @NonNull String groupId,
      @Size(min = 1) List<String> uids,
      String reason,
      boolean needUserAgree,
      KwaiValueCallback<Integer> callback) {
    KwaiGroupDisposer.getInstance(bizKey).inviteUsers(groupId, uids, reason, needUserAgree, callback);
  }

  /**
   * 邀请人入群，无需被邀请人同意
   *
   * @param groupId  groupId
   * @param uids     invite的uid
   * @param reason   入群理由
   * @param callback 回调
   */
  public void inviteUsers(
      @NonNull String groupId,
      @Size(min = 1) List<String> uids,
      String reason,
      KwaiValueCallback<Integer> callback) {
    // This overload always sends needUserAgree as false.
    KwaiGroupDisposer.getInstance(bizKey).inviteUsers(groupId, uids, reason, false, callback);
  }

  /**
   * 设置群成员管理员
   *
   * @param adminType 管理员类型
   * @param uids      用户ID集合
   * @param callback  回调
   */
  @Override
  public void setGroupManager(
      @NonNull String groupId,
      int adminType,
      @NonNull List<String> uids,
      KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).setGroupManager(groupId, adminType, uids, callback);
  }

  /**
   * 禁言指定用户
   *
   * @param mute     {@code true} 禁言， {@code false} 解除禁言
   * @param groupId  群ID
   * @param uid      用户ID
   * @param second   禁言时长
   * @param callback 回调
   */
  @Override
  public void muteGroupMember(
      boolean mute,
      @NonNull String groupId,
      @NonNull String uid,
      long second,
      KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).muteGroupMember(mute, groupId, uid, second, callback);
  }

  /**
   * 转移群主
   *
   * @param groupId   群组ID
   * @param toUid     转移的群主UID
   * @param callback  回调
   */
  @Override
  public void transferGroupAdministrator(
      @NonNull String groupId,
      String toUid,
      KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).transferGroupAdministrator(groupId,toUid,callback);
  }

  /**
   * （管理员）禁止所有人发言
   *
   * @param groupId   群组ID
   * @param whitelist 例外人员集合
   * @param callback  回调
   */
  @Override
  public void muteAllAndWhiteList(
      @NonNull String groupId,
      List<String> whitelist,
      KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).muteAllAndWhiteList(groupId, whitelist, callback);
  }

  /**
   * （管理员）解除禁止所有人发言
   *
   * @param groupId   群组ID
   * @param blacklist 除外人员集合
   * @param callback  回调
   */
  @Override
  public void unMuteAllAndBlackList(
      @NonNull String groupId,
      List<String> blacklist,
      KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).unMuteAllAndBlackList(groupId, blacklist, callback);
  }

  /**
   * 开启/关闭群成员邀请审核
   *
   * @param groupId      群组ID
   * @param needApproval true:需要审核 false:不需要审核
   * @param callback     回调
   */
  @Override
  public void setGroupInviteNeedUserAgree(
      @NonNull String groupId,
      boolean needApproval,
      KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).setGroupInviteNeedUserAgree(groupId, needApproval, callback);
  }

  /**
   * 开启/关闭仅群管理员可艾特@所有人
   *
   * @param groupId     群组ID
   * @param onlyForAdmin true:仅管理员可以
   * @param callback    回调
   */
  @Override
  public void onlyAdministratorRemindAll(
      @NonNull String groupId,
      boolean onlyForAdmin,
      KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).onlyAdministratorRemindAll(groupId, onlyForAdmin, callback);
  }

  /**
   * 开启/关闭仅群管理员可修改群设置
   *
   * @param groupId     群组ID
   * @param onlyForAdmin true:仅管理员可以
   * @param callback    回调
   */
  @Override
  public void onlyAdministratorUpdateGroupSetting(
      @NonNull String groupId,
      boolean onlyForAdmin,
      KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).onlyAdministratorUpdateGroupSetting(groupId,onlyForAdmin,callback);
  }

  /**
   * 邀请处理
   *
   * @param groupId  群组ID
   * @param inviteId 邀请ID
   * @param action   处理结果
   * @param callback 回调
   */
  @Override
  public void handleInvite(
      long inviteId, @NonNull String groupId, int action, KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).handleInvite(inviteId, groupId, action, callback);
  }

  /**
   * 获取邀请记录
   *
   * @param groupId  群组ID
   * @param page     分页位置
   * @param callback 回调
   */
  @Override
  public void getInviteRecords(
      String groupId, int page, SuccessCallback<List<KwaiGroupInviteRecord>> callback) {
    KwaiGroupDisposer.getInstance(bizKey).getInviteRecords(groupId, page, callback);
  }

  /**
   * 踢出群成员
   *
   * @param groupId  群ID
   * @param uids     要踢出的用户ID集合
   * @param isDelete 是否删除
   * @param callback 回调
   */
  @Override
  public void kickMembers(
      @NonNull String groupId,
      @Size(min = 1) List<String> uids,
      boolean isDelete,
      KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).kickMembers(groupId, uids, isDelete, callback);
  }

  /**
   * 退群
   *
   * @param groupId  群ID
   * @param callback 回调
   */
  @Override
  public void quitGroup(@NonNull String groupId, KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).quitGroup(groupId, callback);
  }

  /**
   * 移除群会话
   *
   * @param groupId 群ID
   */
  @Override
  public void removeGroupSession(@NonNull String groupId) {
    KwaiGroupDisposer.getInstance(bizKey).removeGroupSession(groupId);
  }

  /**
   * 分页获取群申请入群列表
   *
   * @param groupId  群ID
   * @param cursor   游标
   * @param count    限制
   * @param callback 回调
   */
  @Override
  public void getGroupJoinRequestList(
      @NonNull String groupId,
      String cursor,
      int count,
      SuccessCallback<List<KwaiGroupJoinRequestResponse>> callback) {
    KwaiGroupDisposer.getInstance(bizKey).getGroupJoinRequestList(groupId, cursor, count, callback);
  }

  /**
   * 按类型分页获取群申请入群列表
   *
   * @param groupId  群ID
   * @param cursor   游标
   * @param type     申请类型
   * @param count    限制
   * @param callback 回调
   */
  public void getGroupJoinRequestList(
      @NonNull String groupId,
      String cursor,
      int type,
      int count,
      SuccessCallback<List<KwaiGroupJoinRequestResponse>> callback) {
    // This overload with a type goes to fetchJoinRequestList, not to getGroupJoinRequestList like
    // the four-argument overload.
    KwaiGroupDisposer.getInstance(bizKey).fetchJoinRequestList(groupId, cursor, type, count, callback);
  }

  /**
   * 获取群申请入群详情
   *
   * @param groupId       群ID
   * @param joinRequestId 申请Id
   * @param callback      回调
   */
  @Override
  public void getJoinRequestDetail(
      @NonNull String groupId,
      long joinRequestId,
      KwaiValueCallback<KwaiGroupJoinRequestResponse> callback) {
    KwaiGroupDisposer.getInstance(bizKey).getJoinRequestDetail(groupId, joinRequestId, callback);
  }

  /**
   * 申请入群获取群列表信息
   * @param uids 群id
   * @param offset 查询开始的位置
   * @param callback 群列表信息
   */
  public void getGroupJoinRequestInfo(@NonNull List<String> uids, int offset,
                                      KwaiValueCallback<List<GroupJoinRequestInfo>> callback){
    KwaiGroupDisposer.getInstance(bizKey).fetchJoinRequestsByGroups(uids, offset, callback);
  }

  /**
   * 管理员允许/拒绝入群
   *
   * @param groupId       群ID
   * @param joinRequestId 申请记录id
   * @param applyResult   处理结果
   * @param callback      回调
   */
  @Override
  public void ackJoinGroup(
      @NonNull String groupId,
      @NonNull long joinRequestId,
      int applyResult,
      KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).ackJoinGroup(groupId, joinRequestId, applyResult, callback);
  }

  /**
   * 撤回取消入群
   *
   * @param groupId       群ID
   * @param joinRequestId 申请记录id
   * @param callback      回调 {@link KwaiCallback}
   */
  @Override
  public void cancelJoinGroup(
      @NonNull String groupId, @NonNull long joinRequestId, KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).cancelJoinGroup(groupId, joinRequestId, callback);
  }

  /**
   * 管理员允许/拒绝入群
   *
   * @param groupId       群ID
   * @param joinRequestId 申请记录id
   * @param applyResult   处理结果
   * @param callback      回调
   * @param reason        原因
   * @param notify        是否通知
   */
  @Override
  public void ackJoinGroup(
      @NonNull String groupId,
      @NonNull long joinRequestId,
      int applyResult,
      KwaiCallback callback,
      String reason,
      boolean notify) {
    KwaiGroupDisposer.getInstance(bizKey).ackJoinGroup(groupId, joinRequestId, applyResult, callback, reason, notify);
  }

  /**
   * 获取群成员列表
   *
   * @param groupId  群ID
   * @param callback 回调
   */
  @Override
  public void getMemberList(
      @NonNull String groupId, KwaiValueCallback<List<KwaiGroupMember>> callback) {
    // historyCache is passed as false.
    this.getMemberList(groupId, false, callback);
  }

  /**
   * 获取用户的群列表
   *
   * @param callback
   */
  @Override
  public void getUserGroupList(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
    // logout is passed as false.
    this.getUserGroupList(false, callback);
  }

  public void getUserGroupList(boolean logout, KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
    KwaiGroupDisposer.getInstance(bizKey).fetchUserGroupList(logout, callback);
  }

  /**
   * 获取群成员信息
   *
   * @param groupId  群ID
   * @param uid      用户ID
   * @param callback 回调
   */
  @Override
  public void getGroupMemberInfoByUid(
      @NonNull String groupId, @NonNull String uid, KwaiValueCallback<KwaiGroupMember> callback) {
    KwaiGroupDisposer.getInstance(bizKey).getGroupMemberInfoByUid(groupId, uid, callback);
  }

  /**
   * 获取群成员列表
   *
   * @param groupId      群ID
   * @param historyCache 是否使用本地缓存
   * @param callback     回调
   */
  public void getMemberList(
      @NonNull String groupId,
      boolean historyCache,
      KwaiValueCallback<List<KwaiGroupMember>> callback) {
    KwaiGroupDisposer.getInstance(bizKey).fetchMemberList(groupId, historyCache, callback);
  }

  /**
   * 从DB获取群信息列表
   *
   * @param callback
   */
  @Override
  public void getDBGroupList(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
    KwaiGroupDisposer.getInstance(bizKey).getDBGroupList(callback);
  }

  /**
   * 同步用户的群列表
   *
   * @param callback 回调
   */
  @Override
  public void syncUserGroup(KwaiCallback callback) {
    KwaiGroupDisposer.getInstance(bizKey).syncUserGroup(callback);
  }

  public void syncUserGroup(KwaiCallback callback, boolean useCache) {
    // This overload calls syncUserGroupInternal with the caller's useCache flag, while the
    // one-argument overload calls syncUserGroup.
    KwaiGroupDisposer.getInstance(bizKey).syncUserGroupInternal(callback, useCache);
  }

  /**
   * 获取群信息
   *
   * @param groupIds      群ID
   * @param ignoreDBCache {@code true} 忽略本地缓存
   * @param callback      回调
   */
  @Override
  public void getGroupGeneralInfoById(
      @NonNull @Size(min = 1) List<String> groupIds,
      boolean ignoreDBCache,
      KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
    KwaiGroupDisposer.getInstance(bizKey).getGroupGeneralInfoById(groupIds, ignoreDBCache, callback);
  }

  /**
   * 获取群信息
   *
   * @param groupIds      群ID
   * @param ignoreDBCache {@code true} 忽略本地缓存
   * @param callback      回调
   */
  @Override
  public void getGroupInfoById(
      @NonNull @Size(min = 1) List<String> groupIds,
      boolean ignoreDBCache,
      KwaiValueCallback<List<KwaiGroupInfo>> callback) {
    KwaiGroupDisposer.getInstance(bizKey).getGroupInfoById(groupIds, ignoreDBCache, callback);
  }

  /**
   * 注册监听器，用于监听群组信息的变化
   *
   * @param groupChangeListener 监听器
   */
  public void registerGroupChangeListener(KwaiGroupChangeListener groupChangeListener) {
    // Listeners are registered under this manager's bizKey, so they only hear changes for that
    // account. Unregister with the same manager so the same key is used.
    MessageSDKClient.registerKwaiGroupChangeListener(bizKey, groupChangeListener);
  }

  /**
   * 移除监听器
   *
   * @param groupChangeListener 监听器
   */
  public void unregisterGroupChangeListener(KwaiGroupChangeListener groupChangeListener) {
    MessageSDKClient.unregisterKwaiGroupChangeListener(bizKey, groupChangeListener);
  }

  @Override
  public void setKwaiGroupInfoPropertyInterceptor(GroupInfoInterceptor interceptor) {
    KwaiGroupDisposer.getInstance(bizKey).setKwaiGroupInfoPropertyInterceptor(interceptor);
  }

  @Override
  public void setKwaiKwaiGroupMemberPropertyInterceptor(GroupMemberInterceptor interceptor) {
    KwaiGroupDisposer.getInstance(bizKey).setKwaiKwaiGroupMemberPropertyInterceptor(interceptor);
  }

  public void deleteGroupInfoById(List<String> targetIds) {
    // Each group is deleted separately, so an exception part way through leaves the earlier groups
    // deleted. An empty list does nothing, and a null list throws before anything is deleted.
    for (String groupId : targetIds) {
      KwaiGroupBiz.get(bizKey).deleteGroupInfo(groupId);
    }
  }

  public void deleteGroupMembersById(String groupId) {
    // Only the member rows are removed here. Unlike deleteAllGroupMembers, the group info list
    // offset is left unchanged.
    GroupMemberDao.get(bizKey).deleteByGroupId(groupId);
  }

  /**
   * 获取群聊在线状态
   */
  public Observable<Map<String, GroupOnlineStatus>> getGroupOnlineStatus(@NonNull List<String> groupIds, long currentTime) {
    // Observable.create is cold, so the cache lookup and any server calls run again for every
    // subscriber when it subscribes. currentTime is fixed when this method is called, so a later
    // subscription still judges freshness against that earlier time.
    return Observable.create(emitter -> emitOnlineStatus(groupIds, currentTime, emitter));
  }

  public final void mergeOnlineStatusResult(Map<String, GroupOnlineStatus> groupOnlineStatusMap,
      ImInternalResult<ImProfile.BatchGetGroupOnlineStatusResponse> response) {
    if (response.getResponse() != null && !CollectionUtils.isEmpty(
        response.getResponse().groupOnlineStatus)) {
      for (ImProfile.GroupOnlineStatus groupOnlineStatus : response.getResponse().groupOnlineStatus) {
        // Entries without a group id are skipped. They cannot be keyed in the map or the LruCache,
        // which does not accept null keys.
        if (groupOnlineStatus == null || TextUtils.isEmpty(groupOnlineStatus.groupId)) {
          continue;
        }
        GroupOnlineStatus status = new GroupOnlineStatus(
            groupOnlineStatus.groupId,
            groupOnlineStatus.statusData != null ? groupOnlineStatus.statusData.onlineMemberCount : 0,
            groupOnlineStatus.groupNotSupport);
        // A group the server reports as unsupported is dropped from the cache but still returned
        // to the caller. Because it is not cached, every later query asks the server for it again.
        if (groupOnlineStatus.groupNotSupport) {
          onlineStatusCache.remove(groupOnlineStatus.groupId);
        } else {
          onlineStatusCache.put(groupOnlineStatus.groupId, status);
        }
        // If the response lists the same group twice, the later entry wins in both the result map
        // and the cache.
        groupOnlineStatusMap.put(groupOnlineStatus.groupId, status);
      }
    }
  }

  // Serves fresh cached entries directly and requests the rest from the server in batches of 5.
  private void emitOnlineStatus(@NonNull List<String> groupIds, long currentTime, ObservableEmitter<Map<String, GroupOnlineStatus>> emitter) throws Exception {
    Map<String, GroupOnlineStatus> groupOnlineStatusMap = new HashMap<>();
    List<String> requestList = new ArrayList<>();
    for (String groupId : groupIds) {
      // Null or empty ids are skipped silently, so the caller gets no entry for them rather than
      // an error. The same check keeps null keys away from the LruCache.
      if (!TextUtils.isEmpty(groupId)) {
        GroupOnlineStatus groupOnlineStatus = onlineStatusCache.get(groupId);
        // A cached entry is reused only while it is still current for currentTime. Otherwise it
        // goes back into the request list, so stale values are replaced rather than returned. A
        // valid id that appears twice and is not cached is requested twice.
        if (groupOnlineStatus == null || groupOnlineStatus.isOutOfDate(currentTime)) {
          requestList.add(groupId);
        } else {
          groupOnlineStatusMap.put(groupId, groupOnlineStatus);
        }
      }
    }
    // When every id is served from the cache, or the list is empty or holds only blank ids, the
    // stream completes with that map and makes no network call.
    if (CollectionUtils.isEmpty(requestList)) {
      emitter.onNext(groupOnlineStatusMap);
      emitter.onComplete();
      return;
    }
    // Ids still needing a server answer are sent in groups of five, one blocking request per group
    // on the subscribing thread. For example, 12 ids with 3 fresh cache hits gives 9 requests'
    // worth of ids, sent as calls of 5 and 4.
    List<List<String>> groupIdSubList = CollectionUtils.splitListToMultiList(requestList, 5);
    for (List<String> groupIdList : groupIdSubList) {
      ImInternalResult<ImProfile.BatchGetGroupOnlineStatusResponse> response =
          GroupClient.get(bizKey).getGroupOnlineStatus(groupIdList);
      // A failing call ends the whole stream with onError, and the map built so far is never
      // emitted. Cache updates from earlier calls in the same run are kept.
      if (!response.isSuccess()) {
        LogUtils2.errorTagged(TAG, "getGroupOnlineStatus from server failed errorCode = " + response.getResultCode() + " errorMsg = " + response.getErrorMsg());
        emitter.onError(new KwaiIMException(response.getResultCode(), response.getErrorMsg()));
        return;
      }
      mergeOnlineStatusResult(groupOnlineStatusMap, response);
    }
    emitter.onNext(groupOnlineStatusMap);
    emitter.onComplete();
  }

  @VisibleForTesting
  public LruCache<String, GroupOnlineStatus> getGroupOnlineStatusCache() {
    // This returns the live cache, not a copy, so changes made by tests affect this manager's
    // later lookups.
    return onlineStatusCache;
  }

}
