package com.zalmevik.features.feed.main.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.features.search.search.model.TopicInfo;
import com.zalmevik.features.search.search.ui.list.TopicViewHolder;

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
import java.util.Collections;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.search.view.TopicAdapter;
import app.service.api.NetworkClient;
import app.usercenter.UserProfileCache;
import app.util6.ClickThrottle;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** A topic row of the search page, and a #topic in a work's caption, open the topic's page (hisense://feed/topic_works), which shows the topic and its works. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class TopicWorksTest {
    private HttpServer server;
    private final Queue<String> requests = new ConcurrentLinkedQueue<>();

    /** The server answers the topic's info and one hot work; a user is signed in. */
    @Before
    public void serveTopic() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            byte[] body = (uri.contains("/topic/info") ? "{\"result\":1,\"data\":{\"id\":7,\"name\":\"Summer\","
                    + "\"description\":\"Songs of summer\",\"videoCount\":12,\"userCount\":3}}"
                    : uri.contains("/feed/detail") ? "{\"result\":1,\"data\":{\"feedInfo\":{\"itemId\":\"f2\","
                    + "\"summary\":\"#Summer nights\",\"authorInfo\":{\"id\":\"u1\"},\"musicInfo\":{\"id\":\"m1\"},"
                    + "\"videoInfo\":{\"videoUrls\":[{\"url\":\"http://127.0.0.1/f2.mp4\"}]}}}}"
                    : uri.contains("/topic/feed/hot") ? "{\"result\":1,\"data\":{\"feedInfos\":[{\"itemId\":\"f1\",\"summary\":\"song\","
                    + "\"authorInfo\":{\"id\":\"u1\"}}],\"nextCursor\":\"-1\"}}"
                    : "{\"result\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ClickThrottle.lastClickTime = 0;
        // The works tabs list nothing for a visitor who is not signed in.
        UserProfileCache.getInstance().setUserId("42");
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        ClickThrottle.lastClickTime = 0;
        UserProfileCache.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aSearchTopicRowOpensTheTopicPageWithItsInfoAndWorks() throws Exception {
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        TopicInfo topic = new TopicInfo();
        topic.name = "Summer";
        topic.buttonInfo = new TopicInfo.ButtonInfo();
        TopicAdapter adapter = new TopicAdapter();
        adapter.setData(Collections.singletonList(topic));
        TopicViewHolder row = adapter.onCreateViewHolder(new FrameLayout(search), 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();

        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(TopicWorksActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", search.getPackageManager().resolveActivity(started, 0));
        TopicWorksActivity page = Robolectric.buildActivity(TopicWorksActivity.class, started).setup().get();
        TextView title = page.findViewById(R.id.tv_topic_works_big_title);
        for (int i = 0; i < 50 && title.getText().length() == 0; i++) idle();
        assertEquals("# Summer", title.getText().toString());
        assertEquals("Songs of summer", ((TextView) page.findViewById(R.id.tv_topic_works_desc)).getText().toString());
        assertEquals("12", ((TextView) page.findViewById(R.id.tv_topic_works_partner_info_work_count)).getText().toString());
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/topic/info?topic=Summer")));

        // The first tab lists the topic's hot works.
        RecyclerView works = page.findViewById(R.id.works_rv);
        for (int i = 0; i < 50 && (works == null || works.getAdapter() == null || works.getAdapter().getItemCount() == 0); i++) {
            idle();
            works = page.findViewById(R.id.works_rv);
        }
        assertEquals(1, works.getAdapter().getItemCount());
        HomeTabTest.assertShows("the topic's first work", works);
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/topic/feed/hot?topic=Summer")));
    }

    /** A work's page colours the #topic of its caption; a tap on it opens that topic's page, referred by the work. */
    @Test
    public void aTapOnAWorksCaptionTopicOpensTheTopicPage() throws Exception {
        FeedDetailActivity.launchForItemId(RuntimeEnvironment.getApplication(), "f2", "feed");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FeedDetailActivity work = Robolectric.buildActivity(FeedDetailActivity.class, detail).setup().get();
        TextView caption = work.findViewById(R.id.tv_desc);
        for (int i = 0; i < 50 && (caption.getLayout() == null || !caption.getText().toString().startsWith("#Summer")); i++) idle();
        assertTrue(caption.getText() + " " + requests, caption.getText().toString().startsWith("#Summer nights"));

        float x = caption.getTotalPaddingLeft() + 1, y = caption.getTotalPaddingTop() + 1;
        caption.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        caption.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));

        Intent started = shadowOf(work).getNextStartedActivity();
        assertNotNull("the tap opened nothing", started);
        assertEquals(TopicWorksActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("f2", started.getStringExtra(TopicWorksActivity.KEY_REFER_ID));
        TopicWorksActivity page = Robolectric.buildActivity(TopicWorksActivity.class, started).setup().get();
        TextView title = page.findViewById(R.id.tv_topic_works_big_title);
        for (int i = 0; i < 50 && title.getText().length() == 0; i++) idle();
        assertEquals("# Summer", title.getText().toString());
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/topic/info?topic=Summer&referItemId=f2")));
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
