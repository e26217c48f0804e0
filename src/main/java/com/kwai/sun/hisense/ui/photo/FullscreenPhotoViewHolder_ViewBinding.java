/*
 * Binds and releases the three view fields of a fullscreen photo holder: the constructor looks up
 * each view by id in the given root and casts it to its field's type, and unbind nulls them again.
 */
package com.kwai.sun.hisense.ui.photo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.selnovel.image.KwaiZoomImageView;
import com.kwai.sun.hisense.ui.photo.view.DraggedFrameLayout;

public class FullscreenPhotoViewHolder_ViewBinding implements Unbinder {
  private FullscreenPhotoViewHolder target;

  public FullscreenPhotoViewHolder_ViewBinding(FullscreenPhotoViewHolder target, View source) {
    this.target = target;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the error message.
    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.preview_container, "field \'mContainerView\'", DraggedFrameLayout.class);
    target.mPreview = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.preview, "field \'mPreview\'", KwaiZoomImageView.class);
    target.mTvDownloadFailed = Utils.findRequiredViewAsType(source, R.id.download_failed, "field \'mTvDownloadFailed\'", TextView.class);
  }

  @Override
  public void unbind() {
    FullscreenPhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes this binding single-use, so a second unbind throws
    // instead of acting twice.
    this.target = null;

    target.mContainerView = null;
    target.mPreview = null;
    target.mTvDownloadFailed = null;
  }
}
