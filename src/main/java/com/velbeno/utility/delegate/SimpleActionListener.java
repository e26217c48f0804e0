package com.velbeno.utility.delegate;

public interface SimpleActionListener {
    /**
     * These constants are the values to pass to onFail when no specific code or message exists.
     */
    int ERROR_CODE_UNDEFINED = 0; // 未定义错误

    String ERROR_MSG_UNDEFINED = ""; // 未定义错误消息

    /**
     * 动作成功
     */
    void onSuccess();

    /**
     * 动作失败
     *
     * @param errorCode 错误码
     * @param msg       错误消息
     */
    void onFail(int errorCode, String msg);

    /**
     * 动作取消
     */
    void onCancel();
}
