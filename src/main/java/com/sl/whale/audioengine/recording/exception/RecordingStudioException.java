/*
 * Abstract checked base for the recording exceptions, so one catch clause covers its subclasses;
 * the subclasses shown supply fixed messages.
 */
package com.sl.whale.audioengine.recording.exception;

public abstract class RecordingStudioException extends Exception {
    private static final long serialVersionUID = -3494098857987918589L;

    public RecordingStudioException() {
        super();
    }

    public RecordingStudioException(String detailMessage) {
        super(detailMessage);
    }
}
