package com.kwai.imsdk.msg;

import com.kwai.imsdk.internal.dataobj.IMessageData;

/**
 * Stand-in for the IM SDK's message of type 10 (part of the in-process IM SDK stand-in): a system notice in a conversation,
 * rebuilt from the stored data.
 */
public class NoticeMsg extends KwaiMsg {

    public NoticeMsg(IMessageData data) {
        super(data);
    }
}
