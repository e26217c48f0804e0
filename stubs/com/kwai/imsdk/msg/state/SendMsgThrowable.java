package com.kwai.imsdk.msg.state;

/**
 * Stand-in for the IM SDK's send failure (part of the in-process IM SDK stand-in): the error code,
 * message and any extra error bytes that the send callback receives.
 */
public class SendMsgThrowable extends Throwable {

    public final int mErrorCode;
    public final String mErrorMessage;

    /** The extra error bytes of the send result, when it carries any (set by the sender). */
    public byte[] mErrorData;

    public SendMsgThrowable(int errorCode, String errorMessage) {
        super(errorMessage);
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }
}
