/*
 * Listener set on a song row's root view; a row tap reports the bound song's id with autoAdd
 * false, the same call as the user-add button.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.adpter;

import android.view.View;

class LyricSearchAdapter$SongViewHolder$1
  implements View.OnClickListener
{
  final LyricSearchAdapter$SongViewHolder holder;
  
  LyricSearchAdapter$SongViewHolder$1(LyricSearchAdapter$SongViewHolder holder)
  {
    this.holder = holder;
  }
  
  @Override
  public void onClick(View view)
  {
    // Nothing happens if the adapter has no item listener set.
    if (holder.adapter.itemClickListener != null) {
      holder.adapter.itemClickListener.onClickLyricAdd(holder.song.mSongId, false);
    }
  }
}
