/*
 * Groups three public LyricStyleData fields with no behaviour of their own.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.data;

public class LyricStyleModel {
  public LyricStyleData startPicSongNameModel;
  public LyricStyleData startPicusrNameModel;
  public LyricStyleData songWordsModel;
}
