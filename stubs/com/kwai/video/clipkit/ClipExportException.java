/*
 * Stand-in for the clip kit's export failure (com.kwai.video.clipkit.ClipExportException), part of the
 * native editor SDK that is not in src/main/java and no registry serves: an error code, the failed stage and a message.
 */
package com.kwai.video.clipkit;

public class ClipExportException extends Exception {
    public final int errorCode;
    /** The stage of the export that failed; 0 when not known. */
    public final int errorType;

    public ClipExportException(int errorCode, String message) {
        this(errorCode, 0, message);
    }

    public ClipExportException(int errorCode, int errorType, String message) {
        super(message);
        this.errorCode = errorCode;
        this.errorType = errorType;
    }
}
