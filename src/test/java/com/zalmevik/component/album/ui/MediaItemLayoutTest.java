package com.zalmevik.component.album.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.velbeno.image.ImageConfig;
import com.velbeno.image.ImageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A cell of the gallery grid: the selection badge of a picked item. */
@RunWith(RobolectricTestRunner.class)
public class MediaItemLayoutTest {

    @After
    public void tearDown() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        ImageManager.config = null;
    }

    @Test
    public void aSelectedItemShowsItsSelectionNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app starts the image pipeline before any screen shows a KwaiImageView.
        ImageManager.initialize(activity.getApplicationContext(), new ImageConfig("{}"));
        MediaItemLayout item = new MediaItemLayout(activity);
        // The grid numbers picked items from 1 in the order they were picked.
        item.setOnItemSelectOrderProvider(media -> 2);

        item.updateSelectedState(true);

        assertEquals(View.VISIBLE, item.getTextSelectOrder().getVisibility());
        assertEquals("2", item.getTextSelectOrder().getText().toString());
    }
}
