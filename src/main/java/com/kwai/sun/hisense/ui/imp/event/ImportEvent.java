package com.kwai.sun.hisense.ui.imp.event;

import com.kwai.sun.hisense.ui.imp.holder.MusicItemWrapper;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;

/**
 * Posted when a track is picked for import. It is a MusicItemWrapper, so the pages that wait for
 * one receive it too.
 */
public class ImportEvent extends MusicItemWrapper {
  public ImportEvent(MusicInfo music) {
    super(music);
  }

  public boolean isAccompany() {
    return music != null && music.isAccompany();
  }
}
