package com.kwai.imsdk.internal.client;

/**
 * Stand-in for the IM SDK's error codes (part of the in-process IM SDK stand-in), with the values
 * that the SDK's own files use as literals: 1002 no network, 1004 invalid request, 1010 timeout.
 */
public final class MessageSDKErrorCode {

    private MessageSDKErrorCode() {
    }

    /**
     * Each error's code and message (callers read .code and .msg).
     */
    public enum ERROR {
        NO_NETWORK(1002, "no network"),
        MSG_BODY_WRONGFUL(1004, "message body is wrongful"),
        SEND_MSG_TIMEOUT(1010, "send message timeout");

        public final int code;
        public final String msg;

        ERROR(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }
}
