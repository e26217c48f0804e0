package com.kwai.imsdk.internal.data;

/**
 * Stand-in for the IM SDK's answer to a send (part of the in-process IM SDK stand-in): a result code
 * (0 = sent), an error text and data, and the stored message's seq, client seq, time and session
 * fields.
 */
public class ImMessageSendResult {

    private final int mResultCode;
    private final Message mResultMessage;
    private String mErrorMsg = "";
    private byte[] mErrorData;

    public ImMessageSendResult(int resultCode, Message resultMessage) {
        mResultCode = resultCode;
        mResultMessage = resultMessage;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Message getResultMessage() {
        return mResultMessage;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public ImMessageSendResult setError(String errorMsg, byte[] errorData) {
        mErrorMsg = errorMsg;
        mErrorData = errorData;
        return this;
    }

    public byte[] getErrorData() {
        return mErrorData;
    }

    public static class Message {
        public long seqId;
        public long clientSeqId;
        public long messageTimestamp;
        public int sessionAccountType;
        public long sessionPriority;
        public int sessionCategoryId;
    }
}
