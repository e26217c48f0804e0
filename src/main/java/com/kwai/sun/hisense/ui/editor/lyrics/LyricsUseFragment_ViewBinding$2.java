/*
 * Forwards a debounced tap on the back-preview view, where the binding attaches it, to the
 * fragment's shared click method with that view.
 */
package com.kwai.sun.hisense.ui.editor.lyrics;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LyricsUseFragment_ViewBinding$2 extends DebouncingOnClickListener {
  final LyricsUseFragment target;

  final LyricsUseFragment_ViewBinding binding;

  LyricsUseFragment_ViewBinding$2(LyricsUseFragment_ViewBinding binding, LyricsUseFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The same click method serves all five bound controls, so the view argument identifies this
    // one.
    target.click(view);
  }
}
