package com.valtalix.im.message.ui;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

/**
 * Callbacks from the chat input panel: the messages to send, a check that can intercept a send or
 * enable the send button, and the start and end of switching between keyboard and panel.
 */
public interface InputListener {
    /**
     * 发送消息
     *
     * @param list 消息内容
     */
    void onSendMessages(List<KwaiMsg> list);

    /**
     * 发送消息时，判断消息是否需要拦截
     *
     * @return 是否拦截
     */
    boolean onInterceptSend(boolean isSendClick);

    void onStartSwitch();

    void onEndSwitch();
}
