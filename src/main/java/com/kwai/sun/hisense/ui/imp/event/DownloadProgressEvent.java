/*
 * Wraps a payload of any type to report download progress.
 */
package com.kwai.sun.hisense.ui.imp.event;

public class DownloadProgressEvent<T> {
  public T data;

  public DownloadProgressEvent(T data) {
    this.data = data;
  }
}
