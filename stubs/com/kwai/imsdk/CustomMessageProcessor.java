package com.kwai.imsdk;

import com.kwai.imsdk.msg.CustomMsg;

/**
 * Stand-in for the IM SDK's hook for custom messages (part of the in-process IM SDK stand-in): the
 * app parses a custom message's payload and answers whether it took the message.
 */
public interface CustomMessageProcessor {

    boolean onProcessMsg(CustomMsg customMsg);
}
