package com.kwai.imsdk.internal.client;

/**
 * Stand-in for the IM SDK's error codes (part of the in-process IM SDK stand-in), with the values
 * that the SDK's own files use as literals: 1002 no network, 1004 invalid request, 1010 timeout.
 */
public final class MessageSDKErrorCode {

    private MessageSDKErrorCode() {
    }

    public static final class ERROR {
        public static final int NO_NETWORK = 1002;
        public static final int MSG_BODY_WRONGFUL = 1004;
        public static final int SEND_MSG_TIMEOUT = 1010;

        private ERROR() {
        }
    }
}
