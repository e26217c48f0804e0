/*
 * Holds the views of one fullscreen photo page: a zoomable preview image, the draggable frame
 * around it, and a text view shown when the download fails.
 */
package com.kwai.sun.hisense.ui.photo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;
import com.selnovel.image.KwaiZoomImageView;
import com.kwai.sun.hisense.ui.photo.view.DraggedFrameLayout;

public class FullscreenPhotoViewHolder extends RecyclerView.ViewHolder {

  @BindView(com.kwai.hisense.R.id.preview)
  public KwaiZoomImageView mPreview;
  @BindView(R.id.preview_container)
  public DraggedFrameLayout mContainerView;
  @BindView(R.id.download_failed)
  public TextView mTvDownloadFailed;

  public FullscreenPhotoViewHolder(View itemView) {
    super(itemView);
    // Binding in the constructor means all three fields are set before any adapter code can read
    // them.
    ButterKnife.bind(this, itemView);
  }
}
