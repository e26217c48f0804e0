package com.selnovel.image;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The zoomable picture of the photo previews. */
@RunWith(RobolectricTestRunner.class)
public class KwaiZoomImageViewTest {

    @After
    public void tearDown() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
    }

    @Test
    public void nullUrlClearsThePicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Fresco.initialize(activity, ImagePipelineConfig.newBuilder(activity).build(), null, false);
        KwaiZoomImageView view = new KwaiZoomImageView(activity);
        view.bindUrl("https://example.com/a.jpg", 100, 100);

        view.bindUrl(null, 100, 100);

        assertNull(view.getController());
    }
}
