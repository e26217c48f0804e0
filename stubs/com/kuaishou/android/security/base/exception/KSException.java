/*
 * Stand-in for the device-security SDK's checked error
 * (com.kuaishou.android.security.base.exception.KSException), with the SDK's error code.
 */
package com.kuaishou.android.security.base.exception;

public class KSException extends Exception {
    private final int errorCode;

    public KSException(String message) {
        this(message, 0);
    }

    public KSException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
