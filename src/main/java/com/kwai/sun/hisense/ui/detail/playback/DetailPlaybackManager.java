package com.kwai.sun.hisense.ui.detail.playback;

import android.os.SystemClock;

import com.velbeno.plugin.media.player.VideoPlayer;

/**
 * Holds the one player that the detail screens and the global audio playlist share, and how long
 * its current playback has run.
 */
public class DetailPlaybackManager {

  private static volatile DetailPlaybackManager instance;

  private final VideoPlayer player = new VideoPlayer();

  /**
   * When the current playback started (elapsed realtime, ms); 0 before any playback.
   */
  private long playStartTime;

  public static DetailPlaybackManager getInstance() {
    if (instance == null) {
      synchronized (DetailPlaybackManager.class) {
        if (instance == null) {
          instance = new DetailPlaybackManager();
        }
      }
    }
    return instance;
  }

  public VideoPlayer getPlayer() {
    return player;
  }

  public void onPlayStarted() {
    playStartTime = SystemClock.elapsedRealtime();
  }

  /**
   * Milliseconds since the current playback started; 0 when none has started.
   */
  public long getPlayedTime() {
    if (playStartTime == 0) {
      return 0;
    }
    return SystemClock.elapsedRealtime() - playStartTime;
  }
}
