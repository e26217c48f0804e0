/*
 * Recording contract implemented by both timbre view models: start, finish, duration and a
 * detection check.
 */
package app.timbre;

public interface TimbreRecorder {
  void startRecord();

  void finishRecording();

  long getDuration();

  boolean isDetected();
}
