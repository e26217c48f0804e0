/*
 * Adapter for the album grid, sized by the shared PhotoContact.Presenter. It creates each cell
 * view and sizes it to the presenter's item size. Each cell is driven by an AlbumHolderPresenter
 * built around that same presenter.
 */
package com.kwai.module.component.media.gallery;

import android.view.View;
import android.view.ViewGroup;

import com.kwai.common.android.ViewSize;
import com.kwai.module.component.media.gallery.databinding.ItemViewPhotoBinding;
import com.kwai.module.component.media.gallery.mvp.PhotoContact;
import com.kwai.modules.middleware.adapter.BasePresenterAdapter;
import android.view.LayoutInflater;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

public class PhotoGridAdapter extends BasePresenterAdapter {

    private PhotoContact.Presenter mPresenter;

    public PhotoGridAdapter(PhotoContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected View onCreateView(ViewGroup parent, int viewType) {
        ItemViewPhotoBinding binding = ItemViewPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewSize size = mPresenter.getItemSize();
        // A null size leaves the sizes from the item layout in place.
        if (size != null) {
            setLayoutParams(binding.getRoot(), size);
            // The image is sized too, so it fills the cell at the same width and height as the
            // root.
            setLayoutParams(binding.sdvItemPictureIcon, size);

        }
        return binding.getRoot();
    }

    private void setLayoutParams(View view, ViewSize size) {
        // The existing params object is changed in place rather than replaced. The root has params
        // because it is inflated against the parent, so the new size applies when the view is
        // first laid out.
        ViewGroup.LayoutParams params = view.getLayoutParams();

        params.width = size.getWidth();
        params.height = size.getHeight();
    }

    @Override
    protected PresenterV2 onCreatePresenter(int viewType) {
        // Called per view type. Every presenter gets the same grid presenter, so all cells share
        // its state.
        return new AlbumHolderPresenter(mPresenter);
    }
}
