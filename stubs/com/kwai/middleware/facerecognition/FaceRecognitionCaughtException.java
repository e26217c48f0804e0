// Stand-in for the face-verification SDK's caught-exception wrapper (outside code, not served): an
// exception the SDK reports, with what it was doing and the cause.
package com.kwai.middleware.facerecognition;

public class FaceRecognitionCaughtException extends Exception {
    public FaceRecognitionCaughtException(String message, Throwable cause) {
        super(message, cause);
    }
}
