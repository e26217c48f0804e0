/*
 * Stand-in for the device-security SDK's checked error
 * (com.kuaishou.android.security.base.exception.KSException).
 */
package com.kuaishou.android.security.base.exception;

public class KSException extends Exception {
    public KSException(String message) {
        super(message);
    }
}
