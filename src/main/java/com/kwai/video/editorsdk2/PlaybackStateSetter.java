/*
 * Turns the native playback state on when the first animated view is added and off when the last
 * is removed, and records whether an animated view is attached. Both callbacks hold the player's
 * playback-state lock, so the flag and the native state change together.
 */
package com.kwai.video.editorsdk2;

public class PlaybackStateSetter implements AnimatedViewRegistry.AnimatedViewListener {
  public final PreviewPlayer player;

  public PlaybackStateSetter(PreviewPlayer player) {
    this.player = player;
  }

  @Override
  public void onFirstViewAdded() {
    synchronized (PreviewPlayer.getPlaybackStateLock(this.player)) {
      // The native state changes only while a native player exists, no render target is set and no
      // external filter listener is present; the attached flag is updated in every case.
      if (PreviewPlayer.getNativePlayer(this.player) != 0L && PreviewPlayer.getRenderTarget(this.player) == null
          && this.player.externalFilterRequestListener == null) {
        PreviewPlayer.setNativePlaybackState(this.player, PreviewPlayer.getNativePlayer(this.player), true);
      }
      PreviewPlayer.setAnimatedViewAttached(this.player, true);
    }
  }

  @Override
  public void onLastViewRemoved() {
    synchronized (PreviewPlayer.getPlaybackStateLock(this.player)) {
      if (PreviewPlayer.getNativePlayer(this.player) != 0L && PreviewPlayer.getRenderTarget(this.player) == null
          && this.player.externalFilterRequestListener == null) {
        PreviewPlayer.setNativePlaybackState(this.player, PreviewPlayer.getNativePlayer(this.player), false);
      }
      PreviewPlayer.setAnimatedViewAttached(this.player, false);
    }
  }
}
