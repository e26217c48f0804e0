package com.kwai.sun.hisense.util.player.listener;

/**
 * Told of a player's playback position: the video id, the position and the duration, both in ms.
 */
public interface ProgressListener {

  void onProgressDetail(String videoId, long position, long duration);
}
