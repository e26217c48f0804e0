/*
 * Declares the contracts between the gallery views and their presenters. MvpView supplies the
 * configuration the presenter reads (select type, page type, selection limit, item size, theme)
 * and receives selection and preview events. Presenter is what each grid cell's binding calls to
 * label, check, intercept and click items, and it owns the selection list. The album pair lets an
 * album chooser report a picked QAlbum.
 */
package com.kwai.module.component.media.gallery.mvp;

import android.view.View;
import android.widget.CompoundButton;

import androidx.core.util.Pair;

import com.kwai.common.android.Size;
import com.kwai.module.component.media.gallery.ToogleRadioButton;
import com.kwai.module.component.media.gallery.config.PageType;
import com.kwai.module.component.media.gallery.config.SelectType;
import com.kwai.module.component.media.gallery.config.ThemeColor;
import com.kwai.module.component.media.model.QAlbum;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.modules.arch.mvp.BasePresenter;
import com.kwai.modules.arch.mvp.BaseView;
import com.kwai.modules.arch.mvp.PresenterView;

import java.util.ArrayList;
import java.util.List;

public interface PhotoContact {

    interface MvpView extends PresenterView<Presenter>, BaseView {

        void onSinglePhotoSelected(QMedia uri);

        void onCheckedChanged();

        void updateSelectItemView(QMedia current, QMedia last);

        PageType getPageType();

        SelectType getSelectType();

        int getMaxSelectCount();

        int getAllCurrentSelectCount();

        QAlbum getCurrentAlbum();

        boolean isPreviewVisible();

        ThemeColor getThemeColor();

        Size getItemSize();

        void refreshCurrentAlbum();

        void onAlbumPreview(QMedia media, List<Pair<View, String>> sharedElements);
    }

    interface Presenter extends BasePresenter {

        boolean isPreviewVisible();

        boolean isCheckButtonVisible();

        void refreshCurrentAlbum();

        void updateSelectList(List<? extends QMedia> list);

        /**
         * Returns the text for a cell's check button; PhotosPresenter gives the 1-based selection
         * position or an empty string.
         */
        String getSelectIndex(QMedia current);

        void onCheckedChanged(CompoundButton view, QMedia current, boolean isChecked);

        void onItemClicked(View view, QMedia media);

        Size getItemSize();

        ThemeColor getThemeColor();

        ArrayList<QMedia> getSelectList();

        List<QMedia> getDataList();

        void onAlbumPreview(QMedia media, List<Pair<View, String>> sharedElements);

        /**
         * The item binding returns this result from its intercept callback; true refuses the
         * pending check.
         */
        boolean onCheckButtonIntercept(ToogleRadioButton button, QMedia qMedia);
    }

    interface AlbumMvpView extends PresenterView<AlbumPresenter>, BaseView {
        void updateAlbumDir(QAlbum qAlbum);
    }

    interface AlbumPresenter extends BasePresenter {
        void onAlbumDirSelect(QAlbum qAlbum);
    }
}
