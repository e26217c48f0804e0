package com.zalmevik.features.produce.publish.module.danmupublish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl;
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

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import analytics.tracker.RetrofitClientManager;
import app.privacy3.LaunchPrefs;
import app.service.api.NetworkClient;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

/** The barrage-made work's publish page (hisense://produce/danmu_publish, from the barrage preview's publish button). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class DanmuPublishTest {
    private HttpServer server;
    private volatile String finishBody;

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        LaunchPrefs.setPrivacyAgreed(true);
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(in);
            if (exchange.getRequestURI().getPath().endsWith("/publish/finish")) {
                finishBody = in.toString(StandardCharsets.UTF_8);
            }
            byte[] body = "{\"result\":1,\"data\":{\"itemId\":\"w1\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() throws Exception {
        UploadManagerImpl.getInstance().taskMap.clear();
        server.stop(0);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theRouteOpensThePageWithTheAiDescriptionAndPublishingSendsTheWork() throws Exception {
        Activity preview = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.INSTANCE.route("hisense://produce/danmu_publish")
                .putExtra(DanmuPublishActivity.KEY_VIDEO_URL, "http://127.0.0.1/v.mp4")
                .putExtra(DanmuPublishActivity.KEY_PUBLISH_INFO_JSON, "{\"videoToken\":\"vt1\",\"musicId\":7,"
                        + "\"defaultIntroduction\":\"夜空中最亮的星\",\"aiPublishDescList\":[\"夜空中最亮的星\",\"一起唱\"]}")
                .start(preview);
        Intent started = shadowOf(preview).getNextStartedActivity();
        assertEquals(DanmuPublishActivity.class.getName(), started.getComponent().getClassName());
        DanmuPublishActivity page = Robolectric.buildActivity(DanmuPublishActivity.class, started).setup().get();
        assertEquals("夜空中最亮的星", ((TextView) page.findViewById(R.id.et_desc)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.publish_button_danmu_regenerate).getVisibility());

        page.findViewById(R.id.publish_button_danmu_submit).performClick();
        for (int i = 0; i < 50 && !page.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the page stays open", page.isFinishing());
        assertTrue(finishBody, finishBody.contains("\"videoToken\":\"vt1\"") && finishBody.contains("\"title\":\"夜空中最亮的星\""));
        assertTrue("the work is listed with the finished uploads", UploadManagerImpl.getInstance().taskMap.containsKey("w1"));
    }

    /** Without the uploaded video's token nothing is published: no request goes out and the page stays open. */
    @Test
    public void withoutAVideoTokenPublishingSendsNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DanmuPublishActivity.class)
                .putExtra(DanmuPublishActivity.KEY_PUBLISH_INFO_JSON, "{\"musicId\":7}");
        DanmuPublishActivity page = Robolectric.buildActivity(DanmuPublishActivity.class, intent).setup().get();
        page.findViewById(R.id.publish_button_danmu_submit).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(finishBody);
        assertFalse(page.isFinishing());
    }
}
