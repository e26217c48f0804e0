/*
 * Pairs a MusicInfo with an int position, both public fields set by the constructor and freely
 * reassignable.
 */
package com.kwai.sun.hisense.ui.imp.holder;

import com.kwai.sun.hisense.ui.imp.model.MusicInfo;

public class MusicPositionHolder {
  public MusicInfo music;
  public int position;

  public MusicPositionHolder(MusicInfo music, int position) {
    this.music = music;
    this.position = position;
  }
}
