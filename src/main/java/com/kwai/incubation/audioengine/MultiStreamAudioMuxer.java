/*
 * Has the same native job shape as AudioRemuxer, but init also takes a pcmPath; loading the class
 * triggers the one-time library load.
 */
package com.kwai.incubation.audioengine;

public class MultiStreamAudioMuxer {

  static {
    AudioEngineInstance.loadLibrariesOnce();
  }

  public native void init(String mv, String audio, String pcmPath);

  public native void start();

  public native int getMergeProgress();

  public native int getMergeStatus();

  public native int remuxSync();

  public native void stop();

  public native void release();

}
