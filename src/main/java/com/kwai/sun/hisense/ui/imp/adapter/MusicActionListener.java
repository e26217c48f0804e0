/*
 * Callbacks the music row holders call to ask about playing and selected state, to report operate,
 * pick and select actions, to start or stop playback, and to hand over a range seek bar.
 */
package com.kwai.sun.hisense.ui.imp.adapter;

import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.imp.view.ImportMusicRangeSeekBar;

public interface MusicActionListener {
  boolean isMusicPlaying(MusicInfo musicInfo);

  void onMusicOperate(MusicInfo musicInfo);

  void onMusicPick(MusicInfo musicInfo);

  boolean isMusicSelected(MusicInfo musicInfo);

  void onMusicSelect(MusicInfo musicInfo);

  void startPlaying(MusicInfo musicInfo);

  void stopPlaying(MusicInfo musicInfo);

  void bindRangeSeekBar(ImportMusicRangeSeekBar rangeSeekBar);
}
