package com.velbeno.plugin.activity.login;

/**
 * Unchecked error placed under the "exception" extra when a provider reports a failed login. Its
 * message is the provider's error text when one is given.
 */
public class SSOLoginFailedException extends RuntimeException {
    public SSOLoginFailedException() {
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
