package com.kwai.sun.hisense.ui.event;

import com.kwai.sun.hisense.ui.upload.UploadRequest;

/**
 * Fired when a publish finishes. It carries the upload request that produced the work.
 */
public class PublishCompleteEvent {
    public UploadRequest work;

    public PublishCompleteEvent(UploadRequest work) {
        this.work = work;
    }
}
