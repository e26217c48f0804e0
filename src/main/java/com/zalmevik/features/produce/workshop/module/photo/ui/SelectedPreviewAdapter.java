/*
 * Shows the chosen media as a strip of 64 dp thumbnails, each with a delete button, and reorders
 * rows by swapping entries in the underlying data list. When an item's extraData is a
 * SelectedImageInfo, the thumbnail and overlay come from its gallery info; otherwise they come
 * from the media path. Taps and deletes pass the bound media to the listener, which decides what
 * happens to the data.
 */
package com.zalmevik.features.produce.workshop.module.photo.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.kwai.module.component.media.model.QMedia;
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import app.font2.FontManager;

import java.io.File;
import java.util.Collections;

import app.wallpaper.WallpaperResourceUtils;

public class SelectedPreviewAdapter extends BaseRecyclerAdapter<QMedia, SelectedPreviewAdapter.PreviewViewHolder>
        implements OnItemMoveListener {

    public final onSelectedPreviewListener listener;
    public final int itemSize;

    public interface onSelectedPreviewListener {
        void onItemClick(QMedia media);

        void onItemDelete(QMedia media);
    }

    public SelectedPreviewAdapter(onSelectedPreviewListener listener) {
        this.listener = listener;
        // Thumbnail side in pixels, converted once from 64 dp.
        this.itemSize = ScreenUtils.dpToPx(64.0F);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries and then reports a move. The data and the notification agree when
        // the two positions are next to each other.
        Collections.swap(dataList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemClick(int position) {
    }



    @Override
    @SuppressLint("MissingSuperCall")
    public void onBindViewHolder(@NonNull PreviewViewHolder holder, int position) {
        QMedia media = getItem(position);
        // A null item leaves the row as it was last bound.
        if(media == null) {
            return;
        }
        // Listeners are recreated on each bind so delete and click report the media bound to this
        // row.
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onItemDelete(media);
                }
            }
        } );
        if(media.extraData instanceof SelectedImageInfo) {
            SelectedImageInfo info = (SelectedImageInfo) media.extraData;
            if(info.galleryImageInfo != null) {
                holder.previewImage.K(info.galleryImageInfo.url, itemSize, itemSize);
            }
            holder.durationText.setVisibility(View.GONE);
            GalleryImageInfo imageInfo = info.galleryImageInfo;
            // Only type 1 gallery images get an overlay, chosen by the download state. State 0
            // shows the mask with the progress bar, -1 shows the mask with the refresh button, and
            // any other value hides all three.
            if(imageInfo != null && imageInfo.type == 1) {
                int downloadState = WallpaperResourceUtils.INSTANCE.getDownloadState(imageInfo);
                if(downloadState == 0) {
                    holder.refreshButton.setVisibility(View.GONE);
                    holder.maskView.setVisibility(View.VISIBLE);
                    holder.uploadProgress.setVisibility(View.VISIBLE);
                } else if (downloadState == -1){
                    holder.refreshButton.setVisibility(View.VISIBLE);
                    holder.maskView.setVisibility(View.VISIBLE);
                    holder.uploadProgress.setVisibility(View.GONE);
                } else {
                    holder.refreshButton.setVisibility(View.GONE);
                    holder.maskView.setVisibility(View.GONE);
                    holder.uploadProgress.setVisibility(View.GONE);
                }

            } else {
                // Images in this branch that are not type 1 show no overlay.
                holder.refreshButton.setVisibility(View.GONE);
                holder.maskView.setVisibility(View.GONE);
                holder.uploadProgress.setVisibility(View.GONE);
            }
            // Duration text appears only for videos and is formatted from media.duration.
            if (media.isVideo()) {
                holder.durationText.setTypeface(FontManager.getOswaldRegular());
                holder.durationText.setText(DateUtils.formatMinutesSeconds(media.duration));
                holder.durationText.setVisibility(View.VISIBLE);
            } else {
                holder.durationText.setVisibility(View.GONE);
            }
        } else {
            // Media without a SelectedImageInfo never show the overlay. A path starting with
            // "http" is passed as a string; any other path is wrapped in a File.
            holder.refreshButton.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.GONE);
            holder.uploadProgress.setVisibility(View.GONE);
            if (media.path.startsWith("http")) {
                holder.previewImage.K(media.path, itemSize, itemSize);
            } else {
                holder.previewImage.r(new File(media.path), itemSize, itemSize);
            }
            if (media.isVideo()) {
                holder.durationText.setTypeface(FontManager.getOswaldRegular());
                holder.durationText.setText(DateUtils.formatMinutesSeconds(media.duration));
                holder.durationText.setVisibility(View.VISIBLE);
            } else {
                holder.durationText.setVisibility(View.GONE);
            }
        }

        // The row click reports the same captured media as the delete button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(media);
                }
            }
        });
    }

    @NonNull @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_list_item_preview, viewGroup, false);
        return new PreviewViewHolder(view);
    }

    public static class PreviewViewHolder extends RecyclerView.ViewHolder {
        public KwaiImageView previewImage;
        public ImageView closeButton;
        public TextView durationText;
        public ProgressBar uploadProgress;
        public View maskView;
        public View refreshButton;

        public PreviewViewHolder(@NonNull View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(R.id.iv_preview);
            closeButton = itemView.findViewById(R.id.iv_close);
            durationText = itemView.findViewById(R.id.duration_tv);
            uploadProgress = itemView.findViewById(R.id.pb_upload_loading);
            maskView = itemView.findViewById(R.id.view_mask);
            refreshButton = itemView.findViewById(R.id.iv_refresh);
        }
    }

}
