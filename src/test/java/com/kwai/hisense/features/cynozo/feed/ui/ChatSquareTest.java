package com.kwai.hisense.features.cynozo.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;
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

import analytics.tracker.RetrofitClientManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

/**
 * The chat square (hisense://cynozo/squarefragment): the bottle feed's first page puts the user's own bottle on the
 * card above the list and the others' bottles in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class ChatSquareTest {
    private HttpServer server;
    private String asked;

    @Before
    public void start() throws Exception {
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String path = exchange.getRequestURI().toString();
            String data = "{}";
            if (path.contains("/bottle/feeds")) {
                asked = path;
                data = "{\"feedInfos\":[{\"itemId\":\"b0\",\"authorInfo\":{\"id\":\"me\",\"nickname\":\"Me\"},"
                        + "\"bottleExtInfo\":{\"selfBottle\":true,\"bottleName\":\"Mine\"}},"
                        + "{\"itemId\":\"b1\",\"summary\":\"hello there\",\"authorInfo\":{\"id\":\"u1\",\"nickname\":\"Ann\"},"
                        + "\"bottleExtInfo\":{\"bottleName\":\"Song\"}}],\"nextCursor\":\"-1\"}";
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
    public void theSquareShowsTheOwnBottleOnTheCardAndTheOthersInTheList() throws Exception {
        ServiceLocator.INSTANCE.route("hisense://cynozo/squarefragment").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatSquareActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        ChatSquareActivity page = Robolectric.buildActivity(ChatSquareActivity.class, started).setup().get();

        PullLoadMoreRecyclerView feed = page.findViewById(R.id.recycler_view_feed);
        for (int i = 0; i < 50 && (feed == null || feed.getRecyclerView().getAdapter() == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            feed = page.findViewById(R.id.recycler_view_feed);
        }
        assertTrue(asked, asked.contains("/bottle/feeds?cursor=&forceTopItemId="));
        assertEquals("Me", ((TextView) page.findViewById(R.id.text_nickname)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_my_card).getVisibility());
        RecyclerView list = feed.getRecyclerView();
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("hello there", ((TextView) list.getChildAt(0).findViewById(R.id.text_content)).getText().toString());
    }
}
