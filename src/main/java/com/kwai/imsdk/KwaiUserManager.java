/*
 * Exposes user presence and login-device operations per bizId by delegating to UserProfileClient.
 * Instances come only from the dispatcher, because the constructor is private. Only the
 * online-status query uses the instance's bizId. The device list, device kick, device biz status
 * and cached-status methods always go to UserProfileClient.getDefaultInstance(). Each method first
 * lets PatchProxy handle the call and otherwise forwards its arguments and callback unchanged.
 */
package com.kwai.imsdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import app.im.device.LoginDeviceApi;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.profile.KwaiUserLoginDeviceResponse;
import com.kwai.imsdk.profile.UserProfileClient;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

public class KwaiUserManager implements LoginDeviceApi {
    /**
     * The dispatcher creates one manager for a given bizId on request; getInstance(String) reaches
     * it through dispatcher.get.
     */
    public static final BizDispatcher<KwaiUserManager> dispatcher = new BizDispatcher<KwaiUserManager>() {
        @Override
        public KwaiUserManager create(String bizId) {
            Object ret = PatchProxy.applyOneRefs(bizId, this, getClass(), "1");
            if (ret != PatchProxyResult.class) {
                return (KwaiUserManager) ret;
            }
            return new KwaiUserManager(bizId);
        }

    };

    /**
     * Passes a null bizId through to the dispatcher.
     */
    public static KwaiUserManager getInstance() {
        Object ret = PatchProxy.apply(null, null, KwaiUserManager.class, "1");
        if (ret != PatchProxyResult.class) {
            return (KwaiUserManager) ret;
        }
        return getInstance(null);
    }

    public static KwaiUserManager getInstance(String sdkBizId) {
        Object ret = PatchProxy.applyOneRefs(sdkBizId, null, KwaiUserManager.class, "2");
        if (ret != PatchProxyResult.class) {
            return (KwaiUserManager) ret;
        }
        return dispatcher.get(sdkBizId);
    }

    /**
     * Read only by getUserOnlineStatus. The device methods and getOnlineStatusFromCache ignore it
     * and use the default client.
     */
    public final String bizId;

    /**
     * Private, so code outside this class gets managers only through getInstance or the
     * dispatcher.
     */
    private KwaiUserManager(String bizId) {
        this.bizId = bizId;
    }

    /**
     * @see KwaiUserManager#getUserOnlineStatus(List, boolean, KwaiValueCallback)
     */
    public void getUserOnlineStatus(List<String> userIds, @Nullable KwaiValueCallback<Map<String, UserStatus>> callback) {
        // The two-argument form always passes forceRequest as false. Callers needing a forced
        // refresh must use the three-argument overload.
        if (PatchProxy.applyVoidTwoRefs(userIds, callback, this, KwaiUserManager.class, "3")) {
            return;
        }
        getUserOnlineStatus(userIds, false, callback);
    }

    @Override
    public void getUserOnlineStatus(List<String> userIds, boolean forceRequest, @Nullable KwaiValueCallback<Map<String, UserStatus>> callback) {
        // The isSupport check guards the Boolean.valueOf boxing and the three-ref call; when it is
        // false, the request goes straight to UserProfileClient.
        if (PatchProxy.isSupport(KwaiUserManager.class) && PatchProxy.applyVoidThreeRefs(userIds, Boolean.valueOf(forceRequest), callback, this, KwaiUserManager.class, "4")) {
            return;
        }
        UserProfileClient.getInstance(bizId).getUserOnlineStatus(userIds, forceRequest, callback);
    }

    @Override
    public void getLoginDeviceList(KwaiValueCallback<List<KwaiUserLoginDeviceResponse>> callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiUserManager.class, "5")) {
            return;
        }
        UserProfileClient.getDefaultInstance().getLoginDeviceList(callback);
    }

    @Override
    public void kickLoginDevice(@NonNull String deviceId, KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(deviceId, callback, this, KwaiUserManager.class, "6")) {
            return;
        }
        UserProfileClient.getDefaultInstance().kickLoginDevice(deviceId, callback);
    }

    /**
     * The bizId parameter shadows the field. The caller's value, possibly null, is what reaches
     * setCurrentDeviceBizStatus, not this.bizId.
     */
    @Override
    public void setCurrentDeviceBizStatus(@Nullable String bizId, int bizStatus, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiUserManager.class) && PatchProxy.applyVoidThreeRefs(bizId, bizStatus, callback, this, KwaiUserManager.class, "7")) {
            return;
        }
        UserProfileClient.getDefaultInstance().setCurrentDeviceBizStatus(bizId, bizStatus, callback);
    }

    /**
     * 获取用户在线状态的本地缓存
     * @see KwaiUserManager#getUserOnlineStatus(List, boolean, KwaiValueCallback)
     */
    public Map<String, UserStatus> getOnlineStatusFromCache(@Size(min = 1) List<String> userIds) {
        // The PatchProxy result is cast to a raw Map. Otherwise the statuses come from
        // getCachedStatuses on the default client, with no callback involved.
        Object ret = PatchProxy.applyOneRefs(userIds, this, KwaiUserManager.class, "8");
        if (ret != PatchProxyResult.class) {
            return (Map) ret;
        }
        return UserProfileClient.getDefaultInstance().getCachedStatuses(userIds);
    }
}
