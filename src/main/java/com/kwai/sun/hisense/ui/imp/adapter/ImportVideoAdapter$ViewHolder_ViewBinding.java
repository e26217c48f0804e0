/*
 * Connects the five views of one video row to the fields of its row holder and releases them on
 * unbind. Each view is found by id under the row's root and must exist; four are also checked
 * against their expected type.
 */
package com.kwai.sun.hisense.ui.imp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class ImportVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImportVideoAdapter.ViewHolder target;

  public ImportVideoAdapter$ViewHolder_ViewBinding(ImportVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'",
        ImageView.class);
    // No type check is needed here because the field is a plain View.
    target.maskV = Utils.findRequiredView(source, R.id.mask_v, "field 'maskV'");
    target.selectCb = Utils.findRequiredViewAsType(source, R.id.select_cb, "field 'selectCb'",
        CheckBox.class);
    target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'selectTv'",
        TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'",
        TextView.class);
  }

  @Override
  public void unbind() {
    ImportVideoAdapter.ViewHolder target = this.target;
    // A second unbind finds no holder and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.coverIv = null;
    target.maskV = null;
    target.selectCb = null;
    target.selectTv = null;
    target.durationTv = null;
  }
}
