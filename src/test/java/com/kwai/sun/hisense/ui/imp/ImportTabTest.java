package com.kwai.sun.hisense.ui.imp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The sing tab's song pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class ImportTabTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void songPageShowsItsRefreshableListOnceShown() {
        ShadowLog.stream = System.out;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImportNetMusicFragment page = new ImportNetMusicFragment();
        page.setTabType(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The list is built when the page first resumes: the song list pulls to refresh inside its refresh layout.
        View list = page.getView().findViewById(R.id.music_rv);
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refresh_srl);
        assertSame(refresh, list.getParent());
        assertNotNull(((PullLoadMoreRecyclerView) list).getRecyclerView().getAdapter());
    }
}
