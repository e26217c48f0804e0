/*
 * Per-sub-business entry point for user-level requests. Online-status lookups and cache clearing
 * go to the UserProfileClient of the same sub-business, while listing and kicking login devices
 * call static MessageSDKClient methods that take no sub-business. Instances come only from the
 * dispatcher, since the constructor is private, and the no-argument getInstance asks it for the
 * null key.
 */
package com.kwai.imsdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.kuaishou.im.cloud.profile.nano.ImProfile;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.UserStatus;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.profile.UserProfileClient;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class KwaiUserManager {

  /**
   * The dispatcher calls create to build a manager for a requested sub-business, and each manager
   * keeps that name for its whole life.
   */
  public static final BizDispatcher<KwaiUserManager> sDispatcher = new BizDispatcher<KwaiUserManager>() {
    @Override
    public KwaiUserManager create(String subBiz) {
      Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (KwaiUserManager) result;
      }
      return new KwaiUserManager(subBiz);
    }
  };

  /**
   * Sub-business name passed to UserProfileClient.getInstance on every status call; it is null for
   * the instance from the no-argument getInstance.
   */
  public final String mSubBiz;

  public static KwaiUserManager getInstance() {
    Object result = PatchProxy.apply(null, null, KwaiUserManager.class, "1");
    if (result != PatchProxyResult.class) {
      return (KwaiUserManager) result;
    }
    return sDispatcher.get(null);
  }

  public static KwaiUserManager getInstance(String subBiz) {
    Object result = PatchProxy.applyOneRefs(subBiz, null, KwaiUserManager.class, "2");
    if (result != PatchProxyResult.class) {
      return (KwaiUserManager) result;
    }
    return sDispatcher.get(subBiz);
  }

  private KwaiUserManager(String subBiz) {
    mSubBiz = subBiz;
  }

  /**
   * 拉取用户在线状态
   *
   * @param userIds list
   * @return Map<String, UserStatus> key:userid
   */
  @NonNull
  @WorkerThread
  public Map<String, UserStatus> updateOnlineStatus(@Size(min = 1) List<String> userIds) {
    Object result = PatchProxy.applyOneRefs(userIds, this, KwaiUserManager.class, "3");
    if (result != PatchProxyResult.class) {
      return (Map) result;
    }
    return UserProfileClient.getInstance(mSubBiz).fetchStatuses(userIds);
  }

  /**
   * 拉取用户在线状态
   *
   * @param userIds           list
   * @param cacheTimeInSecond 缓存时间，单位秒
   * @return Map<String, UserStatus>  key:userid
   */
  @NonNull
  @WorkerThread
  public Map<String, UserStatus> updateOnlineStatus(@Size(min = 1) List<String> userIds, int cacheTimeInSecond) {
    if (PatchProxy.isSupport(KwaiUserManager.class)) {
      Object result = PatchProxy.applyTwoRefs(userIds, cacheTimeInSecond, this, KwaiUserManager.class, "4");
      if (result != PatchProxyResult.class) {
        return (Map) result;
      }
    }
    // Same lookup as the one-argument overload, but it passes cacheTimeInSecond on to
    // fetchStatusesWithTtl, which decides how cached statuses are reused.
    return UserProfileClient.getInstance(mSubBiz).fetchStatusesWithTtl(userIds, cacheTimeInSecond);
  }

  /**
   * 获取登录设备列表
   *
   * @return List<ImProfile.UserLoginDeviceInfo>.
   */
  @WorkerThread
  public List<ImProfile.UserLoginDeviceInfo> getLoginDeviceList() {
    Object result = PatchProxy.apply(null, this, KwaiUserManager.class, "5");
    if (result != PatchProxyResult.class) {
      return (List) result;
    }
    // Goes through a static MessageSDKClient call, so mSubBiz has no effect here.
    return MessageSDKClient.getLoginDeviceList();
  }

  /**
   * 踢掉指定设备
   *
   * @param udid The deviceId need to be kicked out.
   */
  @WorkerThread
  public boolean kickLoginDevice(String udid) {
    Object result = PatchProxy.applyOneRefs(udid, this, KwaiUserManager.class, "6");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Returns what the static client reports for this device id; like getLoginDeviceList, it
    // ignores mSubBiz.
    return MessageSDKClient.kickLoginDevice(udid);
  }

  /**
   * 清除本地的已取得的用户上下线状态。
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void clearLocalUserOnlineStatus() {
    if (PatchProxy.applyVoid(null, this, KwaiUserManager.class, "7")) {
      return;
    }
    // Clears only the status cache of this sub-business's profile client.
    UserProfileClient.getInstance(mSubBiz).clearStatusCache();
  }
}
