package com.kwai.imsdk.callback;

/**
 * An IM operation that failed with an SDK error code; Rx chains carry it to the callback's onError.
 */
public class KwaiIMException extends Exception {

    private final int mErrorCode;
    private final String mErrorMessage;

    public KwaiIMException(int errorCode, String errorMessage) {
        super(errorMessage);
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
