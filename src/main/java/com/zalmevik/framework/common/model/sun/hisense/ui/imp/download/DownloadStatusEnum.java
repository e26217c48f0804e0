package com.zalmevik.framework.common.model.sun.hisense.ui.imp.download;

/**
 * Reads the status of a DownloadStatusChangedEvent: every producer in the app posts 2 when the
 * download succeeded and 3 when it failed; MusicDownloadManager posts 4 when it was cancelled.
 */
public class DownloadStatusEnum {

  public static final boolean isSuccess(int status) {
    return 2 == status;
  }

  public static final boolean isFailed(int status) {
    return 3 == status;
  }

  public static final boolean isCanceled(int status) {
    return 4 == status;
  }
}
