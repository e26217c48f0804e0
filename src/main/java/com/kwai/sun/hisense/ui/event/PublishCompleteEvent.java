/*
 * Carries one UploadInfo, stored as given, to whoever receives this event.
 */
package com.kwai.sun.hisense.ui.event;

import com.kwai.sun.hisense.ui.upload.UploadInfo;

public class PublishCompleteEvent {
    public UploadInfo work;

    public PublishCompleteEvent(UploadInfo work) {
        this.work = work;
    }
}
