package com.kwai.imsdk.internal.data;

/**
 * The outcome of one IM request: a result code (0 is success), the parsed response when there is
 * one, and an error text for failures.
 */
public class ImInternalResult<T> {

    private final int mResultCode;
    private T mResponse;
    private String mErrorMsg;

    public ImInternalResult(int resultCode) {
        mResultCode = resultCode;
    }

    public ImInternalResult(int resultCode, T response) {
        mResultCode = resultCode;
        mResponse = response;
    }

    public int getResultCode() {
        return mResultCode;
    }

    /**
     * A result with code 0.
     */
    public boolean isSuccess() {
        return mResultCode == 0;
    }

    public T getResponse() {
        return mResponse;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public ImInternalResult<T> setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
        return this;
    }
}
