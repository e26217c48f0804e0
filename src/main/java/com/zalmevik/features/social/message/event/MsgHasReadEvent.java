/*
 * Event object carrying the ID of a message that has been read.
 */
package com.zalmevik.features.social.message.event;

public class MsgHasReadEvent {
    public String msgId;

    public MsgHasReadEvent(String msgId) {
        this.msgId = msgId;
    }
}
