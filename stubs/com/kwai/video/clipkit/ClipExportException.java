/*
 * Stand-in for the clip kit's export failure (com.kwai.video.clipkit.ClipExportException), part of the
 * native editor SDK that is not in src/main/java and no registry serves: an error code and message.
 */
package com.kwai.video.clipkit;

public class ClipExportException extends Exception {
    public final int errorCode;

    public ClipExportException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
