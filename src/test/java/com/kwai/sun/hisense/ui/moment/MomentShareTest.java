package com.kwai.sun.hisense.ui.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.service.api.NetworkClient;
import app.util6.AppContextHolder;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.webView.RewardTaskListActivity;
import com.kwai.sun.hisense.ui.webView.WebViewFragment;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;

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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** A web page's share to a moment opens the moment editor on the shared text; publishing sends it and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class MomentShareTest {
    private HttpServer server;
    private final Queue<String> publishes = new ConcurrentLinkedQueue<>();

    /** The server takes a moment's publish and answers the published feed. */
    @Before
    public void servePublish() throws Exception {
        ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (exchange.getRequestURI().getPath().equals("/hey-server/api/v1/moment/publish/finish")) {
                publishes.add(body);
            }
            byte[] answer = "{\"result\":1,\"data\":{\"feedInfo\":{\"itemId\":\"m1\"}}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        NetworkClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aWebShareToAMomentOpensTheEditorOnTheTextAndPublishingSendsItAndCloses() throws Exception {
        MomentEditActivity editor = shareToMoment("Hello moment");
        assertEquals("Hello moment", ((EditText) editor.findViewById(R.id.et_desc)).getText().toString());
        TextView publish = editor.findViewById(R.id.tv_publish);
        assertTrue(publish.isEnabled());

        publish.performClick();
        for (int i = 0; i < 50 && !editor.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(editor.isFinishing());
        assertEquals(1, publishes.size());
        assertTrue(publishes.peek(), publishes.peek().contains("\"content\":\"Hello moment\""));
        assertEquals("发布成功", latestToast());
    }

    @Test
    public void aTextOfMoreThanAHundredCharactersIsNotPublished() throws Exception {
        MomentEditActivity editor = shareToMoment(new String(new char[101]).replace('\0', 'a'));
        editor.findViewById(R.id.tv_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("内容最多输入100个字～", latestToast());
        Thread.sleep(300);
        assertTrue(publishes.isEmpty());
        assertFalse(editor.isFinishing());
    }

    /** A page of the app's web container shares the text to a moment; the editor it starts, opened. */
    private static MomentEditActivity shareToMoment(String text) {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, false, "test", 1, "", "");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RewardTaskListActivity.Companion.start(host, "https://h5.alpha.example/share", "Share");
        RewardTaskListActivity web = Robolectric.buildActivity(RewardTaskListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ((WebViewFragment) web.mWebViewFragment).jsBridge.share("{\"platform\":\"moment\",\"text\":\"" + text + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(web).getNextStartedActivity();
        assertEquals(MomentEditActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MomentEditActivity.class, started).setup().get();
    }

    private static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ToastUtil.mPreToast.get().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
