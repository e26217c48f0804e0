package com.kwai.chat.sdk.logreport.config;

/**
 * Stand-in for the IM SDK's log-report event keys (part of the in-process IM SDK stand-in): each
 * statistic event the SDK's files report, keyed by its own name.
 */
public final class LogConstants {

    private LogConstants() {
    }

    public enum LogEventKey {
        IMSDK_TCPLINK_MESSAGESEND_SUCCESS,
        IMSDK_TCPLINK_MESSAGESEND_FAILED,
        IMSDK_MESSAGESEND_FAILED,
        IMSDK_UPLOAD_RES_SUCCESS,
        IMSDK_UPLOAD_RES_FAILED;

        public String getEventKey() {
            return name();
        }
    }
}
