/*
 * Holds the @DS status annotation and two checks on it: 3 counts as completed, and 2 counts as
 * downloading.
 */
package com.kwai.sun.hisense.ui.imp.download;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DownloadStatusEnum {
  @Retention(RetentionPolicy.SOURCE)
  public @interface DS {
  }

  public static final boolean isCompleted(@DS int status) {
    return 3 == status;
  }

  public static final boolean isDownloading(@DS int status) {
    return 2 == status;
  }
}
