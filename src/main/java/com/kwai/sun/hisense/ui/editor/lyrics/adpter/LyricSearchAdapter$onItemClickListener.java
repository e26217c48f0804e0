/*
 * Host callbacks for the lyric search list: add a song's lyrics, manually or automatically, and
 * show a tips dialog.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.adpter;

public abstract interface LyricSearchAdapter$onItemClickListener
{
  public abstract void onClickLyricAdd(String songId, boolean autoAdd);
  
  public abstract void showLyricTipsDialog(String tips);
}
