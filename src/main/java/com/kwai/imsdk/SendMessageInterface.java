package com.kwai.imsdk;

public interface SendMessageInterface<T> {

    /**
     * 消息发送之前回调
     *
     * @param message
     */
    public void onSendStart(T message);

    /**
     * 消息发送成功回调
     *
     * @param message
     */
    public void onSendSuccess(T message);

    /**
     * 消息发送中回调
     *
     * @param message
     */
    public void onSending(T message);

    /**
     * 消息发送失败回调
     *
     * @param message
     * @param errorCode
     * @param errorMsg
     */
    public void onSendFailed(T message, int errorCode, String errorMsg);
}
