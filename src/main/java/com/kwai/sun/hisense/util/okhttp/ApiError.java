/*
 * Unchecked exception that carries a numeric error code and an optional payload object;
 * ErrorHandler and LoginRetryHandler branch on the code.
 */
package com.kwai.sun.hisense.util.okhttp;

public class ApiError extends RuntimeException {
    private int mErrorCode;
    private Object mData = null;

    public ApiError(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public ApiError(int errorCode, String message, Object useravatar_data) {
        super(message);
        mErrorCode = errorCode;
        mData = useravatar_data;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public Object getObj() {
        return mData;
    }
}
