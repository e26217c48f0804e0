package com.kwai.imsdk.internal.event;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

/**
 * Stand-in for the IM SDK's event that stored messages changed (part of the in-process IM SDK
 * stand-in): the kind of change and the messages.
 */
public class KwaiMessageDatabaseChangedEvent extends BizEvent {

    private final int mEventType;
    private final List<KwaiMsg> mChangedMessageList;

    public KwaiMessageDatabaseChangedEvent(int eventType, List<KwaiMsg> changedMessageList) {
        mEventType = eventType;
        mChangedMessageList = changedMessageList;
    }

    public int getEventType() {
        return mEventType;
    }

    public List<KwaiMsg> getChangedMessageList() {
        return mChangedMessageList;
    }
}
