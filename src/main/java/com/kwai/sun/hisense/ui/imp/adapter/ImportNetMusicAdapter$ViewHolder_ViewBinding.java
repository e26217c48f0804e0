/*
 * Binds the five views of an ImportNetMusicAdapter.ViewHolder to children of its item layout, then
 * clears them later. It keeps the holder between the two calls so that unbind can null its fields.
 */
package com.kwai.sun.hisense.ui.imp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class ImportNetMusicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImportNetMusicAdapter.ViewHolder holder;

  @UiThread
  public ImportNetMusicAdapter$ViewHolder_ViewBinding(ImportNetMusicAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing under source or the view has another class. The
    // string names the field in that error.
    holder.operateTv = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'operateTv'", TextView.class);
    // This id comes from the com.kwai.hisense R class rather than this package's, matching the
    // holder's annotation.
    holder.coverIv = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.iv_cover, "field 'coverIv'", ImageView.class);
    holder.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_singer, "field 'nameTv'", TextView.class);
    holder.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    holder.container = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'container'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ImportNetMusicAdapter.ViewHolder holder = this.holder;
    // Only one unbind is allowed, because a second call finds holder null and throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.operateTv = null;
    holder.coverIv = null;
    holder.nameTv = null;
    holder.numTv = null;
    holder.container = null;
  }
}
