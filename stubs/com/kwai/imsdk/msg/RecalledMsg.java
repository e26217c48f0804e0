package com.kwai.imsdk.msg;

import com.kwai.imsdk.internal.dataobj.IMessageData;

/**
 * Stand-in for the IM SDK's message of type 11 (part of the in-process IM SDK stand-in): a message its sender took back,
 * rebuilt from the stored data.
 */
public class RecalledMsg extends KwaiMsg {

    public RecalledMsg(IMessageData data) {
        super(data);
    }
}
