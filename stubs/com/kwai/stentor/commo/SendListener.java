package com.kwai.stentor.commo;

import com.google.protobuf.MessageLite;

/** Stand-in for the speech SDK's (stentor) send hook: the host sends each request message. */
public interface SendListener {

    <T extends MessageLite> void onSendMessage(MessageLite message, Class<T> responseClass);
}
