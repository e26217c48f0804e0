package com.kwai.module.component.media.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.kwai.module.component.media.gallery.config.SelectType;
import com.kwai.module.component.media.gallery.custom.HisensePhotoPickConfigFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util6.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** The profile's video import (as MineFragment starts it) opens the picker on its tabs, video first and current. */
    @Test
    public void videoImportOpensOnTheVideoTab() {
        AppContextHolder.instance = null;
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GalleryActivity.Companion.start(host,
                new HisensePhotoPickConfigFactory(SelectType.SELECT_VIDEO, (activity, medias) -> true), null);
        Intent intent = shadowOf(host).getNextStartedActivity();

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = gallery.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("视频", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("照片", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
