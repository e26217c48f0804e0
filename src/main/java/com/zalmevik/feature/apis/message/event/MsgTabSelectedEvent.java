/*
 * Event naming a message tab by an int from MessageType$MT; the constructor stores the given value
 * without any range check.
 */
package com.zalmevik.feature.apis.message.event;

import com.zalmevik.feature.apis.message.model.MessageType$MT;

public class MsgTabSelectedEvent {
    public int tab = MessageType$MT.TYPE_TOTAL;
    public MsgTabSelectedEvent(int type) {
        tab = type;
    }
}
