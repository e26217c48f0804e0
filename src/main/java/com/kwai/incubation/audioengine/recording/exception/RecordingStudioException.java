/*
 * Abstract base of the recording exceptions; because it extends Exception, every subclass is
 * checked and must be declared or caught.
 */
package com.kwai.incubation.audioengine.recording.exception;

public abstract class RecordingStudioException extends Exception {
    public static final long serialVersionUID = -3494098857987918589L;

    public RecordingStudioException() {
    }

    public RecordingStudioException(String message) {
        super(message);
    }
}
