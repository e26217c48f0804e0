package com.zalmevik.features.social.chirper.module.message.model;

/**
 * Holds one message id, passed to the constructor; it has no other state or behaviour.
 */
public class ChirpMsgHasReadEvent {
    public String msgId;

    public ChirpMsgHasReadEvent(String msgId) {
        this.msgId = msgId;
    }
}
