/*
 * Paired notifications for when a recording starts and when it stops.
 */
package com.kwai.camerasdk.mediarecorder;

public interface AndroidMediaRecorderCallBack {
  void onStartRecord();
  void onStopRecord();
}
