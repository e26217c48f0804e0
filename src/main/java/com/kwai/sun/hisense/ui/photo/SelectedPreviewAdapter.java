/*
 * Shows the current picks as a strip of thumbnails with a close button, and lets them be reordered
 * by drag. Each QMedia is drawn from one of three sources: a gallery URL carried in extraData, a
 * path starting with "http", or a local file. Taps and deletions are passed to the listener
 * unchanged. Moves are applied here to the backing dataList through OnItemMoveListener.
 */
package com.kwai.sun.hisense.ui.photo;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import com.selnovel.image.KwaiBindableImageView;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.sun.hisense.util.util.DateUtils;
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter;
import com.kwai.sun.hisense.R;

import java.io.File;
import java.util.Collections;

import app.font2.FontManager;

public class SelectedPreviewAdapter extends
    BaseRecyclerAdapter<QMedia, SelectedPreviewAdapter.PreviewViewHolder> implements
    OnItemMoveListener {

  /**
   * Computed once from 64dp and used as both the width and the height of every thumbnail request.
   */
  public final int thumbSize;
  public final onSelectedPreviewListener listener;

  public SelectedPreviewAdapter(onSelectedPreviewListener listener) {
    this.listener = listener;
    thumbSize = DisplayUtils.dpToPx(64f);
  }

  @SuppressLint("MissingSuperCall")
  @Override
  public void onBindViewHolder(@NonNull PreviewViewHolder holder, int position) {
    QMedia data = getData(position);
    // Rows with no data at that position are left unbound.
    if (data == null) {
      return;
    }
    holder.closeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onItemDelete(data);
        }
      }
    });
    Object extraData = data.extraData;
    // Gallery picks take their cover from the wrapped image URL and never show a duration.
    if (extraData instanceof SelectedImageInfo) {
      holder.coverView.bindUrl(((SelectedImageInfo) extraData).galleryImageInfo.url, thumbSize,
          thumbSize);
      holder.durationView.setVisibility(View.GONE);
    } else {
      // Any path that begins with "http" is loaded as a URL; every other path is treated as a file
      // on the device.
      if (data.path.startsWith("http")) {
        holder.coverView.bindUrl(data.path, thumbSize, thumbSize);
      } else {
        ((KwaiBindableImageView)holder.coverView).bindFile(new File(data.path), thumbSize, thumbSize);
      }
      // Non-gallery videos get a duration label in Oswald; other items hide it so recycled rows
      // don't show a stale value.
      if (data.isVideo()) {
        holder.durationView.setTypeface(FontManager.getOswaldRegular());
        holder.durationView.setText(DateUtils.formatDuration(data.duration));
        holder.durationView.setVisibility(View.VISIBLE);
      } else {
        holder.durationView.setVisibility(View.GONE);
      }
    }
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onItemClick(data);
        }
      }
    });
  }

  @NonNull
  @Override
  public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View root = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.select_list_item_preview, parent, false);
    return new PreviewViewHolder(root);
  }

  @Override
  public void onItemMove(int fromPosition, int toPosition) {
    // Swaps the two entries and reports a move, so RecyclerView animates the row without rebinding
    // it; e.g. [A,B,C] with 0→1 becomes [B,A,C].
    Collections.swap(dataList, fromPosition, toPosition);
    notifyItemMoved(fromPosition, toPosition);
  }

  @Override
  public void onItemClick(int position) {

  }

  public static class PreviewViewHolder extends RecyclerView.ViewHolder {

    public KwaiImageView coverView;
    public ImageView closeView;
    public TextView durationView;

    public PreviewViewHolder(@NonNull View itemView) {
      super(itemView);
      coverView = (KwaiImageView) itemView.findViewById(R.id.iv_preview);
      closeView = (ImageView) itemView.findViewById(R.id.iv_close);
      durationView = itemView.findViewById(R.id.duration_tv);
    }
  }

  /**
   * Receives the media behind a tapped row or behind its close button.
   */
  public interface onSelectedPreviewListener {

    void onItemClick(QMedia item);

    void onItemDelete(QMedia item);
  }
}
