/*
 * Holds one MusicInfo in a public, reassignable field set by the constructor.
 */
package com.kwai.sun.hisense.ui.imp.holder;

import com.kwai.sun.hisense.ui.imp.model.MusicInfo;

public class MusicItemWrapper {
  public MusicInfo music;
  public MusicItemWrapper(MusicInfo music) {
    this.music = music;
  }
}
