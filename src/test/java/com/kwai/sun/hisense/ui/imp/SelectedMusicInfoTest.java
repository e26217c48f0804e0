package com.kwai.sun.hisense.ui.imp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.ui.SelectedMusicCategoryView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import service.ServiceLocator;

/** The ordered songs page (hisense://music/selected): its route opens it with its three tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class SelectedMusicInfoTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void itsRouteOpensThePageWithItsTabs() {
        ServiceLocator.INSTANCE.route("hisense://music/selected").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectedMusicInfoActivity.class.getName(), started.getComponent().getClassName());

        SelectedMusicInfoActivity page = Robolectric.buildActivity(SelectedMusicInfoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = page.findViewById(R.id.tl_music_works);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"全部", "唱过", "待唱"};
        for (int i = 0; i < 3; i++) {
            SelectedMusicCategoryView tab = (SelectedMusicCategoryView) tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], ((TextView) tab.getTextTitle()).getText().toString());
        }
    }
}
