/*
 * Wires the views of a song row into a LyricSearchAdapter.SongViewHolder and later clears them.
 * The constructor looks up each required child view of the row by id, casts it to its expected
 * type and stores it in the holder's fields. unbind() nulls those fields, and it must be called at
 * most once per binding.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class LyricSearchAdapter$SongViewHolder_ViewBinding implements Unbinder {
  private LyricSearchAdapter.SongViewHolder target;

  public LyricSearchAdapter$SongViewHolder_ViewBinding(
      LyricSearchAdapter.SongViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.user_image_iv, "field 'mImageView'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mUserTv = Utils.findRequiredViewAsType(source, R.id.user_tv, "field 'mUserTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LyricSearchAdapter.SongViewHolder target = this.target;
    // Clearing the target first means a second unbind() call finds null and throws, rather than
    // silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleTv = null;
    target.mUserTv = null;
  }
}
