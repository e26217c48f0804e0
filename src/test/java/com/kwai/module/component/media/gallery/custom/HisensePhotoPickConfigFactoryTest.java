package com.kwai.module.component.media.gallery.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.kwai.module.component.media.gallery.config.PhotoPickConfig;
import com.kwai.module.component.media.gallery.config.SelectType;
import com.kwai.module.component.media.model.QMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HisensePhotoPickConfigFactoryTest {

    /** The profile's video import: the config keeps the import settings and hands the pick to the listener. */
    @Test
    public void importConfigHandsThePickToItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<QMedia> received = new ArrayList<>();
        HisensePhotoPickConfigFactory factory = new HisensePhotoPickConfigFactory(SelectType.SELECT_VIDEO,
                (host, medias) -> received.addAll(medias));

        PhotoPickConfig config = factory.createConfig(activity, 10023);
        ArrayList<QMedia> picked = new ArrayList<>();
        picked.add(new QMedia(1, "/sdcard/v.mp4", 3000, 0, 1));

        assertEquals(SelectType.SELECT_VIDEO, config.getSelectType());
        assertEquals(10023, config.getRequestCode());
        assertEquals(100, config.getMaxSelectCount());
        assertTrue(config.onMediaSelected(activity, picked));
        assertEquals(picked, received);
    }
}
