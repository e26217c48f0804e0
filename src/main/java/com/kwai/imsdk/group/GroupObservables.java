/*
 * Exposes IM group operations for one subBiz as RxJava Observables, each sending a request through
 * GroupClient, mapping the reply, and writing what changed into the local group tables through
 * KwaiIMDatabaseManager or KwaiGroupBiz. Create calls turn the server's create response into a
 * KwaiGroupCreateResponse, store its sync offset, pass the new info and members to the optional
 * interceptors, and queue the database writes on a lazily built single-thread executor. Remote
 * batch lookups split group ids into chunks of 20, request the chunks one after another, merge the
 * replies and cache them, while local lookups read the same tables filtered by the client app id.
 * Most chains subscribe on KwaiSchedulers.IM, and most methods first let PatchProxy supply a
 * replacement result.
 */
package com.kwai.imsdk.group;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import com.kuaishou.im.cloud.nano.ImGroup;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.FunctionOperationObservable;
import com.kwai.imsdk.internal.biz.KwaiGroupBiz;
import com.kwai.imsdk.internal.client.GroupClient;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.db.GroupLocation;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupInfoDao;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.internal.entity.KwaiGroupMemberDao;
import com.kwai.imsdk.internal.event.SyncGroupChangeEvent;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.Utils;
import com.kwai.imsdk.internal.utils.GroupUtils;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import dv0.GroupCreateOptions;
import dv0.GroupInfoInterceptor;
import dv0.GroupMemberInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import log.LogUtils2;
import log.MethodTimer;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves one subBiz, and every GroupClient, database and KwaiGroupBiz lookup below is
 * keyed by that subBiz. The two interceptor fields and the executor are mutable state shared by
 * all calls on the instance.
 */
public class GroupObservables extends FunctionOperationObservable {
  public static final String TAG7 = "KwaiGroupObservables";
  /**
   * Factory behind get(subBiz): its create method builds a new GroupObservables for the given
   * subBiz unless PatchProxy supplies an instance.
   */
  public static final BizDispatcher<GroupObservables> dispatcher = new BizDispatcher<GroupObservables>() {
    @Override
    public GroupObservables create(String subBiz) {
      // The PatchProxy pattern used throughout: any value other than the PatchProxyResult.class
      // sentinel replaces the method's own result and is cast to the return type, and the sentinel
      // means the method's own body runs.
      Object proxy = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
      if (proxy != PatchProxyResult.class) {
        return (GroupObservables) proxy;
      }
      return new GroupObservables(subBiz);
    }
  };
  /**
   * Namespace passed to every per-business singleton lookup, so two instances with different
   * subBiz values read and write separate stores.
   */
  public final String subBiz;
  /**
   * Created on first use by getExecutor and never replaced after that; it has no other setter here
   * apart from direct field access.
   */
  public ThreadPoolExecutor executor;
  /**
   * Optional callback that notifyGroupMembersChanged invokes; while it is null, member
   * notifications are dropped.
   */
  public GroupMemberInterceptor memberInterceptor;
  /**
   * Optional callback that notifyGroupInfoChanged invokes; while it is null, info notifications
   * are dropped.
   */
  public GroupInfoInterceptor infoInterceptor;


  public GroupObservables(String subBiz) {
    this.subBiz = subBiz;
  }

  /**
   * Splits input into consecutive sublists of at most partitionSize elements, keeping their order.
   * Each chunk is copied into a new ArrayList, so the result does not depend on the input's
   * subList views. An empty input gives an empty list. partitionSize is expected to be positive.
   */
  public static List<List<String>> partition(List<String> input, int partitionSize){
    if (PatchProxy.isSupport(GroupObservables.class)) {
      Object proxy = PatchProxy.applyTwoRefs(input, partitionSize, null, GroupObservables.class, "21");
      if (proxy != PatchProxyResult.class) {
        return (List) proxy;
      }
    }
    List<List<String>> result = new ArrayList<>();

    // Example with 45 ids and a size of 20: i takes the values 0, 20 and 40, and the bound is
    // min(i + 20, 45), so the chunks hold 20, 20 and 5 ids.
    for (int i = 0; i < input.size(); i += partitionSize) {
      result.add(new ArrayList<>(input.subList(i, Math.min(i + partitionSize, input.size()))));
    }

    return result;
  }

  /**
   * The only static entry point here for obtaining an instance; callers pass a subBiz and receive
   * whatever the dispatcher returns for it.
   */
  public static GroupObservables get(String subBiz){
    Object proxy = PatchProxy.applyOneRefs(subBiz, null, GroupObservables.class, "2");
    if (proxy != PatchProxyResult.class) {
      return (GroupObservables) proxy;
    }
    return dispatcher.get(subBiz);
  }

  /**
   *
   * 批量更新Group信息，包括groupName，groupHeadUrl
   */
  public Observable<Boolean> updateGroupInfo(@NonNull String groupId, String groupName,
                                             String groupHeadUrl, GroupLocation location, String tag,
                                             String introduction) {
    if (PatchProxy.isSupport(GroupObservables.class)) {
      Object proxy = PatchProxy.apply(new Object[]{groupId, groupName, groupHeadUrl, location, tag, introduction},
          this, GroupObservables.class, "11");
      if (proxy != PatchProxyResult.class) {
        return (Observable) proxy;
      }
    }
    // The remote update runs first. Only when the observable built from it emits is the cached row
    // patched, and the chain then emits true. A failure from the request therefore leaves the
    // local row untouched.
    return buildObservable(
        () -> batchUpdateGroupInfoRequest(groupId, groupName, groupHeadUrl, location, tag, introduction))
        .flatMap(result -> saveGroupInfoLocally(groupId, groupName, groupHeadUrl, tag, location,
            introduction, result))
        .subscribeOn(KwaiSchedulers.IM);
  }

  /**
   * Passes all six fields straight to GroupClient; deciding which fields null means and what gets
   * sent is left to that client.
   */
  private ImInternalResult<?> batchUpdateGroupInfoRequest(String groupId, String groupName,
                                                       String groupHeadUrl,
                                                       GroupLocation location, String tag,
                                                       String introduction)
      throws Exception {
    return GroupClient.get(subBiz)
        .batchUpdateGroupInfo(groupId, groupName, groupHeadUrl, location, tag, introduction);
  }

  /**
   * 本地更新群信息
   */
  private ObservableSource<Boolean> saveGroupInfoLocally(String groupId, String groupName,
                                                String groupHeadUrl, String tag,
                                                GroupLocation location, String introduction,
                                                ImInternalResult result)
      throws Exception {
    // Looks up the cached group row by id. unique() expects at most one matching row, and a
    // missing row makes the method skip the local write while still emitting true.
    KwaiGroupInfo kwaiGroupInfo = KwaiIMDatabaseManager.get(subBiz).getGroupInfoDao()
        .queryBuilder()
        .where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId)).unique();
    if (kwaiGroupInfo != null) {
      // Each field is written only when non-null, so passing null keeps the cached value rather
      // than clearing it. An empty string is not null and does overwrite.
      if (groupName != null) {
        kwaiGroupInfo.setGroupName(groupName);
      }
      if (groupHeadUrl != null) {
        kwaiGroupInfo.setGroupHeadUrl(groupHeadUrl);
      }
      if (tag != null) {
        kwaiGroupInfo.setTag(tag);
      }
      if (location != null) {
        kwaiGroupInfo.setLocation(location);
      }
      if (introduction != null) {
        kwaiGroupInfo.setIntroduction(introduction);
      }

      // Writes the patched entity back through the DAO's update, which is used for an existing row
      // rather than insert.
      KwaiIMDatabaseManager.get(subBiz).getGroupInfoDao().update(kwaiGroupInfo);
    }
    // The server result is not inspected here; any result that reaches this step emits true.
    return Observable.just(true);
  }

  /**
   * 给uids创建群聊
   */
  public Observable<KwaiGroupCreateResponse> createGroup(List<String> uids, String reason) {
    Object proxy = PatchProxy.applyTwoRefs(uids, reason, this, GroupObservables.class, "4");
    if (proxy != PatchProxyResult.class) {
      return (Observable) proxy;
    }
    // Same shape as the other create methods: a remote create, then createGroupResponse turns the
    // raw result into the public response and schedules local persistence.
    return buildObservable(() -> createGroupRequest(uids, reason))
        .flatMap(result -> toCreateResponseObservable(result))
        .subscribeOn(KwaiSchedulers.IM);
  }

  private ImInternalResult<?> createGroupRequest(List uids, String reason)
      throws Exception {
    return GroupClient.get(subBiz).createGroupWithUids(uids, reason);
  }

  /**
   * Wraps the synchronous createGroupResponse so that flatMap can use it. Any exception from that
   * method fails the chain.
   */
  private ObservableSource<KwaiGroupCreateResponse> toCreateResponseObservable(ImInternalResult result)
      throws Exception {
    return Observable.just(createGroupResponse(result));
  }

  /**
   * 通过参数选项创建群聊
   *
   * @param uids 群聊成员uid列表
   * @param options 创建群聊可选参数
   *
   */
  public Observable<KwaiGroupCreateResponse> createGroupWithOptions(List<String> uids,
      GroupCreateOptions options) {

    Object proxy = PatchProxy.applyTwoRefs(uids, options, this, GroupObservables.class, "6");
    if (proxy != PatchProxyResult.class) {
      return (Observable) proxy;
    }

    // The options variant differs from createGroup only in the GroupClient overload it calls, and
    // the result goes through the same createGroupResponse path.
    return buildObservable(() -> createGroupWithOptionsRequest(uids, options))
        .flatMap(result -> toCreateOptionsResponse(result))
        .subscribeOn(KwaiSchedulers.IM);
  }

  private ImInternalResult<?> createGroupWithOptionsRequest(List uids, GroupCreateOptions options) throws Exception {
    return GroupClient.get(subBiz).createGroupWithUids(uids, options);
  }

  private ObservableSource<KwaiGroupCreateResponse> toCreateOptionsResponse(ImInternalResult result) throws Exception {
    return Observable.just(createGroupResponse(result));
  }

  /**
   * 通过给定的信息创建群聊
   *
   * @param uids           创建群聊的时候带上的uid数组
   * @param groupName      群聊名称
   * @param groupHeadUrl   群聊头像
   * @param tag            群聊标签
   * @param location       群聊地址
   * @param introduction   群聊简介
   * @param omnipotent     群聊全员权限设置
   * @param customSettings 群聊自定义权限设置
   * @param groupLabels    群聊标签
   */
  public Observable<KwaiGroupCreateResponse> createGroupWithDetails(List<String> uids,
                                                                    String groupName,
                                                                    String groupHeadUrl,
                                                                    String tag,
                                                                    GroupLocation location,
                                                                    String introduction,
                                                                    int omnipotent,
                                                                    String customSettings, List<GroupLabel> groupLabels) {

    if (PatchProxy.isSupport(GroupObservables.class)) {
      Object proxy = PatchProxy.apply(new Object[]{uids, groupName, groupHeadUrl, tag, location, introduction,
          omnipotent, customSettings, groupLabels}, this, GroupObservables.class, "5");
      if (proxy != PatchProxyResult.class) {
        return (Observable) proxy;
      }
    }

    // The overload that passes every group attribute; all nine arguments are forwarded unchanged,
    // and omnipotent is sent as an int.
    return buildObservable(() -> createGroupWithDetailsRequest(uids, groupName, groupHeadUrl, tag, location, introduction, omnipotent, customSettings, groupLabels))
        .flatMap(result -> toDetailedCreateResponse(result))
        .subscribeOn(KwaiSchedulers.IM);
  }

  private ImInternalResult<?> createGroupWithDetailsRequest(List uids, String groupName, String groupHeadUrl, String tag, GroupLocation location, String introduction, int omnipotent, String customSettings, List groupLabels) throws Exception {
    return GroupClient.get(subBiz).createGroupWithUids(uids, groupName, groupHeadUrl, tag, location, introduction, omnipotent, customSettings, groupLabels);
  }

  private ObservableSource<KwaiGroupCreateResponse> toDetailedCreateResponse(ImInternalResult result) throws Exception {
    return Observable.just(createGroupResponse(result));
  }

  /**
   * 通过客户端显式设置群成员变动拦截器，群成员变动时会进行回调
   * @param interceptor 用户设置的自定义拦截器
   */
  public void setGroupMemberInterceptor(GroupMemberInterceptor interceptor) {
    // Plain assignment with no PatchProxy check. Setting null disables member notifications, and a
    // later call replaces the earlier interceptor.
    memberInterceptor = interceptor;
  }

  /**
   * 记录当前群成员同步offset
   *
   * @param response
   */
  public final void saveGroupCreateOffset(ImInternalResult<ImGroup.GroupCreateResponse> response) {

    // Here PatchProxy answers a boolean: true means the call was handled elsewhere and this body
    // is skipped.
    if (PatchProxy.applyVoidOneRefs(response, this, GroupObservables.class, "8")) {
      return;
    }

    // Nothing is stored without a group id, because the offset is keyed by that id.
    if (response == null
        || response.getResponse() == null
        || TextUtils.isEmpty(response.getResponse().groupId)) {
      return;
    }

    // -1 is stored when the response carries no sync cookie, so a group created this way still
    // gets an offset entry.
    long offset = -1;

    if (response.getResponse().syncCookie != null) {
      offset = response.getResponse().syncCookie.syncOffset;
    }
    // Writes the member-list offset through the internal util GroupUtils, not the imported utils
    // GroupUtils, to record the member sync position for the new group.
    com.kwai.imsdk.internal.util.GroupUtils.setGroupMemberListOffset(subBiz, response.getResponse().groupId, offset);
  }

  @NonNull
  public final KwaiGroupCreateResponse createGroupResponse(ImInternalResult<ImGroup.GroupCreateResponse> response) {
    Object proxy = PatchProxy.applyOneRefs(response, this, GroupObservables.class, "7");
    if (proxy != PatchProxyResult.class) {
      return (KwaiGroupCreateResponse) proxy;
    }

    saveGroupCreateOffset(response);

    KwaiGroupCreateResponse kwaiGroupCreateResponse = new KwaiGroupCreateResponse(response.getResponse().groupId);

    KwaiGroupInfo groupInfo = KwaiGroupBiz.get(subBiz).getGroupInfoFromGroupCreateResponse(response.getResponse());
    notifyGroupInfoChanged(groupInfo);
    List<KwaiGroupMember> groupMembers = KwaiGroupBiz.get(subBiz)
        .getGroupMembersFromGroupCreateResponse(response.getResponse().groupId, response.getResponse().members);
    notifyGroupMembersChanged(groupMembers);
    kwaiGroupCreateResponse.setGroupInfo(groupInfo);
    kwaiGroupCreateResponse.setMemberList(groupMembers);
    // The offset on the returned object is left at its default when there is no sync cookie,
    // unlike the stored offset, which becomes -1 in that case.
    if (response.getResponse().syncCookie != null) {
      kwaiGroupCreateResponse.setOffset(response.getResponse().syncCookie.syncOffset);
    }

    //异步保存group info和members
    executeAsync(()-> saveGroupInfoAndMembers(groupInfo, groupMembers));

    // Returns without waiting for the queued save, so a reader of the database right after
    // creation may not see the new group yet.
    return kwaiGroupCreateResponse;
  }

  /**
   * 申请加入群聊
   *
   * @param applyUid 外部uid
   * @param source   群聊来源
   * @param reason   申请理由
   */
  public Observable<Integer> joinGroup2(@NonNull String groupId, String applyUid, int source, String reason) {
    if (PatchProxy.isSupport(GroupObservables.class)) {
      Object proxy = PatchProxy.applyFourRefs(groupId, applyUid, source, reason, this, GroupObservables.class, "14");
      if (proxy != PatchProxyResult.class) {
        return (Observable) proxy;
      }
    }

    // Emits the join status from the server reply. toJoinStatusObservable maps a result with no
    // response body to 0.
    return buildObservable(() -> joinGroupRequest(groupId, applyUid, source, reason))
        .flatMap(result -> toJoinStatusObservable(result))
        .subscribeOn(KwaiSchedulers.IM);
  }

  private ImInternalResult<?> joinGroupRequest(String groupId, String applyUid, int source, String reason)
      throws Exception {
    return GroupClient.get(subBiz).joinGroup(groupId, applyUid, source, reason);
  }

  /**
   * Static and public so other code can reuse it. It casts the response to GroupJoinResponse, so
   * it fits only results produced by joinGroup.
   */
  public static ObservableSource<Integer> toJoinStatusObservable(ImInternalResult result)
      throws Exception {
    return Observable.
        just(result.getResponse() != null ? ((ImGroup.GroupJoinResponse) result.getResponse()).joinStatus : 0);
  }

  /**
   *
   * 销毁群聊
   * @param groupId
   */
  public Observable<Boolean> destroyGroup2(@NonNull String groupId) {
    // After a successful destroy, the cached group row is marked with member status 2 instead of
    // being deleted.
    Object proxy = PatchProxy.applyOneRefs(groupId, this, GroupObservables.class, "9");
    if (proxy != PatchProxyResult.class) {
      return (Observable) proxy;
    }
    // This chain sets no subscribeOn, so the request runs on whatever scheduler the subscriber
    // uses.
    return buildObservable(() -> destroyGroupRequest(groupId))
        .flatMap(result -> markGroupQuitLocally(groupId, result));
  }

  private ImInternalResult<?> destroyGroupRequest(String groupId)
      throws Exception {
    return GroupClient.get(subBiz).destroyGroup(groupId);
  }

  private ObservableSource<Boolean> markGroupQuitLocally(String groupId, ImInternalResult result)
      throws Exception {
    // The group's members are left as they are; only the member status field of the info row
    // changes.
    KwaiGroupInfo kwaiGroupInfo = KwaiIMDatabaseManager.get(subBiz).getGroupInfoDao().queryBuilder()
        .where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId)).unique();
    if (kwaiGroupInfo != null) {
      kwaiGroupInfo.setMemberStatus(2);
      KwaiIMDatabaseManager.get(subBiz).getGroupInfoDao().update(kwaiGroupInfo);
    }
    return Observable.just(true);
  }

  /**
   *
   * 同步用户群列表，并保存到db
   */
  public Observable<ImInternalResult<ImGroup.UserGroupListResponse>> syncUserGroups(boolean force) {
    if (PatchProxy.isSupport(GroupObservables.class)) {
      Object proxy = PatchProxy.applyOneRefs(force, this, GroupObservables.class, "22");
      if (proxy != PatchProxyResult.class) {
        return (Observable) proxy;
      }
    }

    // Requests the full list of the user's groups, and doOnNext persists it before the raw result
    // is passed on to the subscriber. The force flag is forwarded to buildObservable unchanged.
    return buildObservable(() -> requestUserGroupList(), force)
        .doOnNext(result -> syncUserGroupList(result))
        .subscribeOn(KwaiSchedulers.IM);
  }

  private ImInternalResult<ImGroup.UserGroupListResponse> requestUserGroupList()
      throws Exception {
    LogUtils2.debugTagged(TAG7, "syncUserGroup start");
    return GroupClient.get(subBiz).getUserGroupList();
  }

  /**
   * Stores the synced list and advances the group-list offset. An invalid or empty result returns
   * early and changes nothing.
   */
  private void syncUserGroupList(ImInternalResult<ImGroup.UserGroupListResponse> result)
      throws Exception {
    if (!Utils.validProtoResult(result) || result.getResponse() == null) {
      return;
    }

    List<KwaiGroupGeneralInfo> groupGeneralInfoList
        = GroupUtils.transformKwaiGroupGeneralInfo(result.getResponse().userGroupInfo);

    LogUtils2.debugTagged(TAG7, "syncUserGroup groupGeneralInfoList size = " + CollectionUtils.size(groupGeneralInfoList));

    List<KwaiGroupInfo> groupInfoList = new ArrayList<>();
    List<KwaiGroupMember> memberList = new ArrayList<>();
    // Null entries are skipped and members of all groups go into one flat list, so the single
    // insert call below covers every group.
    for (KwaiGroupGeneralInfo groupGeneralInfo : groupGeneralInfoList) {
      if (groupGeneralInfo != null) {
        KwaiGroupInfo groupInfo = groupGeneralInfo.getGroupInfo();
        if (groupInfo != null) {
          groupInfoList.add(groupInfo);
        }

        List<KwaiGroupMember> members = groupGeneralInfo.getGroupMembers();
        if (members != null) {
          memberList.addAll(members);
        }
      }
    }

    // Persisting, posting the event and advancing the offset all sit in one try block: a failure
    // at any step skips the remaining steps and is only logged, never passed to the subscriber.
    try {
      KwaiGroupBiz.get(subBiz).insertGroupInfoList(groupInfoList);
      KwaiGroupBiz.get(subBiz).insertGroupMemberList(memberList);

      // A SyncGroupChangeEvent carrying the stored infos is posted on the default EventBus and
      // tagged with this subBiz, so listeners can tell businesses apart.
      SyncGroupChangeEvent event=new SyncGroupChangeEvent(groupInfoList);
      event.setSubBiz(subBiz);
      EventBus.getDefault().post(event);

      // The old offset is read before it is overwritten, so a fallback is reported only when no
      // positive offset existed before this sync, such as on the first sync with a stored offset
      // of 0.
      long currentOffset = com.kwai.imsdk.internal.util.GroupUtils.getGroupInfoListOffset(subBiz);
      if (currentOffset <= 0) {
        StatisticsManager.getInstance(subBiz).reportSyncGroupFallback();
      }

      // The offset comes from the sync cookie of this full-list reply.
      com.kwai.imsdk.internal.util.GroupUtils.setGroupInfoListOffset(subBiz, result.getResponse().syncCookie.syncOffset);
      LogUtils2.debugTagged(TAG7, "syncUserGroup syncOffset =" +  result.getResponse().syncCookie.syncOffset);
    } catch (Throwable e) {
      LogUtils2.error(TAG7 + e);
    }
  }

  /**
   *
   * 更新群公告
   * @param groupId                 群ID
   * @param announcement            群公告
   * @param isGroupAnnouncePinned   群公告是否置顶
   * @param mentionedAll            群公告是否@所有人
   *
   */
  public Observable<Boolean> updateGroupAnnouncement2(@NonNull String groupId,
                                                      @NonNull String announcement, boolean isGroupAnnouncePinned,
                                                      boolean mentionedAll) {
    if (PatchProxy.isSupport(GroupObservables.class)) {
      Object proxy = PatchProxy.applyFourRefs(groupId, announcement, isGroupAnnouncePinned, mentionedAll, this,
          GroupObservables.class, "12");
      if (proxy != PatchProxyResult.class) {
        return (Observable) proxy;
      }
    }

    // On success, the announcement text is stored in the cached row's description field. The
    // pinned and mentioned-all flags are sent to the server only and are not written locally.
    return buildObservable(() -> updateAnnouncementRequest(groupId, announcement,
        isGroupAnnouncePinned, mentionedAll))
        .flatMap(result -> saveDescriptionLocally(groupId, announcement, result))
        .subscribeOn(KwaiSchedulers.IM);
  }

  private ImInternalResult<?> updateAnnouncementRequest(String groupId, String announcement,
                                                     boolean isGroupAnnouncePinned,
                                                     boolean mentionedAll)
      throws Exception {
    return GroupClient.get(subBiz)
        .updateGroupAnnouncement(groupId, announcement, isGroupAnnouncePinned, mentionedAll);
  }

  /**
   * Like the other local savers: the method does nothing when the group row is missing and always
   * emits true once it is reached.
   */
  private ObservableSource<Boolean> saveDescriptionLocally(String groupId, String description,
                                                  ImInternalResult result)
      throws Exception {
    KwaiGroupInfo kwaiGroupInfo = KwaiIMDatabaseManager.get(subBiz).getGroupInfoDao()
        .queryBuilder()
        .where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId)).unique();
    if (kwaiGroupInfo != null) {
      kwaiGroupInfo.setDescription(description);
      KwaiIMDatabaseManager.get(subBiz).getGroupInfoDao().update(kwaiGroupInfo);
    }
    return Observable.just(true);
  }

  /**
   *
   * 更新入群审批方式
   * @param groupId             群ID
   * @param inviteeNeedApprove  入群审批类型
   */
  public Observable<Boolean> updateJoinPermission(@NonNull String groupId, int inviteeNeedApprove) {
    if (PatchProxy.isSupport(GroupObservables.class)) {
      Object proxy = PatchProxy.applyTwoRefs(groupId, inviteeNeedApprove, this, GroupObservables.class, "13");
      if (proxy != PatchProxyResult.class) {
        return (Observable) proxy;
      }
    }

    // The approval type is stored locally as the row's joinPermission after the server call. The
    // int is passed through without a range check.
    return buildObservable(() -> updateJoinPermissionRequest(groupId, inviteeNeedApprove))
        .flatMap(result -> saveJoinPermissionLocally(groupId, inviteeNeedApprove, result))
        .subscribeOn(KwaiSchedulers.IM);
  }

  private ImInternalResult<?> updateJoinPermissionRequest(String groupId, int inviteeNeedApprove)
      throws Exception {
    return GroupClient.get(subBiz).updateGroupJoinNeedPermissionType(groupId, inviteeNeedApprove);
  }

  private ObservableSource<Boolean> saveJoinPermissionLocally(String groupId, int permission,
                                                     ImInternalResult result)
      throws Exception {
    KwaiGroupInfo kwaiGroupInfo = KwaiIMDatabaseManager.get(subBiz).getGroupInfoDao()
        .queryBuilder()
        .where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId)).unique();
    if (kwaiGroupInfo != null) {
      kwaiGroupInfo.setJoinPermission(permission);
      KwaiIMDatabaseManager.get(subBiz).getGroupInfoDao().update(kwaiGroupInfo);
    }
    return Observable.just(true);
  }

  /**
   * Called from createGroupResponse and fetchGroupInfos for each group mapped from a server reply.
   * Null info or no interceptor makes it a no-op.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public void notifyGroupInfoChanged(KwaiGroupInfo groupInfo) {
    if (PatchProxy.applyVoidOneRefs(groupInfo, this, GroupObservables.class, "23")) {
      return;
    }

    if (infoInterceptor != null && groupInfo != null) {
      infoInterceptor.intercept(groupInfo);
    }
  }

  /**
   * 通过客户端显式设置群信息变动拦截器，群信息变动时会进行回调
   *
   * @param propertyInterceptor 用户设置的自定义拦截器
   */
  public void setKwaiGroupInfoPropertyInterceptor(GroupInfoInterceptor propertyInterceptor) {
      // Replaces the info interceptor. Unlike the member setter it shares no PatchProxy check with
      // other methods, and null turns notifications off.
      infoInterceptor = propertyInterceptor;
  }

  /**
   * 修改群名称
   *
   * @param groupId 待修改群，目标群ID
   * @param name    新群名称
   */
  public Observable<Boolean> updateGroupName2(@NonNull String groupId, @NonNull String name) {
    Object proxy = PatchProxy.applyTwoRefs(groupId, name, this, GroupObservables.class, "10");
    if (proxy != PatchProxyResult.class) {
      return (Observable) proxy;
    }
    // After the rename succeeds remotely, the cached row gets the new name.
    return buildObservable(() -> updateGroupNameRequest(groupId, name))
        .flatMap(result -> saveGroupNameLocally(groupId, name, result))
        .subscribeOn(KwaiSchedulers.IM);
  }

  private ImInternalResult<?> updateGroupNameRequest(String groupId, String name)
      throws Exception {
    return GroupClient.get(subBiz).updateGroupName(groupId, name);
  }

  private ObservableSource<Boolean> saveGroupNameLocally(String groupId, String name, ImInternalResult result)
      throws Exception {
    KwaiGroupInfo kwaiGroupInfo = KwaiIMDatabaseManager.get(subBiz).getGroupInfoDao()
        .queryBuilder()
        .where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId)).unique();
    if (kwaiGroupInfo != null) {
      // This saver writes through KwaiGroupBiz.insertGroupInfo instead of the DAO's update used by
      // the other savers.
      kwaiGroupInfo.setGroupName(name);

      //修改本地群名称
      KwaiGroupBiz.get(subBiz).insertGroupInfo(kwaiGroupInfo);
    }

    return Observable.just(true);
  }

  /**
   *
   * 批量获取多个群的群信息和群成员信息
   *
   * @param groupIds
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  @WorkerThread
  public Observable<List<KwaiGroupGeneralInfo>> getGroupGeneralInfoById(@NonNull List<String> groupIds){
    Object proxy = PatchProxy.applyOneRefs(groupIds, this, GroupObservables.class, "17");
    if (proxy != PatchProxyResult.class) {
      return (Observable) proxy;
    }

    // A null or empty id list short-circuits to an empty list with no request.
    if (CollectionUtils.isEmpty(groupIds)) {
      return Observable.just(Collections.emptyList());
    }

    MethodTimer methodTimer = new MethodTimer("KwaiGroupObservables#getGroupGeneralInfoById");
    LogUtils2.debug(methodTimer.toStartString() + " groupIds " + CollectionUtils.size(groupIds));

    // The id list becomes chunks of 20 in map, and each chunk is fetched in turn inside flatMap.
    // The merged infos are then cached by doOnNext. There is no subscribeOn, so everything runs on
    // the subscribing thread, which the WorkerThread annotation expects to be off the main thread.
    return Observable
        .just(groupIds)
        .map(list -> partitionGroupIds(groupIds, list))
        .flatMap(ids -> fetchGroupGeneralInfos(groupIds, ids))
        .doOnNext(kwaiGroupGeneralInfos -> saveGroupInfosFromGeneral(methodTimer, kwaiGroupGeneralInfos));
  }

  /**
   *
   * 批量获取多个群的群信息和群成员信息
   *
   * @param groupIds
   */
  public Observable<List<KwaiGroupGeneralInfo>> getGroupGeneralInfos(List<String> groupIds, boolean fetchRemote) {
    if (PatchProxy.isSupport(GroupObservables.class)) {
      Object proxy = PatchProxy.applyTwoRefs(groupIds, fetchRemote, this, GroupObservables.class, "15");
      if (proxy != PatchProxyResult.class) {
        return (Observable) proxy;
      }
    }

    // fetchRemote chooses between a blocking remote fetch, which also caches, and a read of the
    // local tables only. Both run on the IM scheduler.
    if (fetchRemote) {
      return Observable.fromCallable(() -> getGroupGeneralInfosSync(groupIds)).subscribeOn(KwaiSchedulers.IM);
    } else {
      return getLocalGroupGeneralInfo(groupIds).subscribeOn(KwaiSchedulers.IM);
    }
  }

  /**
   * blockingFirst waits for the remote chain's single emission. An error from that chain is thrown
   * here and fails the fromCallable.
   */
  private List<KwaiGroupGeneralInfo> getGroupGeneralInfosSync(List<String> groupIds)
      throws Exception {
    return getGroupGeneralInfoById(groupIds).blockingFirst();
  }

  /**
   * Only group infos are saved here; members were already inserted inside fetchGroupGeneralInfos.
   * Null entries and entries without info are skipped, and an insert failure is logged, not
   * propagated.
   */
  private void saveGroupInfosFromGeneral(MethodTimer methodTimer, List<KwaiGroupGeneralInfo> kwaiGroupGeneralInfos)
      throws Exception {
    LogUtils2.debug(methodTimer.toStepString(" kwaiGroupGeneralInfos size: " + kwaiGroupGeneralInfos.size()));

    List<KwaiGroupInfo> kwaiGroupInfos = new ArrayList<>();
    if (kwaiGroupGeneralInfos.size() > 0) {
      for (KwaiGroupGeneralInfo kwaiGroupGeneralInfo : kwaiGroupGeneralInfos) {
        if (kwaiGroupGeneralInfo == null || kwaiGroupGeneralInfo.getGroupInfo() == null) {
          continue;
        }
        kwaiGroupInfos.add(kwaiGroupGeneralInfo.getGroupInfo());
      }

      if (kwaiGroupInfos.size() > 0) {
        try {
          KwaiGroupBiz.get(subBiz).insertGroupInfoList(kwaiGroupInfos);
        } catch (Throwable throwable) {
          LogUtils2.errorWithThrowable(TAG7, throwable);
        }
      }
    }
  }

  /**
   * Fetches each chunk, gathers the members the server returned and inserts them, then rereads
   * members for all requested ids from the database and attaches them per group. The returned
   * members are therefore the database view after the insert. A chunk whose result is invalid is
   * skipped, so the output can hold fewer groups than were requested.
   */
  private ObservableSource<List<KwaiGroupGeneralInfo>> fetchGroupGeneralInfos(List<String> groupIds,
                                                                             List<List<String>> list)
      throws Exception {
    List<KwaiGroupMember> kwaiGroupMembers = new ArrayList<>();
    List<KwaiGroupGeneralInfo> kwaiGroupGeneralInfos = new ArrayList<>();
    HashMap<String, List<KwaiGroupMember>> groupIdGroupMemberMap = new HashMap<>();

    for (List<String> ids : list) {
      ImInternalResult<ImGroup.UserGroupGetResponse> userGroupInfoImInternalResult =
          GroupClient.get(subBiz).getUserGroupById(ids);

      if (!Utils.validProtoResult(userGroupInfoImInternalResult)
          || userGroupInfoImInternalResult.getResponse() == null) {
        continue;
      }

      kwaiGroupGeneralInfos
          .addAll(GroupUtils.transformKwaiGroupGeneralInfo(userGroupInfoImInternalResult.getResponse().userGroupInfo));

      // Each valid group id gets an empty list in the map; the lists are filled from the database
      // query below.
      for (KwaiGroupGeneralInfo kwaiGroupGeneralInfo : kwaiGroupGeneralInfos) {
        if (kwaiGroupGeneralInfo == null
            || kwaiGroupGeneralInfo.getGroupInfo() == null
            || TextUtils.isEmpty(kwaiGroupGeneralInfo.getGroupInfo().getGroupId())) {
          continue;
        }
        kwaiGroupMembers.addAll(kwaiGroupGeneralInfo.getGroupMembers());
        groupIdGroupMemberMap.put(kwaiGroupGeneralInfo.getGroupInfo().getGroupId(), new ArrayList<>());
      }
    }

    // A failed member insert is only logged, and the database read that follows still runs.
    try { //缓存群成员
      KwaiGroupBiz.get(subBiz).insertGroupMemberList(kwaiGroupMembers);
    } catch (Throwable throwable) {
      LogUtils2.errorWithThrowable(TAG7, throwable);
    }

    //获取群成员
    List<KwaiGroupMember> groupMembers = KwaiIMDatabaseManager.get(subBiz).getGroupMemberDao().queryBuilder()
        .where(KwaiGroupMemberDao.Properties.GroupId.in(groupIds),
            KwaiGroupMemberDao.Properties.AppId.eq(KwaiSignalManager.getInstance().getClientAppInfo().getAppId())).list();

    //缓存存在group信息，通过本地获取group member信息
    if (kwaiGroupGeneralInfos.size() > 0) {
      //遍历群成员填充map
      for (KwaiGroupMember groupMember : groupMembers) {
        // Rows whose group id has no map entry are ignored; only groups returned by the server are
        // kept.
        if (groupMember != null
            && !TextUtils.isEmpty(groupMember.getGroupId())
            && groupIdGroupMemberMap.containsKey(groupMember.getGroupId())) {
          groupIdGroupMemberMap.get(groupMember.getGroupId()).add(groupMember);
        }
      }
    }

    for (KwaiGroupGeneralInfo kwaiGroupGeneralInfo : kwaiGroupGeneralInfos) {
      if (kwaiGroupGeneralInfo == null
          || kwaiGroupGeneralInfo.getGroupInfo() == null
          || TextUtils.isEmpty(kwaiGroupGeneralInfo.getGroupInfo().getGroupId())) {
        continue;
      }
      String groupId = kwaiGroupGeneralInfo.getGroupInfo().getGroupId();
      // The database list replaces the server member list only when it is non-empty. For example,
      // if the database holds no rows for group A, A keeps the members that came from the server.
      if (groupIdGroupMemberMap.containsKey(groupId)
          && groupIdGroupMemberMap.get(groupId) != null
          && groupIdGroupMemberMap.get(groupId).size() > 0) {
        kwaiGroupGeneralInfo.setGroupMembers(groupIdGroupMemberMap.get(groupId));
      }
    }

    return Observable.just(kwaiGroupGeneralInfos);
  }

  /**
   * Ignores its second argument and always splits groupIds into chunks of 20, for example 41 ids
   * into chunks of 20, 20 and 1.
   */
  public static List<List<String>> partitionGroupIds(List<String> groupIds, List<String> list)
      throws Exception {
    return partition(groupIds, 20);
  }

  /**
   *
   * 批量获取多个群信息
   *
   * @param groupIds
   */
  @WorkerThread
  public Observable<List<KwaiGroupInfo>> getGroupInfoById(@NonNull List<String> groupIds){
    Object proxy = PatchProxy.applyOneRefs(groupIds, this, GroupObservables.class, "18");
    if (proxy != PatchProxyResult.class) {
      return (Observable) proxy;
    }

    // As in the general-info variant, an empty or null list gives an empty result without any
    // request.
    if (CollectionUtils.isEmpty(groupIds)) {
      return Observable.just(Collections.emptyList());
    }

    MethodTimer methodTimer = new MethodTimer("KwaiGroupObservables#getGroupInfoById");
    LogUtils2.debug(methodTimer.toStartString() + " groupIds " + CollectionUtils.size(groupIds));

    // Same chunked flow as getGroupGeneralInfoById but it returns only group infos, and the infos
    // are cached in doOnNext.
    return Observable
        .just(groupIds)
        .map(list -> partitionGroupInfoIds(groupIds, list))
        .flatMap(ids -> fetchGroupInfos(ids))
        .doOnNext(kwaiGroupInfos -> saveGroupInfos(methodTimer, kwaiGroupInfos));
  }

  /**
   *
   * 批量获取多个群信息
   *
   * @param groupIds
   */
  public Observable<List<KwaiGroupInfo>> getGroupInfos(List<String> groupIds, boolean fetchRemote) {
    if (PatchProxy.isSupport(GroupObservables.class)) {
      Object proxy = PatchProxy.applyTwoRefs(groupIds, fetchRemote, this, GroupObservables.class, "16");
      if (proxy != PatchProxyResult.class) {
        return (Observable) proxy;
      }
    }

    if (fetchRemote) {
      return Observable.fromCallable(() -> getGroupInfosSync(groupIds)).subscribeOn(KwaiSchedulers.IM);
    } else {
      return getLocalGroupInfos(groupIds).subscribeOn(KwaiSchedulers.IM);
    }
  }

  /**
   * Blocks until the remote chain emits; used only inside fromCallable so that the wait happens on
   * the IM scheduler.
   */
  private List<KwaiGroupInfo> getGroupInfosSync(List<String> groupIds)
      throws Exception {
    return getGroupInfoById(groupIds).blockingFirst();
  }

  /**
   * The size is appended after toStepString, outside the step text, so it appears at the end of
   * the logged line. Insert errors are logged and swallowed.
   */
  private void saveGroupInfos(MethodTimer methodTimer, List<KwaiGroupInfo> kwaiGroupInfos) throws Exception {
    LogUtils2.debug(methodTimer.toStepString(" kwaiGroupGeneralInfos size: ") + kwaiGroupInfos.size());

    if (kwaiGroupInfos.size() > 0) {
      try {
          KwaiGroupBiz.get(subBiz).insertGroupInfoList(kwaiGroupInfos);
      } catch (Throwable throwable) {
        LogUtils2.errorWithThrowable(TAG7, throwable);
      }
    }
  }

  /**
   * For each chunk, turns each server group info into a KwaiGroupInfo, notifies the info
   * interceptor, and updates the info from the member entry that came with it before collecting
   * it. Null entries and invalid chunk results are skipped.
   */
  private ObservableSource<List<KwaiGroupInfo>> fetchGroupInfos(List<List<String>> list) throws Exception {
    List<KwaiGroupInfo> kwaiGroupInfos = new ArrayList<>();
    HashMap<String, List<KwaiGroupMember>> groupIdGroupMemberMap = new HashMap<>();

    for (List<String> ids : list) {
      ImInternalResult<ImGroup.UserGroupGetResponse> userGroupInfoImInternalResult =
          GroupClient.get(subBiz).getUserGroupById(ids);

      if (!Utils.validProtoResult(userGroupInfoImInternalResult)
          || userGroupInfoImInternalResult.getResponse() == null
          || userGroupInfoImInternalResult.getResponse().userGroupInfo == null) {
        continue;
      }

      for (ImGroup.UserGroupInfo userGroupInfo : userGroupInfoImInternalResult.getResponse().userGroupInfo) {
        if (userGroupInfo == null || userGroupInfo.groupInfo == null) {
          continue;
        }

        KwaiGroupInfo kwaiGroupInfo = GroupUtils.transformGroupInfo(userGroupInfo.groupInfo);
        notifyGroupInfoChanged(kwaiGroupInfo);
        KwaiGroupBiz.updateGroupInfoFromGroupMember(kwaiGroupInfo, userGroupInfo.groupMember);
        kwaiGroupInfos.add(kwaiGroupInfo);
      }
    }

    return Observable.just(kwaiGroupInfos);
  }

  /**
   * Also ignores list and splits groupIds into chunks of 20, the same rule partitionGroupIds
   * applies.
   */
  public static List<List<String>> partitionGroupInfoIds(List<String> groupIds, List<String> list)
      throws Exception {

    return partition(groupIds, 20);
  }


  /**
   * Reads cached infos and, for each one, its cached members. No network call is made and nothing
   * is written.
   */
  public final Observable<List<KwaiGroupGeneralInfo>> getLocalGroupGeneralInfo(List<String> groupIds) {
    Object proxy = PatchProxy.applyOneRefs(groupIds, this, GroupObservables.class, "19");
    if (proxy != PatchProxyResult.class) {
      return (Observable) proxy;
    }

    MethodTimer methodTimer = new MethodTimer("KwaiGroupObservables#getLocalGroupGeneralInfo");
    LogUtils2.debug(methodTimer.toStartString() + " groupIds " + CollectionUtils.size(groupIds));

    return Observable
        .fromCallable(() -> queryLocalGroupInfos(groupIds))
        .flatMap(kwaiGroupInfos -> toGeneralInfoObservable(kwaiGroupInfos));
  }

  /**
   * Members are queried one group at a time by group id and the info's own app id, so n groups
   * cost n member queries after the info query.
   */
  private ObservableSource<List<KwaiGroupGeneralInfo>> toGeneralInfoObservable(List<KwaiGroupInfo> groupInfos)
      throws Exception {
    List<KwaiGroupGeneralInfo> kwaiGroupGeneralInfos = new ArrayList<>();
    if (groupInfos != null && groupInfos.size() > 0) {
      for (KwaiGroupInfo kwaiGroupInfo : groupInfos) {
        if (kwaiGroupInfo == null) {
          continue;
        }

        KwaiGroupGeneralInfo kwaiGroupGeneralInfo = new KwaiGroupGeneralInfo(kwaiGroupInfo);
        kwaiGroupGeneralInfo.setGroupMembers(
            KwaiIMDatabaseManager.get(subBiz).getGroupMemberDao().queryBuilder()
                .where(KwaiGroupMemberDao.Properties.GroupId.eq(kwaiGroupInfo.getGroupId()),
                    KwaiGroupMemberDao.Properties.AppId.eq(kwaiGroupInfo.getAppId())).list());

        kwaiGroupGeneralInfos.add(kwaiGroupGeneralInfo);
      }
    }
    return Observable.just(kwaiGroupGeneralInfos);
  }

  /**
   * Filters by the current client app id, so rows stored under another app id are not returned.
   */
  private List<KwaiGroupInfo> queryLocalGroupInfos(List<String> groupIds)
      throws Exception {
    return KwaiIMDatabaseManager.get(subBiz).getGroupInfoDao().queryBuilder()
        .where(KwaiGroupInfoDao.Properties.GroupId.in(groupIds),
            KwaiGroupInfoDao.Properties.AppId.eq(KwaiSignalManager.getInstance().getClientAppInfo().getAppId())).list();
  }

  /**
   * Local info-only lookup with the same filter as queryLocalGroupInfos. No scheduler is set, so
   * the query runs on the subscribing thread unless the caller adds subscribeOn.
   */
  public final Observable<List<KwaiGroupInfo>> getLocalGroupInfos(List<String> groupIds) {
    Object proxy = PatchProxy.applyOneRefs(groupIds, this, GroupObservables.class, "20");
    if (proxy != PatchProxyResult.class) {
      return (Observable) proxy;
    }

    return Observable.
        fromCallable(() -> queryGroupInfoRows(groupIds));
  }

  private List<KwaiGroupInfo> queryGroupInfoRows(List<String> groupIds)
      throws Exception {
    return KwaiIMDatabaseManager.get(subBiz).getGroupInfoDao().queryBuilder().
        where(KwaiGroupInfoDao.Properties.GroupId.in(groupIds),
            KwaiGroupInfoDao.Properties.AppId.eq(KwaiSignalManager.getInstance().getClientAppInfo().getAppId())).list();
  }

  /**
   * 获取群成员列表
   *
   * @param groupId        目标群
   * @param isNotCacheOnly 是否从服务器端获取
   */
  public Observable<List<KwaiGroupMember>> getGroupMemberList(@NonNull String groupId,
                                                              boolean isNotCacheOnly) {
    if (PatchProxy.isSupport(GroupObservables.class)) {
      Object proxy = PatchProxy.applyTwoRefs(groupId, isNotCacheOnly, this, GroupObservables.class, "28");
      if (proxy != PatchProxyResult.class) {
        return (Observable) proxy;
      }
    }

    // The server call has 10 seconds before the chain fails with a timeout. On success it stores
    // the reply and emits the members read back from the database.
    return Observable.fromCallable(() -> requestMemberList(groupId, isNotCacheOnly))
        .timeout(10000L, TimeUnit.MILLISECONDS)
        .flatMap(result -> toGroupMemberListObservable(groupId, result));
  }

  private ImInternalResult<?> requestMemberList(String groupId, boolean isNotCacheOnly)
      throws Exception {
    return GroupClient.get(subBiz).getMemberList(groupId, isNotCacheOnly);
  }

  private ObservableSource<List<KwaiGroupMember>> toGroupMemberListObservable(String groupId,
                                                       ImInternalResult result)
      throws Exception {
    // The fresh list is inserted, and the group's members are then reloaded through KwaiGroupBiz,
    // so the emitted list reflects the database and not only the reply.
    if (result.getResponse() != null && Utils.validProtoResult(result)) {
      List<KwaiGroupMember> groupMembers = GroupUtils.transformKwaiGroupMember(
          ((ImGroup.GroupMemberListGetResponse) result.getResponse()).members, groupId);

      KwaiGroupBiz.get(subBiz).insertGroupMemberList(groupMembers);

      return Observable.just(KwaiGroupBiz.get(subBiz).getMemberListByGroupId(groupId));
    }

    // On failure the error carries the server code and message, and setValue attaches the cached
    // members of the group so a subscriber can fall back to them. This query does not filter by
    // app id.
    return Observable
        .error(new FailureException(result.getResultCode(), result.getErrorMsg()).setValue(
            KwaiIMDatabaseManager.get(subBiz).getGroupMemberDao()
                .queryBuilder()
                .where(KwaiGroupMemberDao.Properties.GroupId.eq(groupId)).list()));
  }

  //save group info and group members
  private void saveGroupInfoAndMembers(KwaiGroupInfo kwaiGroupInfo, List<KwaiGroupMember> members) {
    // The info insert is outside the try, so if it throws, the member insert is skipped and the
    // exception escapes the executor task.
    KwaiGroupBiz.get(subBiz).insertGroupInfo(kwaiGroupInfo);
    try {
      KwaiGroupBiz.get(subBiz).insertGroupMemberList(members);
    } catch (Throwable throwable) {
      LogUtils2.errorWithThrowable(TAG7, throwable);
    }
  }

  /**
   * Builds a pool of one core and one maximum thread with an unbounded LinkedBlockingQueue on
   * first use. Queued saves therefore run one at a time in submission order and are never rejected
   * for lack of queue space.
   */
  public final ThreadPoolExecutor getExecutor() {

    Object proxy = PatchProxy.apply(null, this, GroupObservables.class, "25");
    if (proxy != PatchProxyResult.class) {
      return (ThreadPoolExecutor) proxy;
    }

    if (executor == null) {
      executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }
    return executor;
  }

  /**
   * A null runnable is ignored; anything else is queued on the shared single thread and not waited
   * for.
   */
  public final void executeAsync(Runnable runnable) {

    if (PatchProxy.applyVoidOneRefs(runnable, this, GroupObservables.class, "26")) {
      return;
    }

    if (runnable == null) {
      return;
    }

    getExecutor().execute(runnable);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public void notifyGroupMembersChanged(List<KwaiGroupMember> members) {
    if (PatchProxy.applyVoidOneRefs(members, this, GroupObservables.class, "24")) {
      return;
    }

    if (memberInterceptor != null && members != null) {
      memberInterceptor.intercept(members);
    }
  }
}
