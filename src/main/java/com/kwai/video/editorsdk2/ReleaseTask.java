/*
 * Releases the player's native side in three locked phases: wait up to five seconds for the view
 * to detach, free the native player and zero its handle, then drop pending callbacks.
 */
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

public class ReleaseTask implements Runnable {
  public final PreviewPlayer player;

  public ReleaseTask(PreviewPlayer player) {
    this.player = player;
  }

  @Override
  public void run() {
    // Object.wait frees the detach lock while waiting, so another thread can mark the view
    // detached and notify. Without a notify the full 5000 ms pass, and release still goes ahead,
    // only logging an error if the view is still attached.
    synchronized (PreviewPlayer.getDetachLock(this.player)) {
      if (PreviewPlayer.isViewAttached(this.player)) {
        try {
          PreviewPlayer.getDetachLock(this.player).wait(5000L);
          if (PreviewPlayer.isViewAttached(this.player)) {
            EditorSdkLogger.e("PreviewPlayer", "Should detach view first");
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
    synchronized (PreviewPlayer.getNativeLock(this.player)) {
      EditorSdkLogger.i("PreviewPlayer", "editorsdk start to release, into lock1");
      // The release lock is taken inside the native lock and unlocked on both the already-released
      // and the normal path. A zero handle means an earlier release already ran, so a repeated
      // ReleaseTask frees nothing twice.
      PreviewPlayer.getReleaseLock(this.player).lock();
      EditorSdkLogger.i("PreviewPlayer", "editorsdk start to release, into lock2");
      if (PreviewPlayer.getNativePlayer(this.player) == 0L) {
        EditorSdkLogger.i("PreviewPlayer", "editorsdk start to release, Already released");
        PreviewPlayer.getReleaseLock(this.player).unlock();
        return;
      }
      PreviewPlayer.releaseNativePlayer(this.player, PreviewPlayer.getNativePlayer(this.player));
      PreviewPlayer.setNativePlayer(this.player, 0L);
      PreviewPlayer.getReleaseLock(this.player).unlock();
      EditorSdkLogger.i("PreviewPlayer", "editorsdk start to release, out lock2");
    }
    // Pending callbacks are cleared and the single pending callback reset to null under that
    // list's own monitor.
    synchronized (PreviewPlayer.getPendingCallbacks(this.player)) {
      PreviewPlayer.getPendingCallbacks(this.player).clear();
      PreviewPlayer.setPendingCallback(this.player, null);
    }
    EditorSdkLogger.i("PreviewPlayer", "editorsdk start to release, released");
  }
}
