package com.zalmevik.features.feed.main.trending.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import analytics.tracker.RetrofitClientManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/**
 * A moment (a user's dynamic, itemType 23) opened the way the picture feed opens an item goes to the trending detail
 * page: the author and text from the server's detail, and the moment's comments below it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class TrendingDetailTest {
    private HttpServer server;
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            asked.add(path);
            String data = "{}";
            if (path.startsWith("/hey-server/api/v1/feed/detail")) {
                data = "{\"feedInfo\":{\"itemId\":\"m1\",\"itemType\":23,\"summary\":\"今天的心情\",\"totalReplyCnt\":1,"
                        + "\"authorInfo\":{\"id\":\"u9\",\"nickname\":\"Ann\"}}}";
            } else if (path.startsWith("/comment-server/api/v1/comments")) {
                data = "{\"rootCmts\":[\"5\"],\"cmtMap\":{\"5\":{\"cmtId\":5,\"content\":\"好听\",\"nickName\":\"Bob\","
                        + "\"userId\":\"u2\"}},\"totalReplyCnt\":1,\"cmtCnt\":1,\"nextCursor\":\"-1\"}";
            }
            byte[] body = ("{\"result\":1,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aMomentOpensTheTrendingPageWithItsAuthorTextAndComments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedInfo moment = new FeedInfo();
        moment.itemType = 23;
        moment.setItemId("m1");
        FeedDetailActivity.launch(app, new FeedItems(Collections.singletonList(moment)), 0, 0, "followed_feed");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TrendingDetailActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", app.getPackageManager().resolveActivity(started, 0));

        TrendingDetailActivity page = Robolectric.buildActivity(TrendingDetailActivity.class, started).setup().get();
        TextView nickname = page.findViewById(R.id.text_nick_name);
        RecyclerView comments = ((PullLoadMoreRecyclerView) page.findViewById(R.id.rv_comment)).getRecyclerView();
        for (int i = 0; i < 50 && (!"Ann".contentEquals(nickname.getText())
                || comments.getAdapter() == null || comments.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(asked.toString(), asked.stream().anyMatch(p -> p.startsWith("/hey-server/api/v1/feed/detail?itemId=m1")));
        assertEquals("Ann", nickname.getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.text_desc)).getText().toString().contains("今天的心情"));
        assertTrue(asked.toString(), asked.stream().anyMatch(p -> p.startsWith("/comment-server/api/v1/comments?itemId=m1")));
        HomeTabTest.assertShows("the moment's first comment row", comments);
        assertTrue("no comment row shows the comment", shows(comments, "好听"));
    }

    @Test
    public void aMomentWithoutAudioHidesTheMusicPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedInfo moment = new FeedInfo();
        moment.itemType = 23;
        moment.setItemId("m1");
        FeedDetailActivity.launch(app, new FeedItems(Collections.singletonList(moment)), 0, 0, "followed_feed");
        TrendingDetailActivity page = Robolectric.buildActivity(TrendingDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView text = page.findViewById(R.id.text_desc);
        for (int i = 0; i < 50 && !text.getText().toString().contains("今天的心情"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(text.getText().toString().contains("今天的心情"));
        assertEquals(View.GONE, page.findViewById(R.id.view_audio_play).getVisibility());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
