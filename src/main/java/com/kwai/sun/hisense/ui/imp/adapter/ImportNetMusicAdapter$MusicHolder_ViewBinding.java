/*
 * Binds the music holder's views. The constructor looks up four required views by id in the source
 * view and stores them, typed, in the holder's fields. A missing view makes the lookup throw.
 * unbind releases the holder and nulls those fields, and it may run only once.
 */
package com.kwai.sun.hisense.ui.imp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class ImportNetMusicAdapter$MusicHolder_ViewBinding implements Unbinder {
  private ImportNetMusicAdapter.MusicHolder target;

  public ImportNetMusicAdapter$MusicHolder_ViewBinding(ImportNetMusicAdapter.MusicHolder target,
      View source) {
    this.target = target;

    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    // The cover and title ids come from a different R class than the container and count ids.
    target.coverIv = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.iv_cover, "field 'coverIv'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ImportNetMusicAdapter.MusicHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clContainer = null;
    target.coverIv = null;
    target.tvCount = null;
    target.tvTitle = null;
  }
}
