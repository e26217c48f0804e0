/*
 * Computes playback progress for ProgressTracker's shared player on each tick and hands it to
 * every registered listener.
 */
package com.kwai.sun.hisense.ui.detail.player;

import java.util.ArrayList;
import java.util.List;

class ProgressRunnable implements Runnable {
  long lastPosition;
  final ProgressTracker tracker;

  ProgressRunnable(ProgressTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public void run() {
    long currentPosition = tracker.player.getCurrentPosition();
    long duration = tracker.player.getDuration();
    // A zero duration skips the tick, which avoids dividing by zero. Example: 3000 of 12000 gives
    // 0.25.
    if (duration != 0) {
      float progress = (float) currentPosition / duration;
      // The set is copied first, so a listener can add or remove listeners during the loop without
      // a ConcurrentModificationException.
      List<ProgressListener> listeners = new ArrayList<>(tracker.listeners);
      for (ProgressListener listener : listeners) {
        listener.onProgress(progress, tracker.player);
      }
      lastPosition = currentPosition;
    }
  }
}
