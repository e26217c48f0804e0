/*
 * Specialises DownloadStatusChangedEvent with a String key. It passes either an id and status, or
 * a url, status, saved path and error text, unchanged to the parent.
 */
package com.kwai.sun.hisense.ui.imp.event;

import com.zalmevik.component.ui.imp.event.DownloadStatusChangedEvent;

public class DownloadPhotoEvent extends DownloadStatusChangedEvent<String> {
  public DownloadPhotoEvent(String id, int status) {
    super(id, status);
  }

  public DownloadPhotoEvent(String url, int status, String path,
      String errorTip) {
    super(url, status, path, errorTip);
  }
}
