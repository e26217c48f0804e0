/*
 * Finds the fragment's list view and empty view by id in the inflated layout and assigns them to
 * its fields, failing if either is missing or of the wrong type. unbind clears those fields.
 */
package com.kwai.sun.hisense.ui.imp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;

public class ImportLocalMusicFragment_ViewBinding implements Unbinder {
  private ImportLocalMusicFragment target;

  public ImportLocalMusicFragment_ViewBinding(ImportLocalMusicFragment target, View source) {
    this.target = target;

    target.musicRv = Utils.findRequiredViewAsType(source, R.id.music_rv, "field 'musicRv'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", GlobalEmptyView.class);
  }

  @Override
  public void unbind() {
    ImportLocalMusicFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicRv = null;
    target.emptyView = null;
  }
}
