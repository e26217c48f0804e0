/*
 * Fills the three views of one gallery picker cell (cover image, mask overlay and selection
 * checkbox) from the cell's root view, and clears them on unbind.
 */
package com.kwai.sun.hisense.ui.photo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class GalleryPickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryPickerAdapter.ViewHolder target;

  public GalleryPickerAdapter$ViewHolder_ViewBinding(GalleryPickerAdapter.ViewHolder target, View source) {
    this.target = target;
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field \'coverIv\'", ImageView.class);
    // The mask is bound as a plain View with no cast, so any view type at that id is accepted.
    target.maskV = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.mask_v, "field \'maskV\'");
    target.selectCb = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.select_cb, "field \'selectCb\'", CheckBox.class);
  }

  @Override
  public void unbind() {
    GalleryPickerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before the fields means any later unbind call hits the check above
    // and throws.
    this.target = null;

    target.coverIv = null;
    target.maskV = null;
    target.selectCb = null;
  }
}
