package com.kwai.sun.hisense.ui.recoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.projection.MediaProjectionManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** The screen recorder page, opened from a work page's share panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class ScreenRecorderActivityTest {
    private HttpServer server;
    private String work;

    /** A server on this machine answers the work's detail and serves its video. */
    @Before
    public void serveWork() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        work = "{\"itemId\":\"w1\",\"summary\":\"a song\",\"authorInfo\":{\"id\":\"u1\",\"nickname\":\"Singer\"},"
                + "\"videoInfo\":{\"videoUrls\":[{\"url\":\"" + base + "w1.mp4\"}]},"
                + "\"thumbnailInfo\":{\"urls\":[{\"url\":\"" + base + "w1.jpg\"}]}}";
        serve("/hey-server/api/v1/feed/detail", "{\"result\":1,\"data\":{\"feedInfo\":" + work + "}}");
        serve("/w1.mp4", "video");
        server.start();
        ApiClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain(base);
        // What the platform's metadata reader reports for the work's video: 8 s.
        ShadowMediaMetadataRetriever.addMetadata(base + "w1.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void sharePanelsRecordOpensTheRecorderWhoseStartAsksForScreenCapture() throws Exception {
        FeedItems items = new FeedItems(Collections.singletonList(new Gson().fromJson(work, FeedInfo.class)));
        Context app = RuntimeEnvironment.getApplication();
        FeedDetailActivity page = Robolectric.buildActivity(FeedDetailActivity.class,
                FeedDetailActivity.createIntent(app, items, 0, null, 0, "hot_feed")).setup().get();
        tap(page.findViewById(R.id.iv_more_dots));
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, app.getString(R.string.menu_record), View.FIND_VIEWS_WITH_TEXT);
        tap((View) found.get(0).getParent());

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ScreenRecorderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("w1", opened.getStringExtra(ScreenRecorderActivity.FEED_ITEMID_KEY));
        ScreenRecorderActivity recorder = Robolectric.buildActivity(ScreenRecorderActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(recorder.isFinishing());
        assertEquals("w1", DetailPlaybackManager.getInstance().getPlayer().getItemId());
        View start = recorder.findViewById(R.id.recordBtn);
        assertEquals("开始录屏", ((TextView) start.findViewById(R.id.tv_screen_text)).getText().toString());

        // 开始录屏 moves the video to the range's start and asks the system for screen capture.
        tap(start);
        ShadowActivity.IntentForResult capture = shadowOf(recorder).getNextStartedActivityForResult();
        assertNotNull("no screen capture was asked for", capture);
        assertEquals(((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .createScreenCaptureIntent().getComponent(), capture.intent.getComponent());

        tap(recorder.findViewById(R.id.iv_close));
        assertTrue(recorder.isFinishing());
    }

    private void serve(String path, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    /** A tap past the app's rapid-click guards. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(610);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
