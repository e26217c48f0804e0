// Stand-in for the ClipKit SDK's post-production status (outside code, not served): the encode,
// upload and watermark stages' states (0 none, 1 pending, 2 running, 3 succeeded, 4 failed), the upload channel
// used last and whether encode and upload ran as one pipeline.
package com.kwai.video.clipkit.post;

public class ClipPostStatus {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_SUCCESS = 3;
    public static final int STATUS_FAILED = 4;

    public int encodeStatus = STATUS_NONE;
    public int uploadStatus = STATUS_NONE;
    public int watermarkStatus = STATUS_NONE;
    public String lastUploadType = "";
    public boolean isEnablePipeline;

    @Override
    public String toString() {
        return "ClipPostStatus{encode=" + encodeStatus + ", upload=" + uploadStatus + "}";
    }
}
