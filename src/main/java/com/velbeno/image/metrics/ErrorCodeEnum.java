/*
 * Fixed result codes for image requests, each pairing an int code with a message read through its
 * getters: 0 with an empty message for success and negative codes for the three cancellation
 * cases.
 */
package com.velbeno.image.metrics;

public enum ErrorCodeEnum {

    SUCCESS(0, ""),
    CANCELED_BY_USER(-1, "canceled by user"),
    CANCELED_BY_OTHERS(-2, "canceled unexpectedly"),
    CANCELED_WITHOUT_VIEW(-3, "canceled without view");


    public static final int NETWORK_ERROR_CODE_BASE = -20000;
    public final int mErrorCode;
    public final String mErrorMessage;

    ErrorCodeEnum(int errorCode, String errorMessage) {
        this.mErrorCode = errorCode;
        this.mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
