/*
 * Binds the holder's complaint text view from the source view and nulls it on unbind. A second
 * unbind throws IllegalStateException.
 */
package com.kwai.sun.hisense.ui.imp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class ImportNetMusicAdapter$OtherMusicHolder_ViewBinding implements Unbinder {
  private ImportNetMusicAdapter.OtherMusicHolder target;

  public ImportNetMusicAdapter$OtherMusicHolder_ViewBinding(
      ImportNetMusicAdapter.OtherMusicHolder target, View source) {
    this.target = target;

    target.tvComplain = Utils.findRequiredViewAsType(source, R.id.tv_complain, "field 'tvComplain'", TextView.class);
  }

  @Override
  public void unbind() {
    ImportNetMusicAdapter.OtherMusicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail the null check above.
    this.target = null;

    target.tvComplain = null;
  }
}
