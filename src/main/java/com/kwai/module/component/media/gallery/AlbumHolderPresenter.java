/*
 * Binds one photo grid cell. The outer presenter creates or updates the cell's view model, loads
 * the thumbnail from the media file and names the image for shared-element transitions. The nested
 * preview presenter, added in the constructor, wires the preview button. Both presenters read
 * their media field, which their injectors fill from a provider, and both fetch in onCreate the
 * binding already attached to the cell's root view.
 */
package com.kwai.module.component.media.gallery;

import android.view.View;

import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.kwai.common.android.ImageSize;
import com.kwai.module.component.media.gallery.databinding.ItemViewPhotoBinding;
import com.kwai.module.component.media.gallery.mvp.PhotoContact;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.modules.imageloader.ImageRequest2;
import com.kwai.modules.imageloader.ImageLoader;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.ObjectsByTagProvider;

import android.net.Uri;

import androidx.databinding.DataBindingUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumHolderPresenter extends PresenterV2 implements ObjectsByTagProvider {

    QMedia media;

    PhotoContact.Presenter presenter;

    private ItemViewPhotoBinding binding;

    /**
     * Returns a new injector for the tag "injector" and null for any other tag; a null tag throws
     * NullPointerException.
     */
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new AlbumHolderPresenterInjector();
        }
        return null;
    }

    public AlbumHolderPresenter(PhotoContact.Presenter presenter) {
        this.presenter = presenter;
        // The child presenter gets the same PhotoContact.Presenter, so preview clicks reach the
        // same handler as the cell's other actions.
        add(new AlbumPreviewPresenter(presenter));
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objects = new HashMap<>();
        if (tag.equals("injector")) {
            objects.put(AlbumHolderPresenter.class, new AlbumHolderPresenterInjector());
        } else {
            // Other tags still get a map holding the class key, mapped to null.
            objects.put(AlbumHolderPresenter.class, null);
        }
        return objects;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // getBinding returns the ItemViewPhotoBinding already attached to the root view, so the
        // cell must have been inflated through data binding.
        binding = DataBindingUtil.getBinding(getRootView());
    }

    @Override
    protected void onBind() {
        super.onBind();
        // Preview visibility, check button visibility and theme color are read only when the view
        // model is first made; later binds swap only the media.
        if (binding.getViewModel() == null) {
            binding.setViewModel(
                    new AlbumItemViewModel(media, presenter.isPreviewVisible(),
                            presenter.isCheckButtonVisible(), presenter.getThemeColor()));
            binding.setActionHandler(presenter);
        } else {
            binding.getViewModel().setMedia(media);
        }

        ImageSize imageSize = binding.getViewModel().getSize();
        // The placeholder is set before the load so that a reused cell does not keep showing the
        // previous picture while the new one loads.
        binding.sdvItemPictureIcon.setImageResource(R.drawable.album_item_placeholder);
        ImageLoader.load(binding.sdvItemPictureIcon, ImageRequest2.builder()
                .setUri(Uri.fromFile(new File(media.path)))
                .setSize(imageSize.getWidth(), imageSize.getHeight())
                .build());
        // Uses the position stored under item_position. "transition_img_" plus that position
        // matches the name DefaultPhotoPreviewAdapter gives its page at the same position, e.g. 4
        // gives "transition_img_4". A tag that is not an Integer leaves the name unset.
        Object obj = binding.getRoot().getTag(com.kwai.modules.middleware.R.id.item_position);
        if (obj instanceof Integer) {
            ViewCompat.setTransitionName(binding.sdvItemPictureIcon, "transition_img_" + obj);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static class AlbumPreviewPresenter extends PresenterV2 implements ObjectsByTagProvider {

        QMedia media;

        PhotoContact.Presenter presenter;

        private ItemViewPhotoBinding binding;

        public Object getObjectByTag(String tag) {
            if (tag.equals("injector")) {
                return new AlbumPreviewPresenterInjector();
            }
            return null;
        }

        @Override
        public Map<Class, Object> getObjectsByTag(String tag) {
            Map<Class, Object> objects = new HashMap<>();
            if (tag.equals("injector")) {
                objects.put(AlbumPreviewPresenter.class, new AlbumPreviewPresenterInjector());
            } else {
                objects.put(AlbumPreviewPresenter.class, null);
            }
            return objects;
        }

        public AlbumPreviewPresenter(PhotoContact.Presenter presenter) {
            this.presenter = presenter;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            binding = DataBindingUtil.getBinding(getRootView());
        }

        @Override
        protected void onBind() {
            // The listener is set again on every bind and reads media only when clicked, so it
            // previews the most recently injected media. The image is paired with the name
            // "transition_img".
            binding.btnPreview.setOnClickListener(v -> {
                Pair<View, String> imgPair = Pair.create(binding.sdvItemPictureIcon, "transition_img");
                List<Pair<View, String>> sharedElements = new ArrayList<>();
                sharedElements.add(imgPair);
                presenter.onAlbumPreview(media, sharedElements);
            });
        }
    }
}
