// Stand-in for the ClipKit SDK's post-production failure (outside code, not served): the export
// failure or the upload failure that stopped a task.
package com.kwai.video.clipkit.post;

import com.kwai.video.clipkit.ClipExportException;

public class ClipPostException extends Exception {
    private final ClipExportException exportException;
    private final UploadException uploadException;

    public ClipPostException(ClipExportException exportException, UploadException uploadException) {
        super(exportException != null ? exportException.getMessage()
                : uploadException != null ? uploadException.getMessage() : null);
        this.exportException = exportException;
        this.uploadException = uploadException;
    }

    public ClipExportException getExportException() {
        return exportException;
    }

    public UploadException getUploadException() {
        return uploadException;
    }

    /** An upload failure with its error code. */
    public static class UploadException extends Exception {
        private final int errorCode;

        public UploadException(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
