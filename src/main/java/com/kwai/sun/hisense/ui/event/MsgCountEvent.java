/*
 * Event object holding a message count and an optional message type; both public fields start at
 * zero.
 */
package com.kwai.sun.hisense.ui.event;

public class MsgCountEvent {
    //消息类型
    public int type = 0;

    public int count = 0;

    public MsgCountEvent(int count) {
        this.count = count;
    }

    public MsgCountEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }
}
