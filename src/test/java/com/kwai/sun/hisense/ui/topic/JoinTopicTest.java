package com.kwai.sun.hisense.ui.topic;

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
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.zalmevik.features.feed.main.topic.TopicWorksActivity;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.bridge6.AppFeatureApi;
import app.service.api.NetworkClient;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

/** Joining a topic (a search row's join button, a page's joinTopic call) opens this topic page with the topic's info. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class JoinTopicTest {
    private HttpServer server;
    private final Queue<String> requests = new ConcurrentLinkedQueue<>();

    @Before
    public void serveTopic() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            byte[] body = (uri.contains("/topic/info") ? "{\"result\":1,\"data\":{\"id\":7,\"name\":\"Summer\","
                    + "\"description\":\"Songs of summer\",\"videoCount\":12,\"userCount\":3}}"
                    : "{\"result\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void joiningATopicOpensItsPageWithTheTopicsInfo() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.get(AppFeatureApi.class).openTopic(from, "7", "Summer", "");

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(TopicWorksActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", from.getPackageManager().resolveActivity(started, 0));
        TopicWorksActivity page = Robolectric.buildActivity(TopicWorksActivity.class, started).setup().get();
        TextView title = page.findViewById(R.id.tv_topic_works_big_title);
        for (int i = 0; i < 50 && title.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("# Summer", title.getText().toString());
        assertEquals("Songs of summer", ((TextView) page.findViewById(R.id.tv_topic_works_desc)).getText().toString());
        assertTrue(requests.stream().anyMatch(r -> r.contains("/topic/info") && r.contains("Summer")));
    }
}
