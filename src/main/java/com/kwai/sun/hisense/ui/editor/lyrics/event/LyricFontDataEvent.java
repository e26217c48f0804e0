/*
 * Carries a single LyricFontData in a public mutable field set by the constructor.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.event;

import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricFontData;

public class LyricFontDataEvent {

  public LyricFontData data;

  public LyricFontDataEvent(LyricFontData data) {
    this.data = data;
  }
}
