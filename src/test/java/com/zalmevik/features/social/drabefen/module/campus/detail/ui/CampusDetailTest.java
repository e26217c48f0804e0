package com.zalmevik.features.social.drabefen.module.campus.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;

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
import java.util.ArrayList;
import java.util.List;

import analytics.tracker.RetrofitClientManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

/**
 * A user's campus tag opens hisense://social/campus_detail: the school's head, its notice board and its feed tabs
 * (hot, new, then the school's activities), the hot tab listing the school's works.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class CampusDetailTest {
    private HttpServer server;
    private final List<String> asked = new ArrayList<>();

    @Before
    public void start() throws Exception {
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v1/school/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            synchronized (asked) {
                asked.add(uri);
            }
            String data = uri.startsWith("/hey-server/api/v1/school/getInfo")
                    ? "{\"schoolId\":\"s1\",\"name\":\"北大\",\"memberCnt\":12,\"introduction\":\"好好学习\",\"role\":1,"
                    + "\"selfInfo\":{\"member\":true},\"activityTabs\":[{\"activityId\":5,\"activityName\":\"迎新\"}]}"
                    : uri.startsWith("/hey-server/api/v1/school/feed/hot")
                    ? "{\"feedInfos\":[{\"itemId\":\"f1\",\"caption\":\"晨读\"}],\"nextCursor\":\"-1\"}"
                    : "{\"feedInfos\":[],\"nextCursor\":\"-1\"}";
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
    @Config(qualifiers = "w360dp-h780dp")
    public void theCampusTagsRouteShowsTheSchoolItsNoticeAndItsWorks() throws Exception {
        ServiceLocator.INSTANCE.route("hisense://social/campus_detail").putExtra("extra_id", "s1")
                .putExtra("extra_is_scroll_feed", "0").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CampusDetailActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        CampusDetailActivity page = Robolectric.buildActivity(CampusDetailActivity.class, started).setup().get();

        TabLayout tabs = null;
        RecyclerView works = null;
        for (int i = 0; i < 50 && (works == null || works.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            tabs = page.findViewById(R.id.tab_layout);
            works = page.findViewById(R.id.works_rv);
        }
        assertEquals("北大", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("12名校友", ((TextView) page.findViewById(R.id.tv_member_count)).getText().toString());
        // A member sees the quit button, and the notice's editor (role 1) its edit icon.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_quit).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_join).getVisibility());
        assertEquals("好好学习", ((TextView) page.findViewById(R.id.tv_notice_content)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_edit_notice).getVisibility());
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, works.getAdapter().getItemCount());
        com.kwai.sun.hisense.ui.feed.HomeTabTest.assertShows("the school's first work", works);
        synchronized (asked) {
            assertTrue(asked.toString(), asked.stream().anyMatch(uri -> uri.startsWith("/hey-server/api/v1/school/feed/hot?schoolId=s1&cursor=&")));
        }
    }
}
