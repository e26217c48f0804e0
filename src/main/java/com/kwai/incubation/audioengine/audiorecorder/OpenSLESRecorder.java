/*
 * Thin Java front for a native recorder: each public method forwards to a matching native method.
 * The static block loads the native libraries through AudioEngineInstance before any native call
 * can run. stop, release and enableInEarMonitoring discard the int that the native side returns.
 */
package com.kwai.incubation.audioengine.audiorecorder;

import com.kwai.incubation.audioengine.AudioEngineInstance;

public class OpenSLESRecorder {

  private static final String TAG = "OpenSLESRecorder";

  static {
    AudioEngineInstance.loadLibrariesOnce();
  }

  public int prepare() {
    return native_prepare();
  }

  public int start() {
    return native_start();
  }

  public int pause() {
    return native_pause();
  }

  public void stop() {
    native_stop();
  }

  public void release() {
    native_release();
  }

  public void enableInEarMonitoring(boolean enable) {
    native_enableInEarMonitoring(enable);
  }

  public int getRecorderSampleRate() {
    return native_getSampleRate();
  }

  private native int native_prepare();

  private native int native_start();

  private native int native_pause();

  private native int native_stop();

  private native int native_release();

  private native int native_enableInEarMonitoring(boolean enable);

  private native int native_getSampleRate();

}
