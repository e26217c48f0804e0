/*
 * Checked exception that carries a message and optionally an underlying cause, so callers must
 * declare or handle it.
 */
package com.zalmevik.features.common.activities.exception;

public class SoundCheckTestException extends Exception {
    public SoundCheckTestException(String message) {
        super(message);
    }

    public SoundCheckTestException(String message, Throwable cause) {
        super(message, cause);
    }
}
