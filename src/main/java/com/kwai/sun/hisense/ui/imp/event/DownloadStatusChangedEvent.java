/*
 * Carries a payload and an integer status. The constructor leaves notReallyStart and duration at
 * their defaults for the sender to set.
 */
package com.kwai.sun.hisense.ui.imp.event;

public class DownloadStatusChangedEvent<T> {
  public T data;

  public int downloadStatus;

  public boolean notReallyStart;

  public long duration;

  public DownloadStatusChangedEvent(T data, int downloadStatus) {
    this.data = data;
    this.downloadStatus = downloadStatus;
  }
}
