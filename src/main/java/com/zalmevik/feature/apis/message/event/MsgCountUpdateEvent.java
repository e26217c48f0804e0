/*
 * Event holding one int type, which the no-arg constructor leaves at -1.
 */
package com.zalmevik.feature.apis.message.event;

public class MsgCountUpdateEvent {
    public int type = -1;

    public MsgCountUpdateEvent() {
    }

    public MsgCountUpdateEvent(int type) {
        this.type = type;
    }
}
