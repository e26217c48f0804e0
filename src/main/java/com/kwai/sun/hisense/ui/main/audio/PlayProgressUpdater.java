/*
 * Mirrors player progress onto the quick-control view, scaling it by 100, so 0.25 becomes 25.
 */
package com.kwai.sun.hisense.ui.main.audio;

import com.kwai.sun.hisense.ui.detail.player.ProgressListener;
import com.velbeno.plugin.media.player.MediaPlayerWrapper;

class PlayProgressUpdater implements ProgressListener {

  final BottomQuickControlsView view;

  PlayProgressUpdater(BottomQuickControlsView view) {
    this.view = view;
  }

  @Override
  public void onProgress(float progress, MediaPlayerWrapper player) {
    view.mPlayProgress.a(progress * 100);
    // The status is refreshed only when the image's selected state disagrees with isPlaying, not
    // on every tick.
    if (player.isPlaying() && !view.mStatusImage.isSelected()
        || !player.isPlaying() && view.mStatusImage.isSelected()) {
      view.updatePlayingStatus(player.isPlaying());
    }
  }
}
