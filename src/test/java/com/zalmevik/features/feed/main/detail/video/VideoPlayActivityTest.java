package com.zalmevik.features.feed.main.detail.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;

import display.ScreenUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The video player page: opened from an activity with a video and its cover, it shows the cover sized to the video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "com.zalmevik.features.feed.main.detail.video"})
// A sandbox of its own: the page pauses the global player, which is built once a class loader; BackgroundPlayTest
// needs to build it on its own application.
public class VideoPlayActivityTest {
    private ActivityController<VideoPlayActivity> page;

    @Before
    public void log() {
        ShadowLog.stream = System.out;
    }

    @After
    public void drop() throws Exception {
        if (page != null) {
            page.pause().stop().destroy();
        }
        AppStartTest.dropDefaultEventBus();
    }

    private Intent startFromActivity(String video) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoPlayActivity.start(host, video, "http://127.0.0.1/cover.jpg", 1920, 1080);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void webVideoShowsItsCoverSizedToTheVideoAndCloses() {
        page = Robolectric.buildActivity(VideoPlayActivity.class, startFromActivity("https://cdn.test/v.mp4")).setup();
        View cover = page.get().findViewById(R.id.iv_cover);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(ScreenUtils.getScreenShortSide() * 1080 / 1920, cover.getLayoutParams().height);
        assertTrue(page.get().findViewById(R.id.video_view).getKeepScreenOn());
        page.get().findViewById(R.id.icon_close).performClick();
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void localFileHasNoCoverAndOnlyAnActivityOpensThePage() {
        page = Robolectric.buildActivity(VideoPlayActivity.class, startFromActivity("/sdcard/v.mp4")).setup();
        assertEquals(View.GONE, page.get().findViewById(R.id.iv_cover).getVisibility());
        VideoPlayActivity.start(RuntimeEnvironment.getApplication(), "https://cdn.test/v.mp4", null, 0, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
