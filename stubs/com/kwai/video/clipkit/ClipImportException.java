/*
 * Stand-in for the clip kit's import failure (com.kwai.video.clipkit.ClipImportException), part of the
 * native editor SDK that is not in src/main/java and no registry serves: an error code and message.
 */
package com.kwai.video.clipkit;

public class ClipImportException extends Exception {
    public final int errorCode;

    public ClipImportException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
