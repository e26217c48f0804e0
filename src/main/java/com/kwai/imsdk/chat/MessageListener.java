package com.kwai.imsdk.chat;

import com.kwai.imsdk.msg.KwaiMsg;

/**
 * Hears each new message that ChatMessageClient hands up (its listener, set through
 * KwaiIMManager.setKwaiMessagePropertyInterceptor).
 */
public interface MessageListener {
    void onNewMessage(KwaiMsg msg) throws Throwable;
}
