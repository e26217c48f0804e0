package com.zalmevik.features.common.activities.module.sing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.push.helper.PushIntentFactory;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.features.common.activities.module.sing.ui.view.HorizontalLoadMoreViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import analytics.tracker.RetrofitClientManager;
import app.service.api.NetworkClient;
import app.util6.ClickThrottle;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

/** The quick sing page (hisense://activities/sing_list): songs from the server, then the record step for the chosen one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class QuickProduceTest {
    private HttpServer server;
    private final Queue<String> requests = new ConcurrentLinkedQueue<>();
    /** The song list's answer (covers on this server are missing, so the cards fall back to the bundled cover). */
    private volatile String songs = "{\"result\":1,\"data\":{\"nextCursor\":\"-1\",\"voicePageConfig\":{\"title\":\"Sing a line\","
            + "\"subTile\":\"10 to 25 s\",\"submitButton\":\"See result\",\"minRecordTime\":10000,\"maxRecordTime\":25000},"
            + "\"musics\":[{\"musicId\":7,\"musicName\":\"Moon River\",\"singer\":\"Ann\",\"mvImage\":\"COVER/7.png\","
            + "\"hotLyric\":\"Moon river wider than a mile\"},{\"musicId\":8,\"musicName\":\"Blue Sky\",\"singer\":\"Bo\","
            + "\"mvImage\":\"COVER/8.png\"}]}}";

    @Before
    public void serve() throws Exception {
        ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            String answer = uri.contains("/voice/eval/recoMusics") ? songs : "{\"result\":1,\"data\":{}}";
            byte[] body = answer.replace("COVER", "http://127.0.0.1:" + server.getAddress().getPort() + "/covers").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        ClickThrottle.lastClickTime = 0;
        while (PushIntentFactory.isHeld()) { // the page holds pushes back while open (AppFeatureApi.refreshFeed)
            PushIntentFactory.release();
        }
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void itsRouteShowsTheServersSongsAndNextOpensTheRecordStepForTheFirst() throws Exception {
        QuickProduceActivity page = open();
        HorizontalLoadMoreViewPager2 pager = page.findViewById(R.id.viewpager);
        for (int i = 0; i < 50 && pager.getViewPager().getAdapter().getItemCount() < 2; i++) idle();
        assertEquals(2, pager.getViewPager().getAdapter().getItemCount());
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/voice/eval/recoMusics?channelId=c1")));
        assertEquals("Sing a line", ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        View next = page.findViewById(R.id.btn_next);
        assertEquals(View.VISIBLE, next.getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        next.performClick();
        for (int i = 0; i < 10; i++) idle();
        assertEquals(QuickProduceActivity.STEP_RECORD, page.mCurrentStep);
        View record = page.mQuickMusicRecordFragment.requireView();
        assertEquals("Moon River", ((TextView) record.findViewById(R.id.text_music_title)).getText().toString());
        assertEquals("Moon river wider than a mile", ((TextView) record.findViewById(R.id.lyric_list)).getText().toString());

        page.onBackPressed();
        idle();
        assertEquals(QuickProduceActivity.STEP_LIST, page.mCurrentStep);
        assertTrue(page.mQuickMusicListFragment.isVisible());
    }

    @Test
    public void anEmptyFirstPageShowsTheErrorView() throws Exception {
        songs = "{\"result\":1,\"data\":{\"musics\":[]}}";
        QuickProduceActivity page = open();
        View error = page.findViewById(R.id.view_net_state);
        for (int i = 0; i < 50 && error.getVisibility() != View.VISIBLE; i++) idle();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.btn_next).getVisibility());
    }

    private QuickProduceActivity open() {
        ServiceLocator.INSTANCE.route("hisense://activities/sing_list").putExtra("channelId", "c1").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuickProduceActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        return Robolectric.buildActivity(QuickProduceActivity.class, started).setup().get();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
