/*
 * Maps integer status codes 2 and 3 to started and failed checks.
 */
package com.kwai.sun.hisense.ui.imp.download;

public class DownloadStatusChecker {

  public static final boolean isStarted(int status) {
    return 2 == status;
  }

  public static final boolean isFailed(int status) {
    return 3 == status;
  }
}
