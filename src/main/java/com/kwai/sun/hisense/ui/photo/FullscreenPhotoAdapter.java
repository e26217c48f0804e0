/*
 * Shows QMedia items as full-width zoomable photo pages. Each page view is stretched to the screen
 * width when it is created. bindItem loads the image from a gallery URL, a web path or a local
 * file, and a tap on the zoomable image is forwarded to the click listener given at construction.
 * Screen size is read once in the constructor and is not updated afterwards.
 */
package com.kwai.sun.hisense.ui.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter;
import com.kwai.sun.hisense.R;
import com.selnovel.image.KwaiZoomImageView;
import com.selnovel.image.RetryOnFailListener;
import com.selnovel.image.photodraweeview.Attacher;
import com.kwai.sun.hisense.ui.image.photodraweeview.OnViewTapListener;
import com.kwai.sun.hisense.ui.view.recycvleview.OnRecyclerViewItemClickListener;
import com.kwai.sun.hisense.util.util.ScreenUtils;

import java.io.File;

public class FullscreenPhotoAdapter extends BaseRecyclerAdapter {
    private final OnRecyclerViewItemClickListener<FullscreenPhotoViewHolder> itemClickListener;
    private int screenWidth;
    private int screenHeight;

    @Override
    @SuppressLint("MissingSuperCall")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates FullscreenPhotoViewHolder
        // instances.
        bindItem((FullscreenPhotoViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FullscreenPhotoAdapter(OnRecyclerViewItemClickListener
                                          <FullscreenPhotoViewHolder> itemClickListener, Activity activity) {
        this.itemClickListener = itemClickListener;
        this.screenWidth = ScreenUtils.getScreenWidth(activity);
        this.screenHeight = ScreenUtils.getScreenHeight(activity);
    }

    public FullscreenPhotoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_photo_list_item_preview, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only the width is forced; the height comes from the inflated layout.
        layoutParams.width = screenWidth;
        view.setLayoutParams(layoutParams);
        return new FullscreenPhotoViewHolder(view);
    }

    @SuppressLint("MissingSuperCall")
    public void bindItem(final FullscreenPhotoViewHolder holder, int position) {
        // Source order: a SelectedImageInfo in extraData wins, then a path starting with "http"
        // (which also matches https), then the path read as a local file.
        final QMedia data = (QMedia) getData(position);
        if (data.extraData instanceof SelectedImageInfo) {
            holder.mPreview.bindUrl(((SelectedImageInfo) data.extraData).galleryImageInfo.url,
                    this.screenWidth, this.screenWidth);
        } else {

            if (data.path.startsWith("http")) {
                // Both decode sizes are screenWidth, so a 1080-pixel-wide screen requests a 1080
                // by 1080 target.
                holder.mPreview.bindUrl(data.path, this.screenWidth, this.screenWidth);
            } else {
                holder.mPreview
                        .bindFileWithRetry(new File(data.path), this.screenWidth, this.screenWidth,
                                new RetryOnFailListener(holder.mPreview));
            }
        }

        final Attacher attacher = holder.mPreview.getAttacher();
        // FIT_CENTER fits the whole photo inside the page, over the black background set below.
        attacher.setScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        attacher.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // The listener receives -1 in place of an adapter position, together with the
                // tapped holder.
                itemClickListener.onItemClick(view, -1, holder);
            }
        });
        holder.mPreview.setAutoSetMinScale(true);
        holder.mPreview.setBackgroundColor(Color.BLACK);
    }
}
