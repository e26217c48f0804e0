/*
 * Wires the four child views of a photo picker item into PhotoPickerAdapter.ViewHolder fields, and
 * clears them again on unbind. Each lookup fails at bind time if its id is missing from the item
 * view, and the quoted field name appears in the error message.
 */
package com.kwai.sun.hisense.ui.photo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class PhotoPickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoPickerAdapter.ViewHolder target;

  public PhotoPickerAdapter$ViewHolder_ViewBinding(PhotoPickerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.maskV = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.mask_v, "field 'maskV'");
    target.selectCb = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.select_cb, "field 'selectCb'", CheckBox.class);
    target.selectTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.select_tv, "field 'selectTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoPickerAdapter.ViewHolder target = this.target;
    // Unbinding a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.maskV = null;
    target.selectCb = null;
    target.selectTv = null;
  }
}
