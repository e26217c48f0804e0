package com.kwai.imsdk.internal.data;

/**
 * Stand-in for the IM SDK's failed-request error (part of the in-process IM SDK stand-in): the
 * result code and message of a failed request, with an optional value (such as the local rows that
 * stay valid) and the server's extra error bytes.
 */
public class FailureException extends Exception {

    private final int mResultCode;
    private final String mErrorMsg;
    private Object mValue;
    private byte[] mErrorData;

    public FailureException(int resultCode, String errorMsg) {
        super(errorMsg);
        mResultCode = resultCode;
        mErrorMsg = errorMsg;
    }

    public FailureException(int resultCode, String errorMsg, byte[] errorData) {
        this(resultCode, errorMsg);
        mErrorData = errorData;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public FailureException setValue(Object value) {
        mValue = value;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V> V getValue() {
        return (V) mValue;
    }

    public byte[] getErrorData() {
        return mErrorData;
    }
}
