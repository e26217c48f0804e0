package com.zalmevik.features.social.voicecall.module.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.features.social.voicecall.module.main.viewmodel.SearchAsrManager;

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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import analytics.tracker.RetrofitClientManager;
import app.privacy3.LaunchPrefs;
import app.service.api.NetworkClient;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

/** The voice call latency page (hisense://voicecall/main_chat): it loads the chat room and sends the test message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class VoiceCallMainTest {
    private HttpServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        LaunchPrefs.setPrivacyAgreed(true);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = "{\"result\":1,\"data\":{\"roomId\":\"r1\",\"rtcToken\":\"t1\"}}".getBytes(StandardCharsets.UTF_8);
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
        server.stop(0);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theRouteOpensThePageWhichLoadsTheRoomAndSendsTheTestMessage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.INSTANCE.route("hisense://voicecall/main_chat").start(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("not in the manifest",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        VoiceCallMainActivity page = Robolectric.buildActivity(VoiceCallMainActivity.class, started).setup().get();
        assertEquals(SearchAsrManager.ASR_COMMAND, ((TextView) page.findViewById(R.id.text_asr_model)).getText().toString());
        assertEquals("开始", ((TextView) page.findViewById(R.id.text_start)).getText().toString());
        assertEquals("等待中...", ((TextView) page.findViewById(R.id.text_status)).getText().toString());
        waitFor(() -> paths.stream().anyMatch(p -> p.endsWith("/tts/chatRoomInfo")));
        assertTrue("the chat room is not loaded: " + paths, paths.stream().anyMatch(p -> p.endsWith("/tts/chatRoomInfo")));

        page.findViewById(R.id.text_status).performClick();
        waitFor(() -> paths.stream().anyMatch(p -> p.endsWith("/tts/testIm")));
        assertTrue("the test message is not sent: " + paths, paths.stream().anyMatch(p -> p.endsWith("/tts/testIm")));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
