package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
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
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/** The band's public fans list (hisense://social/super_team_public_fans): the band's fans, and those a name finds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class DrabeFenPublicFansTest {
    private HttpServer server;
    private String askedBand;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v1/band/", exchange -> {
            askedBand = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery();
            byte[] body = (exchange.getRequestURI().getPath().endsWith("/searchFans")
                    ? "{\"result\":1,\"data\":{\"userInfos\":[{\"id\":\"8\",\"nickname\":\"Cy\",\"followStatus\":3}]}}"
                    : "{\"result\":1,\"data\":{\"userInfos\":[{\"id\":\"7\",\"nickname\":\"Bo\",\"followStatus\":0},"
                            + "{\"id\":\"8\",\"nickname\":\"Cy\",\"followStatus\":3}],\"nextCursor\":\"-1\"}}")
                    .getBytes(StandardCharsets.UTF_8);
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

    /** Waits (real time, for the server's answer) until the list holds the given number of fans. */
    private static RecyclerView.Adapter<?> waitForRows(DrabeFenPublicFansListActivity page, int rows) throws Exception {
        RecyclerView list = ((PullLoadMoreRecyclerView) page.findViewById(R.id.list_fans)).getRecyclerView();
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() != rows; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return list.getAdapter();
    }

    @Test
    public void itsRouteShowsTheBandsFansAndASearchShowsTheOnesItFinds() throws Exception {
        ServiceLocator.INSTANCE.route("hisense://social/super_team_public_fans").putExtra("extra_band_id", "b1").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrabeFenPublicFansListActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        DrabeFenPublicFansListActivity page = Robolectric.buildActivity(DrabeFenPublicFansListActivity.class, started).setup().get();

        assertEquals(2, waitForRows(page, 2).getItemCount());
        assertTrue(askedBand, askedBand.contains("bandId=b1") && !askedBand.contains("keyword"));
        assertEquals(View.GONE, page.findViewById(R.id.tv_fans_empty).getVisibility());
        RecyclerView list = ((PullLoadMoreRecyclerView) page.findViewById(R.id.list_fans)).getRecyclerView();
        HomeTabTest.assertShows("the first fan row", list);
        // A fan not followed yet offers 关注; one who follows back is marked 互相关注.
        assertEquals("关注", ((TextView) list.getChildAt(0).findViewById(R.id.tv_invite)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_follow_status).getVisibility());

        // A name typed in the box is searched once the typing stops: the list holds what the search found.
        ((EditText) page.findViewById(R.id.edit_search)).setText(" Cy ");
        assertEquals(View.VISIBLE, page.findViewById(R.id.image_clear_search).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, waitForRows(page, 1).getItemCount());
        assertTrue(askedBand, askedBand.contains("bandId=b1") && askedBand.contains("keyword=Cy"));
    }
}
