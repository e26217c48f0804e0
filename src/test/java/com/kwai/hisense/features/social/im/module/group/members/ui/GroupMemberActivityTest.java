package com.kwai.hisense.features.social.im.module.group.members.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.tracker.RetrofitClientManager;
import com.kwai.hisense.features.social.im.module.group.detail.ui.TeamChatGroupActivity;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/** The group's member row (on its detail screen) opens the member list: the owner's section, then the members. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class GroupMemberActivityTest {
    private HttpServer server;

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theMemberRowOpensTheGroupsMembersWithTheOwnerFirst() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            byte[] body = (uri.startsWith("/hey-server/api/v2/im/group/members?groupId=g7")
                    ? "{\"result\":1,\"data\":{\"memberCnt\":3,\"nextCursor\":\"-1\",\"admin\":{\"userId\":\"u1\",\"nickName\":\"Ann\"},"
                    + "\"users\":[{\"userId\":\"u2\",\"nickName\":\"Bob\",\"followStatus\":0},"
                    + "{\"userId\":\"u3\",\"nickName\":\"Cat\",\"followStatus\":1}]}}"
                    : uri.startsWith("/hey-server/api/v2/im/group/info")
                    ? "{\"result\":1,\"data\":{\"name\":\"合唱团\",\"memberCnt\":3,\"maxMemberCnt\":50,\"visitorRole\":1}}"
                    : "{\"result\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");

        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.INSTANCE.route("hisense://social/im/chat_group_detail").putExtra("group_id", "g7").start(top);
        ActivityController<TeamChatGroupActivity> detail = Robolectric.buildActivity(TeamChatGroupActivity.class, next());
        detail.get().setTheme(R.style.AppTheme);
        TeamChatGroupActivity group = detail.setup().get();
        TextView count = group.findViewById(R.id.tv_team_user_count);
        waitFor(() -> count.getText().length() > 0);
        ((View) count.getParent()).performClick();

        Intent started = next();
        assertNotNull("not in the manifest", group.getPackageManager().resolveActivity(started, 0));
        ActivityController<GroupMemberActivity> screen = Robolectric.buildActivity(GroupMemberActivity.class, started);
        screen.get().setTheme(R.style.AppTheme);
        GroupMemberActivity members = screen.setup().get();
        RecyclerView list = members.getRecyclerViewMemberList();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("群成员(3)", ((TextView) members.findViewById(R.id.nav_mid_tv)).getText().toString());
        HomeTabTest.assertShows("the owner's row", list);
        View owner = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("群主", ((TextView) owner.findViewById(R.id.tv_title_top)).getText().toString());
        assertEquals("Ann", ((TextView) owner.findViewById(R.id.text_leader_nickname)).getText().toString());
        View bob = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Bob", ((TextView) bob.findViewById(R.id.text_nickname)).getText().toString());
        assertEquals("关注", ((TextView) bob.findViewById(R.id.text_follow)).getText().toString());
        // A member the user already follows shows no follow button.
        View cat = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.GONE, cat.findViewById(R.id.text_follow).getVisibility());
    }

    private static Intent next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.getAsBoolean());
    }
}
