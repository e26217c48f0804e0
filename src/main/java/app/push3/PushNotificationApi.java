package app.push3;

import android.app.Activity;
import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.INotificationPermissionCallback;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;

import java.util.List;

import org.json.JSONObject;

/**
 * Abstraction over the HeyTap push SDK whose callback types it takes. Apart from
 * getRegistrationId, every method is declared void, so outcomes reach the caller only through the
 * callback objects passed in or registered beforehand. cancelScheduled takes the same request ids
 * and time fields as scheduleNotifications. The deprecated methods are still part of the contract,
 * so every implementation must provide them.
 */
public interface PushNotificationApi {

    /**
     * 初始化推送
     */
    void initPush();


    /**
     * 通知栏消息回调注册
     */
    void registerSetCallback(ISetAppNotificationCallBackService callBack);

    /**
     * 清除所有通知栏消息
     */
    void clearNotifications();


    /**
     * Declared void, so this call hands no state back to the caller; any answer has to come
     * through a callback.
     */
    void getPushState();

    /**
     * 开启SDK
     */
    void enablePushService();


    /**
     * 关闭SDK
     */
    void unregisterPush();

    /**
     * 注册SDK
     */
    void registerPush(Context context, String packageName, String appSecret, ICallBackResultService iCallBackResultService);

    /**
     * 注册SDK
     */
    void registerPushWithExtras(Context context, String packageName, String appSecret, JSONObject extras, ICallBackResultService iCallBackResultService);

    /**
     * 重启SDK
     */
    void restartPush();

    /**
     * 停止SDK
     */
    void stopPush();

    /**
     * 暂停SDK
     */
    void pausePush();

    /**
     * 继续SDK
     */
    void resumePush();

    /**
     * 绑定别名
     */
    void bindAlias(JSONObject jsonObject);

    /**
     * 更新设置
     */
    void updateSettings(JSONObject jsonObject);

    /**
     * 设置别名
     *
     * @param alias 别名
     */
    void setAlias(String alias);

    /**
     * The switch state is delivered to the callback, not returned.
     */
    void queryNotificationSwitch(IGetAppNotificationCallBackService callback);

    /**
     * The JSON argument is passed as is; this interface puts no rule on its keys.
     */
    void queryStatus(JSONObject jsonObject);

    void setExtraConfig(JSONObject jsonObject);

    /**
     * 检查权限
     */
    @Deprecated
    void checkPermission();

    /**
     * 通知app消息
     */
    @Deprecated
    void notifyAppMessage(int type, JSONObject jsonObject);
    /**
     * bage 数量
     */
    @Deprecated
    void setBadge(JSONObject jsonObject);

    /**
     * 推送 sdk 接收消息的回执
     */
    void sendMessageReceipt(JSONObject jsonObject);

    /**
     * 处理消息点击事件
     */
    void handleClick(JSONObject jsonObject);

    /**
     * 上报自定义 push 数据
     */
    void sendTagData(JSONObject jsonObject);

    /**
     * 上报推送业务统计数据
     */
    void reportEvent(JSONObject jsonObject);

    /**
     * 取消定时开关
     *
     * @param requestIds         requestIds
     * @param startTimeHour      startTimeHour
     * @param startTimeMinute    startTimeMinute
     * @param endTimeHour        endTimeHour
     * @param endTimeMinute      endTimeMinute
     */
    void cancelScheduled(List<Integer> requestIds, int startTimeHour, int startTimeMinute, int endTimeHour, int endTimeMinute);

    /**
     * 设置通知栏消息回调
     */
    void setNotificationCallback(ISetAppNotificationCallBackService callBack);

    /**
     * Push ID
     */
    String getRegistrationId();

    /**
     * 定时开关
     *
     * @param requestIds         requestIds
     * @param startTimeHour      startTimeHour
     * @param startTimeMinute    startTimeMinute
     * @param endTimeHour        endTimeHour
     * @param endTimeMinute      endTimeMinute
     */
    void scheduleNotifications(List<Integer> requestIds, int startTimeHour, int startTimeMinute, int endTimeHour, int endTimeMinute, JSONObject jsonObject);

    /**
     * 关闭或开启SDK
     *
     * @param isOpen 是否打开
     */
    @Deprecated
    void setPushSwitch(int isOpen);

    /**
     * 申请通知栏权限
     *
     * @param activity         Activity
     * @param callback         INotificationPermissionCallback
     * @param permissionType   权限类型
     */
    void requestNotificationPermission(Activity activity, INotificationPermissionCallback callback, int permissionType);
}
