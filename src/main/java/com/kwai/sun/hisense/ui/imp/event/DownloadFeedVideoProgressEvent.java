/*
 * Signals download progress for one feed video, keyed by its String media id.
 */
package com.kwai.sun.hisense.ui.imp.event;

import com.zalmevik.component.ui.imp.event.DownloadProgressEvent;

public class DownloadFeedVideoProgressEvent extends DownloadProgressEvent<String> {
    public DownloadFeedVideoProgressEvent(String mediaId) {
        super(mediaId);
    }
}
