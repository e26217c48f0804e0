/*
 * Debounced click listener that forwards a tap to the song holder's autoAdd, which reports the
 * bound song to the adapter's listener with autoAdd set to true.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.adpter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LyricSearchAdapter$SongViewHolder_ViewBinding$2
  extends DebouncingOnClickListener
{
  final LyricSearchAdapter$SongViewHolder target;
  final LyricSearchAdapter$SongViewHolder_ViewBinding binding;
  
  LyricSearchAdapter$SongViewHolder_ViewBinding$2(LyricSearchAdapter$SongViewHolder_ViewBinding binding, LyricSearchAdapter$SongViewHolder target)
  {
    this.binding = binding;
    this.target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    target.autoAdd();
  }
}
