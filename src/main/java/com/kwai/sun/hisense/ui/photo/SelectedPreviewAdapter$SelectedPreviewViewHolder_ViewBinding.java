/*
 * Wires the preview image, close button and duration label of a selected-preview item into
 * SelectedPreviewAdapter.SelectedPreviewViewHolder, and clears those fields on unbind. A missing
 * id, or a view of the wrong type such as a preview that is not a KwaiImageView, fails the lookup,
 * and the quoted field name appears in the error message.
 */
package com.kwai.sun.hisense.ui.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.image.KwaiImageView;

public class SelectedPreviewAdapter$SelectedPreviewViewHolder_ViewBinding implements Unbinder {
  private SelectedPreviewAdapter.SelectedPreviewViewHolder target;

  public SelectedPreviewAdapter$SelectedPreviewViewHolder_ViewBinding(
      SelectedPreviewAdapter.SelectedPreviewViewHolder target, View source) {
    this.target = target;

    target.imagePreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'imagePreview'", KwaiImageView.class);
    target.imageClose = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.iv_close, "field 'imageClose'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'tvDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectedPreviewAdapter.SelectedPreviewViewHolder target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePreview = null;
    target.imageClose = null;
    target.tvDuration = null;
  }
}
