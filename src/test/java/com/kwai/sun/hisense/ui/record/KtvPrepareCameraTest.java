package com.kwai.sun.hisense.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.record.media.CameraFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.util6.ClickThrottle;

/** The song's prepare page filming: its 视频 tab opens the camera, and the record page then films with it and draws. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "com.kwai.incubation.audioengine",
                "com.kwai.sun.hisense.ui.record.media"})
// Its own sandbox keeps this test's downloader apart from the song page's test, which downloads the same song's files.
public class KtvPrepareCameraTest {
    private final KtvPrepareTest songServer = new KtvPrepareTest();

    @Before
    public void start() throws Exception {
        songServer.start();
    }

    @After
    public void stop() throws Exception {
        songServer.dropApplication();
    }

    /**
     * With the camera allowed, the page's 视频 tab shows the camera's preview (the capture engine is not part of the build:
     * a plain view), and the record tap then opens the record page filming with the camera.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // pictures decode as on a phone: art that is no image decodes to null
    public void theVideoTabShowsTheCameraAndTheRecordPageFilmsWithIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KtvPrepareActivity.class).putExtra("musicId", "m1");
        ActivityController<KtvPrepareActivity> prepare = Robolectric.buildActivity(KtvPrepareActivity.class, intent).setup();
        KtvPrepareActivity page = prepare.get();
        View record = page.findViewById(R.id.record_lottie);
        for (int i = 0; i < 100 && !(page.isRecordReady() && record.getVisibility() == View.VISIBLE); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(page.isRecordReady());
        TabLayout modes = (TabLayout) page.mediaTypeFragment.requireView();
        ((ViewGroup) modes.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isCameraShowing());
        assertTrue(page.cameraFragment.requireView().isShown());

        ClickThrottle.lastClickTime = 0;
        record.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertTrue(next.getBooleanExtra(KtvRecordActivity.EXTRA_USE_CAMERA, false));
        ActivityController<KtvRecordActivity> recording = Robolectric.buildActivity(KtvRecordActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(recording.get().getSupportFragmentManager().findFragmentById(R.id.camera_container) instanceof CameraFragment);
        // Its first frame: the window draws on a software canvas, the sound effect ruler (which draws a picture decoded
        // from the app's art) shown.
        assertTrue(recording.get().findViewById(R.id.ruler_view).isShown());
        View window = recording.get().getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        recording.pause().stop().destroy();
        prepare.pause().stop().destroy();
    }
}
