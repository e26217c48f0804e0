package com.kwai.module.component.media.gallery.mvp;

import androidx.loader.content.Loader;

import com.kwai.module.component.media.loader.MediaStoreManager;
import com.kwai.module.component.media.model.QAlbum;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.modules.middleware.fragment.mvp.BaseListPresenter;
import com.kwai.modules.middleware.fragment.mvp.ListMvp;
import com.kwai.modules.middleware.model.ModelConverter;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the album folders of one media type (1 pictures, 2 videos, 3 both) and hands a picked
 * folder to the view.
 */
public class AlbumDirPresenter extends BaseListPresenter implements PhotoContact.AlbumPresenter {

    private final PhotoContact.AlbumMvpView mMvpView;
    private final int mMediaType;

    public AlbumDirPresenter(ListMvp.ListView2 listView, PhotoContact.AlbumMvpView mvpView, int mediaType) {
        super(listView);
        mMvpView = mvpView;
        mMediaType = mediaType;
        mvpView.attachPresenter(this);
    }

    private MediaStoreManager<QMedia> storeManager() {
        if (mMediaType == 1) {
            return MediaStoreManager.getImageStoreManager();
        }
        if (mMediaType == 2) {
            return MediaStoreManager.getVideoStoreManager();
        }
        return MediaStoreManager.getMixMediaStoreManager();
    }

    @Override
    public void subscribe() {
        super.subscribe();
        loadAlbums();
    }

    private void loadAlbums() {
        if (!isFetching.compareAndSet(false, true)) {
            return;
        }
        mCompositeDisposable.add(Observable.fromCallable(() -> storeManager().loadAlbums((Loader<?>) null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ListObserver<List<QAlbum>>() {
                    @Override
                    public void onNext(List<QAlbum> albums) {
                        if (albums.isEmpty()) {
                            showEmptyView(false);
                            return;
                        }
                        showDatas(ModelConverter.toListModels(albums), false, true);
                    }
                }));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadAlbums();
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void onAlbumDirSelect(QAlbum qAlbum) {
        mMvpView.updateAlbumDir(qAlbum);
    }
}
