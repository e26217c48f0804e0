package com.kwai.imsdk;

import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;

/**
 * Builds the typed message for a message type that the SDK itself does not map
 * (MessageFactory.setExtendMessageFactory).
 */
public interface IMessageFactory {

    KwaiMsg getMessage(IMessageData messageData, int msgType);
}
