package com.zalmevik.features.feed.main.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.components.feed.common.event.VideoFavorEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;

import org.greenrobot.eventbus.EventBus;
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

import app.service.api.NetworkClient;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * The band's task feed page (nothing in the program opens it, so the started app opens it by Intent): it shows its
 * title and the progress that the band's task feeds carry, and a like on a task feed is reported with the band and
 * updates the progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class MissisonFlowTest {
    private HttpServer server;
    private volatile String reported;

    @Before
    public void serve() throws Exception {
        ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean report = exchange.getRequestURI().getPath().endsWith("/band/taskflow/report");
            if (report) reported = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean feeds = exchange.getRequestURI().getPath().endsWith("/band/taskflow/feeds");
            String progress = "{\"likeProgress\":{\"actionType\":1,\"current\":" + (report ? 3 : 2)
                    + ",\"target\":10,\"taskDescription\":\"点赞10次\"},\"commentProgress\":{\"actionType\":2,"
                    + "\"current\":0,\"target\":5,\"taskDescription\":\"评论5次\"}}";
            byte[] body = ("{\"result\":1,\"data\":" + (report ? progress : feeds ? "{\"progress\":" + progress + "}" : "{}")
                    + "}").getBytes(StandardCharsets.UTF_8);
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
    public void stop() throws Exception {
        server.stop(0);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aLikedTaskFeedIsReportedWithTheBand() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissisonFlowActivity.class)
                .putExtra(MissisonFlowActivity.TITLE, "乐队助力").putExtra("bandId", "b1");
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        MissisonFlowActivity page = Robolectric.buildActivity(MissisonFlowActivity.class, intent).setup().get();
        assertEquals("乐队助力", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
        // The band's task feeds carry the progress that the pager shows, one page a task.
        MissionViewPager pager = page.findViewById(R.id.pager_banner);
        for (int i = 0; i < 50 && pager.dataList == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, pager.dataList.size());
        assertEquals("点赞10次", pager.dataList.get(0).taskDescription);
        assertEquals("评论5次", pager.dataList.get(1).taskDescription);
        assertEquals(2, (int) pager.dataList.get(0).current);

        FeedInfo feed = new FeedInfo();
        feed.setItemId("f1");
        feed.isObverexMission = true;
        EventBus.getDefault().post(new VideoFavorEvent(feed, true, 1));
        for (int i = 0; i < 50 && reported == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(reported, reported.contains("\"actionType\":\"1\"") && reported.contains("\"bandId\":\"b1\"")
                && reported.contains("\"itemId\":\"f1\""));
        for (int i = 0; i < 50 && pager.dataList.get(0).current != 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the report's answer updates the pager", 3, (int) pager.dataList.get(0).current);
    }

    @Test
    public void aHeadTypeTheBandLacksKeepsTheOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissisonFlowActivity.class)
                .putExtra("bandId", "b1").putExtra("headType", String.valueOf(MissisonFlowActivity.TYPE_GIFT));
        MissisonFlowActivity page = Robolectric.buildActivity(MissisonFlowActivity.class, intent).setup().get();
        MissionViewPager pager = page.findViewById(R.id.pager_banner);
        for (int i = 0; i < 50 && pager.dataList == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The band has no gift task, so like and comment keep their order.
        assertEquals(2, pager.dataList.size());
        assertEquals("点赞10次", pager.dataList.get(0).taskDescription);
        assertEquals("评论5次", pager.dataList.get(1).taskDescription);
    }
}
