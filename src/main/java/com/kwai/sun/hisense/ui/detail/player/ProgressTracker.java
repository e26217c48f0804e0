/*
 * Process-wide singleton that owns one lazily created VideoPlayer and a set of ProgressListeners.
 * Its constructor starts a PeriodicHandler that runs a ProgressRunnable, and that runnable reads
 * the player and listeners fields directly.
 */
package com.kwai.sun.hisense.ui.detail.player;

import com.velbeno.plugin.media.player.VideoPlayer;

import java.util.HashSet;
import java.util.Set;

public class ProgressTracker {
  private static ProgressTracker instance;

  PeriodicHandler timer;
  VideoPlayer player = null;
  /**
   * Because this is a HashSet, adding the same listener twice keeps only one entry.
   */
  Set<ProgressListener> listeners = new HashSet<>();

  private ProgressTracker(){
    startTimer();
  }

  /**
   * The first call builds the instance, and building it starts the timer.
   */
  public static ProgressTracker getInstance(){
    if(instance == null){
      synchronized (ProgressTracker.class){
        if (instance == null){
          instance = new ProgressTracker();
        }
      }
    }
    return instance;
  }

  /**
   * Every VideoSession takes its player from here, so all sessions share one player object.
   */
  public VideoPlayer getPlayer(){
    if(player == null){
      player = new VideoPlayer(true);
    }
    return player;
  }

  private void startTimer() {
    timer = new PeriodicHandler(60, new ProgressRunnable(this));
    timer.start();
  }

  public void addListener(ProgressListener listener){
    listeners.add(listener);
  }

  public void removeListener(ProgressListener listener){
    listeners.remove(listener);
  }
}
