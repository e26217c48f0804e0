/*
 * Declares group playback controls: start, stop, rewind, volume, per-track looping and release.
 */
package com.velbeno.drabelia.media.player;

public interface AudioPlayer {
  boolean isPlaying();
  void start();
  void stop();
  void rewind();
  void release();
  void setVolume(float value);
  void setEnabled(boolean enabled);
  void setAudioLooping(int index, boolean looping);
}
