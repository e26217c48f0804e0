/*
 * Holds one grid cell's media and display flags for the photo item binding. The flags and theme
 * color are fixed at construction. setMedia swaps the media and notifies every binding, so a
 * reused cell redraws its image, selection, duration and video state.
 */
package com.kwai.module.component.media.gallery;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateUtils;

import androidx.databinding.BaseObservable;

import com.kwai.common.android.DrawableStateUtils;
import com.kwai.common.android.ImageSize;
import com.kwai.common.android.ScreenUtils;
import com.kwai.module.component.ContextProvider;
import com.kwai.module.component.common.utils.ResourceUtils;
import com.kwai.module.component.media.gallery.config.ThemeColor;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.modules.arch.ArchViewModel;

import java.io.File;

public class AlbumItemViewModel extends BaseObservable implements ArchViewModel {

    private QMedia qMedia;
    private boolean previewVisible;
    private boolean checkBtnVisible;
    private ThemeColor themeColor;

    public AlbumItemViewModel(QMedia media, boolean previewVisible, boolean checkBtnVisible, ThemeColor themeColor) {
        this.themeColor = themeColor;
        this.qMedia = media;
        this.previewVisible = previewVisible;
        this.checkBtnVisible = checkBtnVisible;
    }

    public void setMedia(QMedia media) {
        this.qMedia = media;
        notifyChange();
    }

    public QMedia getMedia() {
        return qMedia;
    }

    public String getImageUrl() {
        Uri uri = Uri.fromFile(new File(qMedia.path));
        return uri.toString();
    }

    public int getPlaceHolder() {
        return R.drawable.album_item_placeholder;
    }

    public ImageSize getSize() {
        int screenWidth = ScreenUtils.getScreenWidth(ContextProvider.INSTANCE.getContext());
        // Gives a square one third of the screen width wide. For example, a 1080 px wide screen
        // gives 360 by 360, and 1081 still gives 360 through integer division.
        int size = screenWidth / 3;
        return new ImageSize(size, size);
    }

    public boolean previewEnable() {
        // The preview button is offered only for images, and only when previews are enabled; a
        // video returns false even if previewVisible is true.
        return previewVisible && !isVideo();
    }

    public boolean isSelected() {
        return qMedia.isSelected;
    }

    public boolean isCheckButtonVisible() {
        return checkBtnVisible;
    }

    public Drawable getCheckButtonBackground() {
        // Builds a new state drawable from the normal and checked shapes on each call.
        Drawable checkedDrawable = ResourceUtils.getDrawable(R.drawable.shape_radio_check_checked);
        Drawable normalDrawable = ResourceUtils.getDrawable(R.drawable.shape_radio_check_normal);
        return DrawableStateUtils.createCheckedStateDrawable(normalDrawable, checkedDrawable);
    }

    public String getDuration() {
        // duration is treated as milliseconds: 75400 becomes 75 seconds, which formatElapsedTime
        // shows as "01:15".
        return DateUtils.formatElapsedTime(qMedia.duration / 1000);
    }

    public boolean isVideo() {
        return qMedia.isVideo();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }
}
