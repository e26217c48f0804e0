/*
 * Declares callback-based operations on login devices and user online status. Every method returns
 * void, so outcomes arrive only through the callback argument.
 */
package app.im.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.UserStatus;
import com.kwai.imsdk.profile.KwaiUserLoginDeviceResponse;

import java.util.List;
import java.util.Map;

public interface LoginDeviceApi {
    int BIZ_STATUS_DEFAULT = 1;
    int MAX_DEVICE_COUNT = 200;

    /**
     * 设置当前登录设备的业务状态
     *
     * @param bizId    业务ID
     * @param bizState 业务ID对应的状态
     */
    void setCurrentDeviceBizStatus(@Nullable String bizId, int bizState, KwaiCallback callback);

    /**
     * 查询用户的在线状态
     */
    void getUserOnlineStatus(List<String> userIds, boolean force, @Nullable KwaiValueCallback<Map<String, UserStatus>> callback);

    /**
     * 踢出指定的登录设备
     */
    void kickLoginDevice(@NonNull String userId, KwaiCallback callback);

    /**
     * 获取已登录设备列表
     */
    void getLoginDeviceList(KwaiValueCallback<List<KwaiUserLoginDeviceResponse>> callback);
}
