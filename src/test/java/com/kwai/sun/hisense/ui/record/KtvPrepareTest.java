package com.kwai.sun.hisense.ui.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.features.search.search.ui.SingSearchTest;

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

import analytics.tracker.RetrofitClientManager;
import app.privacy3.LaunchPrefs;
import app.service.api.NetworkClient;
import app.usercenter.UserProfileCache;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** The song's prepare page: opened for a song id, it shows the song the server describes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class KtvPrepareTest {
    private HttpServer server;

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        HisenseApplication.debugMode = false;
        LaunchPrefs.setPrivacyAgreed(true);
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.endsWith("/music/detail")
                    ? "{\"result\":1,\"data\":{\"id\":\"m1\",\"name\":\"晴天\",\"singer\":\"周杰伦\"}}"
                    : "{\"result\":1,\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        SingSearchTest.letSing();
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        UserProfileCache.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theSongsPageShowsTheSong() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KtvPrepareActivity.class).putExtra("musicId", "m1");
        KtvPrepareActivity page = Robolectric.buildActivity(KtvPrepareActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.tv_title);
        for (int i = 0; i < 50 && !"晴天".equals(title.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("晴天", title.getText().toString());
        assertEquals("周杰伦", ((TextView) page.findViewById(R.id.tv_singer)).getText().toString());
    }
}
