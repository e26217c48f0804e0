/*
 * Keeps the local group tables of one sub-business in sync and answers queries on them, using the
 * greenDAO group info and group member DAOs that KwaiIMDatabaseManager returns for mSubBiz.
 * Instances come from the shared dispatcher through get, so every method works on the database
 * chosen by the sub-business string given at creation. Writes of group info and members first
 * notify KwaiGroupDisposer listeners and then insert or replace rows, while the mute, silence and
 * invite-permission updates change only rows already stored. Group creation responses are turned
 * into entities here, and two raw SQL queries build an active-group list and a group count.
 */
package com.kwai.imsdk.internal.biz;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.kuaishou.im.cloud.nano.ImGroup;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.KwaiConversationDao;
import com.kwai.imsdk.group.KwaiGroupDisposer;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupInfoDao;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.internal.entity.KwaiGroupMemberDao;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.utils.GroupUtils;
import com.kwai.imsdk.msg.KwaiMsgDao;
import com.kwai.middleware.azeroth.utils.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import log.LogUtils2;
import log.MethodTimer;

import org.greenrobot.greendao.query.QueryBuilder;

import app.session2.UserIdHelper;

public class KwaiGroupBiz {

  public static final String TAG = "KwaiGroupBiz";
  /**
   * Value of the conversation mute column that getActionGroupList requires, so only conversations
   * stored with mute 0 are kept.
   */
  public static final int GROUP_NOT_MUTE = 0;

  /**
   * Aliases for the message and conversation subqueries in getActionGroupList's SQL; the outer
   * WHERE reaches their columns through these names.
   */
  public static final String MESSAGE = "message";
  public static final String CONVERSATION = "conversation";

  /**
   * Sub-business key passed to KwaiIMDatabaseManager and KwaiGroupDisposer on every call,
   * selecting which database and which listeners are used.
   */
  public final String mSubBiz;

  /**
   * Shared dispatcher that get asks for an instance; create builds a new KwaiGroupBiz for a
   * sub-business string whenever the dispatcher needs one.
   */
  public static final BizDispatcher<KwaiGroupBiz> mDispatcher = new BizDispatcher<KwaiGroupBiz>() {
    @Override
    public KwaiGroupBiz create(String subBiz) {
      return new KwaiGroupBiz(subBiz);
    }
  };

  public static KwaiGroupBiz get(String subBiz) {
    return mDispatcher.get(subBiz);
  }

  /**
   * 更新 Group 信息
   *
   * @param groupInfo groupInfo
   */
  public void insertGroupInfo(KwaiGroupInfo groupInfo) {
    // A null group is ignored without notifying anyone.
    if (groupInfo == null) {
      return;
    }
    try {
      // Listeners are told of the change before the row is written; any Throwable from either step
      // is caught and only logged, so callers never see a failure.
      KwaiGroupDisposer.getInstance(mSubBiz).notifyGroupInfoChanged(groupInfo);
      KwaiIMDatabaseManager.get(mSubBiz).getGroupInfoDao().insertOrReplace(groupInfo);
    } catch (Throwable e) {
      LogUtils2.error(TAG + e);
    }
  }

  /**
   * Notifies once per group, then writes the whole list in one transaction; unlike insertGroupInfo
   * nothing is caught here, so a failing write reaches the caller, and a null or empty list does
   * nothing.
   */
  public void insertGroupInfoList(List<KwaiGroupInfo> groupInfoList){
    if (groupInfoList == null || groupInfoList.size()==0) {
      return;
    }

    for (KwaiGroupInfo info: groupInfoList) {
      KwaiGroupDisposer.getInstance(mSubBiz).notifyGroupInfoChanged(info);
    }
    KwaiIMDatabaseManager.get(mSubBiz).getGroupInfoDao().insertOrReplaceInTx(groupInfoList);
  }

  /**
   * Hands the whole list to the member listeners in one call, then inserts or replaces all members
   * in one transaction; null or empty lists are skipped and exceptions propagate.
   */
  public void insertGroupMemberList(List<KwaiGroupMember> members) {
    if (members == null || members.size() == 0) {
      return;
    }
    KwaiGroupDisposer.getInstance(mSubBiz).notifyGroupMemberChanged(members);
    KwaiIMDatabaseManager.get(mSubBiz).getGroupMemberDao().insertOrReplaceInTx(members);
  }

  /**
   * Sets the mute-all flag on the stored group; the permission list becomes the can-talk users
   * when muting and the keep-silence users when unmuting, with null stored as an empty list. For
   * example isMute true with [a, b] stores [a, b] as can-talk users and leaves keep-silence users
   * untouched. A group not stored locally is left alone, and errors are only logged.
   */
  public void updateMuteGroupInfo(@NonNull final String groupId, final boolean isMute,
                                  List<String> usersWithPermission) {
    try {
      KwaiGroupInfo groupInfo = KwaiIMDatabaseManager.get(mSubBiz).getGroupInfoDao().queryBuilder()
          .where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId))
          .limit(1)
          .unique();
      if (groupInfo != null) {
        groupInfo.setIsMuteAll(isMute);
        if (isMute) {
          groupInfo.setCanTalkUsers(usersWithPermission == null ? Collections.emptyList() :
              usersWithPermission);
        } else {
          groupInfo.setKeepSilenceUsers(usersWithPermission == null ? Collections.emptyList() :
              usersWithPermission);
        }
        KwaiIMDatabaseManager.get(mSubBiz).getGroupInfoDao().update(groupInfo);
      }
    } catch (Throwable e) {
      LogUtils2.errorThrowable(e);
    }
  }

  /**
   * Finds the member by group and user id (null ids are queried as empty strings), stores
   * silenceDeadline when isKeepSilence is true and 0 otherwise, then updates that row; an unknown
   * member changes nothing and errors are only logged.
   */
  public void updateMuteGroupMemberInfo(@NonNull final String groupId, @NonNull final String userId,
                                        final boolean isKeepSilence, long silenceDeadline) {
    try {
      KwaiGroupMember member = KwaiIMDatabaseManager.get(mSubBiz).getGroupMemberDao().queryBuilder()
          .where(KwaiGroupMemberDao.Properties.GroupId.eq(TextUtils.emptyIfNull(groupId)),
              KwaiGroupMemberDao.Properties.UserId.eq(TextUtils.emptyIfNull(userId)))
          .limit(1)
          .unique();
      if (member != null) {
        if (isKeepSilence) {
          member.setSilenceDeadline(silenceDeadline);
        } else {
          member.setSilenceDeadline(0);
        }
        KwaiIMDatabaseManager.get(mSubBiz).getGroupMemberDao().update(member);
      }
    } catch (Throwable t) {
      LogUtils2.errorThrowable(t);
    }
  }

  /**
   * 删除 一个群组
   *
   * @param groupId group id
   */
  public void deleteGroupInfo(String groupId) {
    try {
      // Deletes the first row matching the group id; a missing group is a no-op and errors are
      // logged, not thrown.
      KwaiGroupInfo groupInfo = KwaiIMDatabaseManager.get(mSubBiz).getGroupInfoDao().queryBuilder()
          .where(KwaiGroupInfoDao.Properties.GroupId.eq(TextUtils.emptyIfNull(groupId)))
          .limit(1)
          .unique();
      if (groupInfo != null) {
        KwaiIMDatabaseManager.get(mSubBiz).getGroupInfoDao().delete(groupInfo);
      }
    } catch (Throwable e) {
      LogUtils2.error(TAG + e);
    }
  }

  /**
   * 清空群组列表
   */
  public void deleteAllGroupInfo() {
    try {
      // Removes every group info row of this sub-business; member rows stay, since only the group
      // info DAO is touched.
      KwaiIMDatabaseManager.get(mSubBiz).getGroupInfoDao().deleteAll();
    } catch (Throwable e) {
      LogUtils2.error(TAG + e);
    }
  }

  /**
   * 返回群组列表
   *
   * @param groupIds List<String>
   * @return List<KwaiGroupInfo>
   */
  public List<KwaiGroupInfo> queryGroupListByIds(List<String> groupIds) {
    try {
      // Keeps rows whose group id is non-null and in groupIds, newest LastUpdateTime first; on any
      // Exception or Error the failure is logged and an empty list is returned.
      return KwaiIMDatabaseManager.get(mSubBiz).getGroupInfoDao().queryBuilder()
          .where(
              KwaiGroupInfoDao.Properties.GroupId.isNotNull()
              , KwaiGroupInfoDao.Properties.GroupId.in(groupIds)
          )
          .orderDesc(KwaiGroupInfoDao.Properties.LastUpdateTime)
          .list();
    } catch (Exception e) {
      LogUtils2.errorTaggedThrowable(TAG, "queryGroupListByIds", e);
    } catch (Error e) {
      LogUtils2.errorTaggedThrowable(TAG, "queryGroupListByIds", e);
    }
    return Collections.emptyList();
  }

  /**
   * 返回此群的成员列表
   *
   * @param groupId group id
   * @return List<KwaiGroupMember>
   */
  public List<KwaiGroupMember> getMemberListByGroupId(@NonNull String groupId) {
    try {
      // Returns every stored member row of the group in no set order; failures give an empty list
      // instead of an exception.
      return KwaiIMDatabaseManager.get(mSubBiz).getGroupMemberDao().queryBuilder()
          .where(KwaiGroupMemberDao.Properties.GroupId.eq(groupId))
          .list();
    } catch (Exception e) {
      LogUtils2.errorTaggedThrowable(TAG, "getMemberListByGroupId", e);
    } catch (Error e) {
      LogUtils2.errorTaggedThrowable(TAG, "getMemberListByGroupId", e);
    }
    return Collections.emptyList();
  }

  /**
   * 从网络请求GroupCreateResponse 回复中，返回对应的 GroupInfo 的字段，有些信息对用户团队信息请看 {@link #updateGroupInfoFromGroupMember(KwaiGroupInfo, ImGroup.GroupMember)}
   *
   * @param groupCreateResponse 网络请求回复
   * @return 返回的 GroupInfo
   */
  public KwaiGroupInfo getGroupInfoFromGroupCreateResponse(ImGroup.GroupCreateResponse groupCreateResponse) {
    // Converts the server group info, then copies per-user fields from the member entry whose uid
    // equals the current signal user id; if conversion gives null or there are no members, the
    // group is returned without those fields.
    KwaiGroupInfo groupInfo = GroupUtils.transformGroupInfo(groupCreateResponse.groupInfo);
    if (groupInfo != null && groupCreateResponse.members != null && groupCreateResponse.members.length > 0) {
      for (ImGroup.GroupMember member :
          groupCreateResponse.members) {
        if (UserIdHelper.getSignalUserId().equals(String.valueOf(member.user.uid))) {
          updateGroupInfoFromGroupMember(groupInfo, member);
        }
      }
    }
    return groupInfo;
  }

  /**
   * Copies the current user's own membership data (inviter, join time, update time, status,
   * nickname, role, do-not-disturb flag) onto the group; the member's update time becomes the
   * group's LastUpdateTime, which queryGroupListByIds sorts by, and the inviter id is stored as
   * its decimal string.
   */
  public static void updateGroupInfoFromGroupMember(KwaiGroupInfo groupInfo, ImGroup.GroupMember groupMember) {
    groupInfo.setInviterUid(String.valueOf(groupMember.inviterId));
    groupInfo.setJoinTime(groupMember.joinTime);
    groupInfo.setLastUpdateTime(groupMember.updateTime);
    groupInfo.setMemberStatus(groupMember.status);
    groupInfo.setNickName(groupMember.nickname);
    groupInfo.setRole(groupMember.role);
    groupInfo.setAntiDisturbing(groupMember.antiDisturbing);
  }

  /**
   * 从网络请求GroupCreateResponse 的群成员中，返回对应的群成员列表，转换请看 {@link GroupUtils#transformGroupMember(String, ImGroup.GroupMember)}
   *
   * @param groupId    groupId
   * @param memberList 网络请求回复中的群成员
   * @return 群成员列表
   */
  public List<KwaiGroupMember> getGroupMembersFromGroupCreateResponse(String groupId, ImGroup.GroupMember[] memberList) {
    // Returns null, not an empty list, for an empty group id or no members; otherwise one
    // converted member per entry, in array order.
    if (TextUtils.isEmpty(groupId) || memberList == null || memberList.length == 0) {
      return null;
    }
    List<KwaiGroupMember> resultList = new ArrayList<>();
    for (ImGroup.GroupMember member :
        memberList) {
      resultList.add(GroupUtils.transformGroupMember(groupId, member));
    }
    return resultList;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public void updateGroupInvitePermissionInfo(@NonNull String groupId, int invitePermission) {
    // Sets the invite permission on the stored group found by id and updates it; a group not
    // stored locally is skipped and errors are logged.
    try {
      KwaiGroupInfo groupInfo = KwaiIMDatabaseManager.get(mSubBiz).getGroupInfoDao().queryBuilder()
              .where(KwaiGroupInfoDao.Properties.GroupId.eq(TextUtils.emptyIfNull(groupId)))
              .limit(1)
              .unique();
      if (groupInfo != null) {
        groupInfo.setInvitePermission(invitePermission);
        KwaiIMDatabaseManager.get(mSubBiz).getGroupInfoDao().update(groupInfo);
      }
    } catch (Throwable e) {
      LogUtils2.errorThrowable(e);
    }
  }

  @WorkerThread
  public boolean isPublicGroup(String targetId, int targetType){
    // Any target type other than 4 returns false without a query.
    if (targetType != 4){
      return false;
    }
    // Matches both the group id and the client app id, and the first result must have group type
    // 4; there is no try here, so database errors reach the caller.
    List<KwaiGroupInfo> groupInfos = KwaiIMDatabaseManager.get(mSubBiz).getGroupInfoDao().queryBuilder()
            .where(KwaiGroupInfoDao.Properties.GroupId.eq(targetId), KwaiGroupInfoDao.Properties.AppId.eq(KwaiSignalManager.getInstance().getClientAppInfo().getAppId()))
            .list();
    if (!CollectionUtils.isEmpty(groupInfos) && groupInfos.get(0).getGroupType() == 4){
      return true;
    }
    return false;
  }

  /**
   * 看 groupMember id 是否有本地数据中
   *
   * @param groupId 群 ID
   * @param uid 群成员 ID
   * @return 群成员
   */
  @VisibleForTesting
  public KwaiGroupMember fetchGroupMemberById(String groupId, String uid) {
    // The query is bound to the calling thread with forCurrentThread; unique gives null when no
    // member matches and throws when several do, which is caught, logged and turned into null.
    try {
      return KwaiIMDatabaseManager.get(mSubBiz)
              .getGroupMemberDao()
              .queryBuilder()
              .where(KwaiGroupMemberDao.Properties.GroupId.eq(groupId), KwaiGroupMemberDao.Properties.UserId.eq(uid))
              .build()
              .forCurrentThread()
              .unique();
    } catch (Exception e) {
      LogUtils2.errorTaggedThrowable(TAG, "getMemberListByGroupIdWithStatus", e);
    } catch (Error e) {
      LogUtils2.errorTaggedThrowable(TAG, "getMemberListByGroupIdWithStatus", e);
    }
    return null;
  }

  /**
   * 获取本地群成员列表
   * 1. 不会发起任何网络请求
   * 2. status 为 -1 时 不会以 status 为 查询条件
   * 3. role 为 -1 时 不会以 role 为 查询条件
   *
   * @param groupId 群 ID
   * @param uids 群成员 ID list
   * @param status 群成员状态
   * @param role 群成员角色
   */
  public List<KwaiGroupMember> fetchLocalGroupMembers(
          String groupId,
          @NonNull List<String> uids,
          int status,
          int role) {
    try {
      QueryBuilder<KwaiGroupMember> builder = KwaiIMDatabaseManager.get(mSubBiz)
              .getGroupMemberDao()
              .queryBuilder();
      // Filters are ANDed: the group id always, the user ids only for a non-empty list, so an
      // empty uids returns every member of the group.
      builder.where(KwaiGroupMemberDao.Properties.GroupId.eq(groupId));
      if (!CollectionUtils.isEmpty(uids)) {
        builder.where(KwaiGroupMemberDao.Properties.UserId.in(uids));
      }
      // Status is used only when it is one of GroupUtils.groupMemberStatus and not -1; for example
      // status -1 or an unlisted value leaves status out of the query.
      if (GroupUtils.groupMemberStatus.contains(status) && status != -1) {
        builder.where(KwaiGroupMemberDao.Properties.Status.eq(status));
      }
      // Role follows the same rule as status, checked against GroupUtils.groupMemberRoles.
      if (GroupUtils.groupMemberRoles.contains(role) && role != -1) {
        builder.where(KwaiGroupMemberDao.Properties.Role.eq(role));
      }
      return builder.build().forCurrentThread().list();
    } catch (Exception e) {
      LogUtils2.error(e.getMessage());
      return Collections.emptyList();
    }
  }

  /**
   * Returns stored groups the current IM user has been active in: each needs a conversation with
   * mute 0 passing the category clause, a group row with member count at most memberCount and
   * group status 1, and a message of target type 4 sent by UserIdHelper.getImUserId to that
   * target. For example memberCount 50 and limit 10 give up to ten groups of 50 members or fewer.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public List<KwaiGroupInfo> getActionGroupList(@NonNull List<Integer> excludeCategory, int memberCount, int limit) {
    List<KwaiGroupInfo> resultList = new ArrayList<>();
    final String conversationTable = "kwai_conversation";
    final String groupInfoTable = "kwai_group_info";
    final String messageTable = "kwai_message";

    // Column names come from the greenDAO properties while table names are written out, so a
    // schema table rename means editing these strings.
    final String mute = KwaiConversationDao.Properties.Mute.columnName;

    final String messageTarget = KwaiMsgDao.Properties.Target.columnName;
    final String targetType = KwaiMsgDao.Properties.TargetType.columnName;
    final String sender = KwaiMsgDao.Properties.Sender.columnName;
    final String sentTime = KwaiMsgDao.Properties.SentTime.columnName;

    final String groupId = KwaiGroupInfoDao.Properties.GroupId.columnName;
    final String groupMemberCount = KwaiGroupInfoDao.Properties.MemberCount.columnName;
    final String groupStatus = KwaiGroupInfoDao.Properties.GroupStatus.columnName;

    String activeGroup = getActiveGroupQueryString(excludeCategory);
    // The comma-joined FROM sources act as an inner join; the message subquery keeps one row per
    // target with its latest sentTime, conversation.target links it to the conversation, and the
    // group id equality links the group.
    String sql = "SELECT " + groupInfoTable + ".* FROM "
            + "(SELECT * FROM " + conversationTable + " WHERE " + mute + " = "
            + GROUP_NOT_MUTE + activeGroup + ") AS " + CONVERSATION + " "
            + ", " + groupInfoTable
            + " , (SELECT " + messageTarget + ", max(" + sentTime + ") "
            + " FROM " + messageTable + " WHERE " + targetType + " = " + 4
            + " AND " + sender + " = " + UserIdHelper.getImUserId()
            + " GROUP BY " + messageTarget
            + " ORDER BY " + sentTime + " DESC) AS " + MESSAGE
            + " WHERE " + groupId + " = " + CONVERSATION + ".target"
            + " AND " + groupMemberCount + " <= " + memberCount + " AND " + groupStatus + " = 1" +
            " AND " + CONVERSATION + ".target = " + MESSAGE + "." + messageTarget + " LIMIT " + limit;
    Cursor cursor = null;
    try {
      cursor = KwaiIMDatabaseManager.get(mSubBiz).rawQuery(sql, null);
      while (cursor.moveToNext()) {
        // The SELECT lists only kwai_group_info columns, so the DAO can read each entity starting
        // at column 0.
        resultList.add(KwaiIMDatabaseManager.get(mSubBiz).getGroupInfoDao().readEntity(cursor, 0));
      }
    } catch (Exception e) {
      LogUtils2.errorTaggedThrowable(TAG, "getActionGroupList", e);
      // Any Exception drops rows already read and returns an empty list; the finally still closes
      // the cursor.
      return Collections.emptyList();
    } finally {
      if (null != cursor) {
        cursor.close();
      }
    }
    return resultList;
  }

  /**
   * Builds the category clause appended inside the conversation subquery: for [1, 2] it gives "
   * AND (kwai_conversation.<category column> IN ( 1,2) )", keeping conversations whose category is
   * listed, while null or empty gives a clause keeping categories of 0 or more.
   */
  public final String getActiveGroupQueryString(List<Integer> excludeCategory) {
    if (!CollectionUtils.isEmpty(excludeCategory)) {
      return new StringBuilder(" AND " +
              "(" + "kwai_conversation" + "." + KwaiConversationDao.Properties.Category.columnName + " IN ( ")
              .append(android.text.TextUtils.join(",", excludeCategory)).append(")")
              .append(" )")
              .toString();
    }
    return " AND " + "kwai_conversation" + "." + KwaiConversationDao.Properties.Category.columnName + " >= 0";

  }

  public int getAllGroupsCount(){
    // The timer tags the debug and error logs with this method's name and step text.
    MethodTimer methodTimer = new MethodTimer("KwaiGroupBiz#getAllGroupsCount");
    // COUNT of the group id column counts only rows where it is not null.
    String sql = "SELECT COUNT(" + KwaiGroupInfoDao.Properties.GroupId.columnName + ") FROM " + "kwai_group_info";
    LogUtils2.debug(methodTimer.toStepString("sql " + sql));

    Cursor cursor = null;
    int groupCount = 0;
    try {
      cursor = KwaiIMDatabaseManager.get(mSubBiz).rawQuery(sql, new String[0]);
      // An aggregate query returns one row, so the first row holds the count; any Exception leaves
      // groupCount at 0, and the cursor is closed in finally.
      cursor.moveToFirst();
      groupCount = cursor.getInt(0);
      LogUtils2.debug(methodTimer.toStepString("groupCount: " + groupCount));
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(methodTimer.toErrorString(e), e);
    } finally {
      if (null != cursor) {
        cursor.close();
      }
    }

    return groupCount;
  }

  /**
   * Public, so an instance can also be built outside the dispatcher; mSubBiz stays fixed for its
   * lifetime.
   */
  public KwaiGroupBiz(String subBiz) {
    mSubBiz = subBiz;
  }
}
