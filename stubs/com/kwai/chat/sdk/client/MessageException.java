package com.kwai.chat.sdk.client;

/**
 * Stand-in for the IM SDK's message error (part of the in-process IM SDK stand-in): an error code
 * with an optional message.
 */
public class MessageException extends Exception {

    private final int mErrorCode;

    public MessageException(int errorCode) {
        this(errorCode, null);
    }

    public MessageException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
