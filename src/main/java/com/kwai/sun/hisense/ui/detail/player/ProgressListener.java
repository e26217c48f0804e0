/*
 * Receives playback progress as a fraction of the duration, together with its player.
 */
package com.kwai.sun.hisense.ui.detail.player;

import com.velbeno.plugin.media.player.VideoPlayer;

public interface ProgressListener{
  void onProgress(float progress, VideoPlayer player);
}
