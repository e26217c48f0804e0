package com.zalmevik.features.choosesong.module.songstation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;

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
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

/** The KTV song station (hisense://choosesong/station): its route opens it with the station's tabs from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class ChooseSongStationTest {
    private HttpServer server;
    private final Queue<String> requests = new ConcurrentLinkedQueue<>();
    /** The tab list's answer; null: the request fails. */
    private volatile String tabs = "{\"result\":1,\"data\":{\"tabs\":[{\"cid\":5,\"name\":\"Duets\"},{\"cid\":6,\"name\":\"Rock\"}],\"posCid\":5}}";

    @Before
    public void serve() throws Exception {
        ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            String answer = uri.contains("/offline/ktv/tab") ? tabs : "{\"result\":1,\"data\":{\"musics\":[]}}";
            byte[] body = (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 500 : 200, body.length);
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
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void itsRouteOpensTheStationWithTheServersTabs() throws Exception {
        ChooseSongStationActivity page = open("e1");
        ViewPager pages = page.findViewById(R.id.viewpager);
        for (int i = 0; i < 50 && (pages.getAdapter() == null || pages.getAdapter().getCount() < 2); i++) idle();
        assertEquals(2, pages.getAdapter().getCount());
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/offline/ktv/tab")));
    }

    @Test
    public void aFailedTabRequestShowsTheThreeLocalTabs() throws Exception {
        tabs = null;
        ChooseSongStationActivity page = open("e1");
        ViewPager pages = page.findViewById(R.id.viewpager);
        for (int i = 0; i < 50 && (pages.getAdapter() == null || pages.getAdapter().getCount() < 3); i++) idle();
        assertEquals(3, pages.getAdapter().getCount());
    }

    @Test
    public void withoutAnEmceeTheStationCloses() {
        assertTrue(open("").isFinishing());
    }

    private ChooseSongStationActivity open(String emcee) {
        ServiceLocator.INSTANCE.route("hisense://choosesong/station").putExtra("ktv_emcee_id", emcee).navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChooseSongStationActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        return Robolectric.buildActivity(ChooseSongStationActivity.class, started).setup().get();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
