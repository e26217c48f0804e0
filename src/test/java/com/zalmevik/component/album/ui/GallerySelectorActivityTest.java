package com.zalmevik.component.album.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import album.GalleryViewModel2;
import album.PagedGalleryViewModel;
import app.util6.AppContextHolder;
import app.util8.AppGlobals;
import gallery.preview.GalleryPreviewData;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.velbeno.image.ImageConfig;
import com.velbeno.image.ImageManager;
import com.zalmevik.component.album.constants.GalleryMediaType;
import com.zalmevik.component.album.model.GalleryImageMedia;
import com.zalmevik.component.album.model.SelectGalleryParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The gallery picker: its preview page over the grid. */
@RunWith(RobolectricTestRunner.class)
public class GallerySelectorActivityTest {

    @After
    public void tearDown() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        ImageManager.config = null;
    }

    @Test
    public void backClosesAPreviewThatWasOpenWhenTheScreenTurned() {
        Application app = RuntimeEnvironment.getApplication();
        // The app holds its Application for the media loaders and starts the image pipeline
        // before any screen shows a KwaiImageView.
        AppGlobals.init(app);
        AppContextHolder.instance = null;
        AppContextHolder.init(app, true, "test", 1, "", "");
        ImageManager.initialize(app, new ImageConfig("{}"));
        Intent intent = new Intent(app, GallerySelectorActivity.class)
                .putExtra("select_params", new SelectGalleryParams(0, null, 9, 0, "", "", 0, ""));
        ActivityController<GallerySelectorActivity> controller =
                Robolectric.buildActivity(GallerySelectorActivity.class, intent).setup();
        // The grid shows one picture, and a tap on it opens its preview.
        new ViewModelProvider(controller.get()).get(PagedGalleryViewModel.class).mediaList.add(
                new GalleryImageMedia("1", "a.jpg", "/sdcard/DCIM/a.jpg", "", 1000, 400, 300, "image/jpeg", 0,
                        GalleryMediaType.Image, false));
        new ViewModelProvider(controller.get()).get(GalleryViewModel2.class).getOperationLiveData()
                .setValue(new GalleryPreviewData(GalleryMediaType.Image, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, previews(controller.get()));

        GallerySelectorActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, previews(turned));

        turned.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, previews(turned));
    }

    private static int previews(GallerySelectorActivity activity) {
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GalleryPreviewFragment) {
                count++;
            }
        }
        return count;
    }
}
