package com.kwai.imsdk.msg;

import com.kwai.imsdk.internal.dataobj.IMessageData;

/**
 * Stand-in for the IM SDK's message for unknown types (part of the in-process IM SDK stand-in): a
 * message of a type this app does not show, rebuilt from the stored data.
 */
public class UnsupportedMsg extends KwaiMsg {

    public UnsupportedMsg(IMessageData data) {
        super(data);
    }
}
