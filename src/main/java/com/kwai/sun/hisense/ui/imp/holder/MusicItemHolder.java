/*
 * Holds one MusicInfo in a public field that the constructor sets.
 */
package com.kwai.sun.hisense.ui.imp.holder;

import com.kwai.sun.hisense.ui.imp.model.MusicInfo;

public class MusicItemHolder {
  public MusicInfo music;
  public MusicItemHolder(MusicInfo music) {
    this.music = music;
  }
}
