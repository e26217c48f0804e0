/*
 * Checked exception that carries a message and optionally an underlying cause for callers to
 * handle.
 */
package com.zalmevik.features.common.activities.exception;

public class SoundTestException extends Exception {
    public SoundTestException(String message) {
        super(message);
    }

    public SoundTestException(String message, Throwable cause) {
        super(message, cause);
    }
}
