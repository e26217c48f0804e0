/*
 * Binds SendMessageInterface to KwaiMsg and makes onSendStart and onSending no-ops, so subclasses
 * need to implement only success and failure.
 */
package com.kwai.imsdk;

import com.kwai.imsdk.msg.KwaiMsg;

public abstract class SendMessageCallback implements SendMessageInterface<KwaiMsg> {
    @Override
    public void onSendStart(KwaiMsg message) {
    }

    @Override
    public void onSending(KwaiMsg message) {
    }
}
