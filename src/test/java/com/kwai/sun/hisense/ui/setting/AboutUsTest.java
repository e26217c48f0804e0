package com.kwai.sun.hisense.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import analytics.tracker.RetrofitClientManager;
import app.service.api.NetworkClient;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.download.CheckUpdateHelper;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import service.ServiceLocator;

/** The about page (hisense://app/about_us): opening it asks the server for the latest version and keeps a newer one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class AboutUsTest {
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body = (exchange.getRequestURI().getPath().equals("/log-server/api/v1/system/checkupdate")
                    ? "{\"result\":1,\"data\":{\"ver\":\"99.0.0\",\"ver_code\":9900,\"can_upgrade\":true,"
                    + "\"ver_msg\":\"New songs and fixes\",\"download_url\":\"http://127.0.0.1/app.apk\"}}"
                    : "{\"result\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        RetrofitUrlManager.getInstance().putDomain("AD_REPORT", local);
        RetrofitUrlManager.getInstance().setGlobalDomain(local);
    }

    @After
    public void stop() throws Exception {
        server.stop(0);
        RetrofitUrlManager.getInstance().putDomain("AD_REPORT", RetrofitClientManager.adReportUrl);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theRouteOpensTheAboutPageWhichKeepsTheServersNewerVersion() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.INSTANCE.route("hisense://app/about_us").start(home);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (open == null) {
            open = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(AboutUsActivity.class.getName(), open.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, open).setup().get();

        // Opening asks the server for the latest version and keeps the newer one for the version row's offer.
        long deadline = System.currentTimeMillis() + 10000;
        while (CheckUpdateHelper.getInstance().loadVersionModel().versionUpdateData == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        CheckUpdateHelper.VersionSPModel kept = CheckUpdateHelper.getInstance().loadVersionModel();
        assertEquals("99.0.0", kept.versionUpdateData.versionName);
        assertEquals("New songs and fixes", kept.versionUpdateData.versionMsg);
        assertFalse(about.isFinishing());
    }
}
