/*
 * Callbacks a local-media list uses to ask whether a LocalMedia is playing or playable, to report
 * operate, select, play and stop actions, and to hand over a range seek bar.
 */
package com.kwai.sun.hisense.ui.imp.adapter;

import com.kwai.sun.hisense.ui.imp.view.ImportMusicRangeSeekBar;
import com.kwai.sun.hisense.util.loader.LocalMedia;

public interface LocalMediaActionListener {
  boolean isMediaPlaying(LocalMedia localMedia);
  boolean isPlayable(LocalMedia localMedia);
  void onMediaOperate(LocalMedia localMedia);
  void onMediaSelect(LocalMedia localMedia);
  void onMediaPlay(LocalMedia localMedia);
  void onMediaStop(LocalMedia localMedia);
  void bindRangeSeekBar(ImportMusicRangeSeekBar rangeSeekBar);
}
