/*
 * Supplies the values an album directory row binds to: the cover image URI, the name, the file
 * count, a fixed 50 dp square size and a placeholder drawable. setAlbum replaces the album and
 * notifies every binding, so a reused row redraws.
 */
package com.kwai.module.component.media.gallery;

import android.net.Uri;

import androidx.databinding.BaseObservable;

import com.velbeno.utility.DensityUtil;

import com.kwai.common.android.ImageSize;
import com.velbeno.utility.StringUtils;
import com.kwai.module.component.ContextProvider;
import com.kwai.module.component.media.model.QAlbum;
import com.kwai.modules.arch.ArchViewModel;

import java.io.File;

public class AlbumDirItemViewModel extends BaseObservable implements ArchViewModel {

    private QAlbum album;

    public AlbumDirItemViewModel(QAlbum album) {
        this.album = album;
    }

    public void setAlbum(QAlbum album) {
        this.album = album;
        notifyChange();
    }

    public QAlbum getAlbum() {
        return album;
    }

    public String getImageUrl() {
        if (album == null) {
            return "";
        }
        if (StringUtils.isEmpty(album.getSurface())) {
            return "";
        }
        Uri uri = Uri.fromFile(new File(album.getSurface()));
        return uri.toString();
    }

    public String getAlbumName() {
        return album.getName();
    }

    /**
     * Converts the file count to text by string concatenation, e.g. 12 becomes "12".
     */
    public String getCount() {
        return album.getNumOfFiles() + "";
    }

    public ImageSize getSize() {
        int dimen = DensityUtil.dpToPx(ContextProvider.INSTANCE.getContext(), 50.0F);
        return new ImageSize(dimen, dimen);
    }

    public int getPlaceHolder() {
        return R.drawable.bg_album_placeholder;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }
}
