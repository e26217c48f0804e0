/*
 * Carries a feed video's download status change, keyed by a String id, with an optional local path
 * and source URL, to the generic status event.
 */
package com.kwai.sun.hisense.ui.imp.event;

import com.zalmevik.component.ui.imp.event.DownloadStatusChangedEvent;

public class DownloadFeedVideoEvent extends DownloadStatusChangedEvent<String> {
    public DownloadFeedVideoEvent(String id, int status) {
        super(id, status);
    }

    public DownloadFeedVideoEvent(String id, int status, String localPath, String originUrl) {
        super(id, status, localPath, originUrl);
    }
}
