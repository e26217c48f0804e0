package com.kwai.chat.sdk.signal;

/**
 * The verdict of a CommandRequestInterceptor on an outgoing packet. Only LEGAL packets are sent.
 */
public enum RequestInterceptType {
    LEGAL,
    ILLEGAL_COMMAND,
    ILLEGAL_UID
}
