package com.kwai.imsdk;

/**
 * 连接状态监听器
 */
public interface OnKwaiConnectListener {

    void onStateChange(int state);

    /**
     * 登录流程中，Token过期的回调
     */
    void onTokenInvalidated(ConnectStateRefreshCallback callback);

    /**
     * 用户组同步完成的回调
     */
    default void onSyncUserGroupComplete() {};

    /**
     * 开始同步 conversation
     */
    default void onSyncConversationStart() {};
    /**
     * 同步 conversation 完成
     * @param count 本次同步 conversation 的数量
     */
    default void onSyncConversationComplete(int count){}

    /**
     * 开始同步 pushSync 会话
     */
    default void onPushSyncConversationStart() {};
}
