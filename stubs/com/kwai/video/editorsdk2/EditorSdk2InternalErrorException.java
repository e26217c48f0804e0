// Stand-in for the clip editor SDK's engine failure (outside code, not served). Unchecked here, so
// callers that catch it and callers that let it pass both compile; this stand-in never throws it.
package com.kwai.video.editorsdk2;

public class EditorSdk2InternalErrorException extends RuntimeException {
    public EditorSdk2InternalErrorException(String message) {
        super(message);
    }
}
