/*
 * Reports a recording's start, its elapsed milliseconds, and its end as either success with file
 * paths or failure.
 */
package com.kwai.incubation.screenrecorder.v2;

public interface RecordCallback {

  void onRecordStart();

  void onRecordedDurationChanged(long durationInMillseconds);

  void onRecordSuccess(String filepath, String coverPath, long durationMillis);

  void onRecordFailed(Throwable throwable, long durationInMillseconds);
}
