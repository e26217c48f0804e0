/*
 * Shows the album directories as a list with refresh turned off and relays its events to a host
 * callback. onAttach finds the callback on the host activity, or else on the parent fragment.
 * getPresenter then uses that callback to pick which media the presenter loads, and updateAlbumDir
 * and back presses are forwarded to it. attachPresenter stores the album presenter that
 * newContentAdapter hands to the row adapter.
 */
package com.kwai.module.component.media.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.kwai.module.component.common.base.ContentListFragment;
import com.kwai.module.component.media.gallery.config.SelectType;
import com.kwai.module.component.media.gallery.mvp.AlbumDirPresenter;
import com.kwai.module.component.media.gallery.mvp.PhotoContact;
import com.kwai.module.component.media.model.QAlbum;
import com.kwai.modules.middleware.adapter.BaseContentAdapter;
import com.kwai.modules.middleware.fragment.mvp.ListMvp;

/**
 * 相片目录列表界面
 */
public class AlbumDirsFragment extends ContentListFragment implements PhotoContact.AlbumMvpView {
    private PhotoContact.AlbumPresenter mPresenter;
    /**
     * Stays null when neither the activity nor the parent fragment implements Callback, and every
     * use checks for that.
     */
    private Callback mCbs;

    public interface Callback {
        boolean onRequestCloseAlbumDirFragment();
        void onAlbumDirUpdate(QAlbum item);
        SelectType getSelectType();
    }

    public static AlbumDirsFragment instance() {
        return new AlbumDirsFragment();
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The activity takes priority; the parent fragment is asked only when the activity is not
        // a Callback.
        if (context instanceof Callback) {
            mCbs = (Callback) context;
        } else {
            Fragment parentFrg = getParentFragment();
            if (parentFrg instanceof Callback) {
                mCbs = (Callback) parentFrg;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns off pull-to-refresh on the list layout held by the base class.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public boolean onHandleBackPress(boolean fromDispatch) {
        // Only a visible fragment with a callback lets the host decide; otherwise false is
        // returned and the press is not handled here.
        if (isVisible() && mCbs != null) {
            return mCbs.onRequestCloseAlbumDirFragment();
        }

        return false;
    }

    @Override
    protected BaseContentAdapter<? extends BaseContentAdapter.ContentViewHolder> newContentAdapter() {
        // Passes mPresenter as it is at this moment, so if attachPresenter has not run yet the
        // rows get null as their click handler.
        return new AlbumDirAdapter(mPresenter);
    }

    @Override
    protected ListMvp.ListPresenter getPresenter() {
        // 3: 全部, 1: 图片, 2: 视频
        int mediaType = 3;
        // Without a callback the type stays 3. For example, SELECT_SINGLE_VIDEO gives 2,
        // SELECT_IMAGE gives 1, and any other type keeps 3.
        if (mCbs != null) {
            SelectType selectType = mCbs.getSelectType();
            if (selectType == SelectType.SELECT_IMAGE || selectType == SelectType.SELECT_SINGLE_IMAGE) {
                mediaType = 1;
            }
            if (selectType == SelectType.SELECT_VIDEO || selectType == SelectType.SELECT_SINGLE_VIDEO) {
                mediaType = 2;
            }
        }
        return new AlbumDirPresenter(this, this, mediaType);
    }


    @Override
    public void attachPresenter(PhotoContact.AlbumPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void updateAlbumDir(QAlbum item) {
        if (mCbs != null) {
            mCbs.onAlbumDirUpdate(item);
        }
    }
}
