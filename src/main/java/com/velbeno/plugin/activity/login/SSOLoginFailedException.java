/*
 * Unchecked exception for a failed login, which can carry an integer error code with its message.
 */
package com.velbeno.plugin.activity.login;

public class SSOLoginFailedException extends RuntimeException {
    /** The provider's error code; 0 when it gave none. */
    public int errorCode;

    public SSOLoginFailedException() {
    }

    /**
     * This is the only constructor that sets errorCode; every other constructor leaves it at 0.
     */
    public SSOLoginFailedException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public SSOLoginFailedException(String message) {
        super(message);
    }

    public SSOLoginFailedException(String message, Throwable cause) {
        super(message, cause);
    }

    public SSOLoginFailedException(Throwable cause) {
        super(cause);
    }
}
