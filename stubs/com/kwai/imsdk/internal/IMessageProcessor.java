package com.kwai.imsdk.internal;

import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;

/**
 * Stand-in for the IM SDK's message/conversation processor type (part of the in-process IM SDK
 * stand-in): which conversations are supported and the typed message for stored data; the SDK's
 * MessageProcessor implements it.
 */
public interface IMessageProcessor {

    boolean isConvesationSupport(KwaiConversation conversation);

    KwaiMsg getMessage(IMessageData messageData);
}
