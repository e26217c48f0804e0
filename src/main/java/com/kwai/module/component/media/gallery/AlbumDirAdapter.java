/*
 * Turns a list of albums into rows of the album directory list. Each row inflates the album-dir
 * binding. On first bind a row creates its view model and sets the album presenter as click
 * handler; when the row is reused, it only swaps in the new album. The presenter passed to the
 * constructor is shared by every row.
 */
package com.kwai.module.component.media.gallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.kwai.module.component.media.gallery.databinding.ItemViewAlbumDirBinding;
import com.kwai.module.component.media.gallery.mvp.PhotoContact;
import com.kwai.module.component.media.model.QAlbum;
import com.kwai.modules.arch.ArchViewModel;
import com.kwai.modules.middleware.adapter.BaseContentAdapter;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

public class AlbumDirAdapter extends BaseContentAdapter<BaseContentAdapter.ContentViewHolder> {

    private PhotoContact.AlbumPresenter presenter;

    public AlbumDirAdapter(PhotoContact.AlbumPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    protected ContentViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ItemViewAlbumDirBinding binding = ItemViewAlbumDirBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DirHolder(binding);
    }

    @Override
    protected void onBindItemViewHolder(ContentViewHolder holder, int position) {
        // The data list must hold only QAlbum items, since any other model makes the cast below
        // throw ClassCastException.
        IModel item = getData(position);
        DirHolder dirHolder = (DirHolder) holder;
        dirHolder.bind((QAlbum) item);
    }

    private class DirHolder extends BaseContentAdapter.ContentViewHolder {
        private ItemViewAlbumDirBinding binding;

        public DirHolder(ItemViewAlbumDirBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(QAlbum album) {
            // A holder's view model is created once. On reuse only the album changes, and
            // notifyChange in setAlbum refreshes every bound field.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new AlbumDirItemViewModel(album));
                binding.setActionHandler(presenter);
            } else {
                binding.getViewModel().setAlbum(album);
            }
        }

        @Override
        protected ArchViewModel getViewModel() {
            return binding.getViewModel();
        }
    }
}
