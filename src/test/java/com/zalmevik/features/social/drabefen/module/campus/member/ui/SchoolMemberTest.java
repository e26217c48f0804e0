package com.zalmevik.features.social.drabefen.module.campus.member.ui;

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
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/**
 * A school-bound chat group's member entry (ChatGroupMembersFragment) opens hisense://social/school_member: the
 * school's leaders in the head row, then its members, and the member count in the title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class SchoolMemberTest {
    private HttpServer server;
    private String asked;

    @Before
    public void start() throws Exception {
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v1/school/", exchange -> {
            asked = exchange.getRequestURI().toString();
            byte[] body = ("{\"result\":1,\"data\":{\"leaders\":[{\"userId\":\"u1\",\"nickName\":\"Ann\"}],"
                    + "\"users\":[{\"userId\":\"u2\",\"nickName\":\"Bob\",\"onlineInfo\":\"3天未活跃\"},"
                    + "{\"userId\":\"u3\",\"nickName\":\"Cy\",\"onlineInfo\":\"今日活跃\"}],\"nextCursor\":\"-1\",\"memberCnt\":3}}")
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

    @Test
    public void theGroupsSchoolMemberPageShowsLeadersMembersAndTheCount() throws Exception {
        ServiceLocator.INSTANCE.route("hisense://social/school_member").putExtra("extra_id", "7")
                .putExtra("extra_group_id", "g1").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SchoolMemberActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        SchoolMemberActivity page = Robolectric.buildActivity(SchoolMemberActivity.class, started).setup().get();

        RecyclerView list = ((PullLoadMoreRecyclerView) page.findViewById(R.id.recycler_view_member_list)).getRecyclerView();
        for (int i = 0; i < 50 && list.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(asked, asked.startsWith("/hey-server/api/v1/school/members?schoolId=7&imGroupId=g1"));
        assertEquals("群友列表(3)", ((TextView) page.findViewById(R.id.nav_mid_tv)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        HomeTabTest.assertShows("the member list's head row", list);
        // The head row holds the leaders; the rows below it are the members.
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.text_leader_nickname)).getText().toString());
        assertEquals("Bob", ((TextView) list.getChildAt(1).findViewById(R.id.text_nickname)).getText().toString());
        assertEquals("3天未活跃", ((TextView) list.getChildAt(1).findViewById(R.id.text_active_day_count)).getText().toString());
    }
}
