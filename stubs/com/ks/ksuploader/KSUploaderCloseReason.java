// Stand-in for the uploader SDK's (outside code, not served) reason an upload closed, with the
// code it is reported under.
package com.ks.ksuploader;

public enum KSUploaderCloseReason {
    KSUploaderCloseReason_UploadSucceeded(0),
    KSUploaderCloseReason_UploadFailed(1),
    KSUploaderCloseReason_Cancelled(2),
    KSUploaderCloseReason_NoServer(3);

    private final int code;

    KSUploaderCloseReason(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The reason reported under code; an unknown code counts as a failed upload. */
    public static KSUploaderCloseReason valueOf(int code) {
        for (KSUploaderCloseReason reason : values()) {
            if (reason.code == code) {
                return reason;
            }
        }
        return KSUploaderCloseReason_UploadFailed;
    }
}
