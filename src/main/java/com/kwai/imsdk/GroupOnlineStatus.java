/*
 * Holds a snapshot of a group's online member count, stamped with its construction time so callers
 * can tell when to refetch it. isStale measures the snapshot's age against the client-configured
 * fetch interval, and isOutOfDate does the same against an interval the caller gives.
 */
package com.kwai.imsdk;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import config3.ClientConfigProvider;

public class GroupOnlineStatus {
  public final String                         groupId;
  public final int                            onlineMemberCount;
  public final long                           createTime;
  public final boolean                        groupNotSupport;

  public GroupOnlineStatus(String groupId, int onlineMembers, boolean groupNotSupport) {
    this.groupId = groupId;
    this.onlineMemberCount = onlineMembers;
    // createTime is set only here and every staleness check measures from it, so an instance never
    // becomes fresh again and must be replaced by a new one.
    this.createTime = System.currentTimeMillis();
    this.groupNotSupport = groupNotSupport;
  }

  public String getGroupId() {
    return groupId;
  }

  public int getOnlineMemberCount() {
    return onlineMemberCount;
  }

  public boolean isGroupNotSupport() {
    return groupNotSupport;
  }

  public final boolean isStale() {
    Object proxyResult = PatchProxy.apply(null, this, GroupOnlineStatus.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    return System.currentTimeMillis() - createTime > ClientConfigProvider.getInstance().getFetchUserStatusInterval();
  }

  /**
   * @param outDate 过期时间间隔，单位毫秒，如果传负数，则使用客户端默认的过期规则：
   *                ClientConfigProvider.getInstance().getFetchUserStatusInterval检测过期
   *                如果传超时时间间隔，则按照指定时间间隔检测过期
   */
  public boolean isOutOfDate(long outDate) {
    if (PatchProxy.isSupport(GroupOnlineStatus.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(outDate, this, GroupOnlineStatus.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (Boolean) proxyResult;
      }
    }
    // A negative outDate falls back to isStale, and zero or more is a direct age limit with a
    // strict comparison. For example, created at 1000 ms and checked at 6000 ms with outDate 5000
    // gives 5000 > 5000, which is false.
    if (outDate < 0) {
      return isStale();
    } else {
      return (System.currentTimeMillis() - createTime) > outDate;
    }
  }
}
