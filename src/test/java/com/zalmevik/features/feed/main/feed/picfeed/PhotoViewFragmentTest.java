package com.zalmevik.features.feed.main.feed.picfeed;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.kwai.sun.hisense.util.image.ImageManagerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.util6.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewFragmentTest {

    /** A picture on the device opens in the preview's zoomable view (BigImageViewer, set up as the image init module does). */
    @Test
    public void aLocalPictureOpensInTheZoomableView() throws Exception {
        AppContextHolder.instance = null;
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        ImageManagerInitializer.init(RuntimeEnvironment.getApplication());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoViewFragment fragment = PhotoViewFragment.Companion.newInstance(Uri.fromFile(picture).toString());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(fragment.getImageView().getSSIV());
    }
}
