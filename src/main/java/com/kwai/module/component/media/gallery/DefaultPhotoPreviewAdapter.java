/*
 * Pages through media in full screen. Each page is a match-parent PhotoImageView that loads the
 * media file without a size limit. Each page is named for shared-element transitions with the same
 * scheme the grid cells use. When a page leaves the window, its PhotoImageView is reset.
 */
package com.kwai.module.component.media.gallery;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.velbeno.utility.StringUtils;
import com.kwai.module.component.common.ui.PhotoImageView;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.modules.imageloader.ImageRequest2;
import com.kwai.modules.imageloader.ImageLoader;
import com.kwai.modules.middleware.adapter.BaseContentAdapter;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import java.io.File;

public class DefaultPhotoPreviewAdapter extends BaseContentAdapter<BaseContentAdapter.ContentViewHolder> {

    public DefaultPhotoPreviewAdapter() {
        super();
    }

    @Override
    protected ContentViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        PhotoImageView imageView = new PhotoImageView(parent.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        return new PreviewPicHolder(imageView);
    }

    @Override
    protected void onBindItemViewHolder(ContentViewHolder holder, int position) {
        IModel item = getData(position);
        // Position 4 gets "transition_img_4", the same name AlbumHolderPresenter gives the grid
        // cell at item position 4.
        ViewCompat.setTransitionName(holder.itemView, "transition_img_" + position);
        PreviewPicHolder picHolder = (PreviewPicHolder) holder;
        picHolder.bind((QMedia) item);
    }

    /**
     * The cast below holds because onCreateItemViewHolder always makes a PhotoImageView as the
     * item view.
     */
    @Override
    public void onViewDetachedFromWindow(ContentViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((PhotoImageView) holder.itemView).reset();
    }

    public class PreviewPicHolder extends ContentViewHolder {

        private ImageView zoomImageView;

        public PreviewPicHolder(ImageView itemView) {
            super(itemView);
            zoomImageView = itemView;
        }

        public void bind(QMedia pic) {
            String url = pic.path;
            // An empty path loads nothing and returns early.
            if (StringUtils.isEmpty(url)) {
                return;
            }

            // No size is set here, unlike the grid thumbnails, which request a third of the screen
            // width.
            ImageLoader.load(zoomImageView, ImageRequest2.builder()
                    .setUri(Uri.fromFile(new File(url)))
                    .build());
        }
    }
}
