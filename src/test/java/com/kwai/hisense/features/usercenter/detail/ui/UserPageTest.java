package com.kwai.hisense.features.usercenter.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.features.feed.main.trending.ui.TrendingDetailActivity;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import app.util6.ClickThrottle;

import app.service.api.NetworkClient;
import app.usercenter.UserProfileCache;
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
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** A user's page (UserCenterActivity): another user's, with the follow button, and the signed-in user's own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class UserPageTest {
    private HttpServer server;
    private final Queue<String> requests = new ConcurrentLinkedQueue<>();

    /** The server answers the profile of the user asked for ("0": the signed-in user 42), one work and one moment. */
    @Before
    public void serveProfiles() throws Exception {
        ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            exchange.getRequestBody().readAllBytes();
            String id = uri.contains("userId=0&") ? "42" : "u1";
            byte[] body = (uri.contains("/home/profile") ? "{\"result\":1,\"data\":{\"authorInfo\":{\"id\":\"" + id
                    + "\",\"nickname\":\"Singer\",\"followStatus\":0}}}"
                    : uri.contains("/getPublishVideos") || uri.contains("/getMoments") ? "{\"result\":1,\"data\":{\"feedInfos\":[{\"itemId\":\"f1\",\"summary\":\"song\","
                    + (uri.contains("/getMoments") ? "\"itemType\":23," : "")
                    + "\"authorInfo\":{\"id\":\"" + id + "\"}}],\"nextCursor\":\"-1\"}}"
                    : uri.contains("/action/follow") ? "{\"result\":1,\"data\":{\"userId\":\"u1\",\"followStatus\":1}}"
                    : "{\"result\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        UserInfoStore.getInstance().setUserId("42");
        UserProfileCache.getInstance().setUserId("42");
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        UserInfoStore.getInstance().setUserId("");
        UserProfileCache.getInstance().setUserId("");
        UserProfileCache.getInstance().profile = null;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void anotherUsersPageShowsTheirWorksAndItsFollowButtonFollowsThem() throws Exception {
        View page = open("u1");
        assertEquals(3, ((TabLayout) page.findViewById(R.id.tl_user_info_works)).getTabCount());
        RecyclerView works = page.findViewById(R.id.works_rv);
        for (int i = 0; i < 50 && (works.getAdapter() == null || works.getAdapter().getItemCount() == 0); i++) idle();
        assertEquals(1, works.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.tv_out_edit).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_more_action).getVisibility());

        View follow = page.findViewById(R.id.cl_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals("关注", ((TextView) follow.findViewById(R.id.follow_status_tv)).getText().toString());
        Thread.sleep(510);
        follow.performClick();
        for (int i = 0; i < 50 && follow.getVisibility() == View.VISIBLE; i++) idle();
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/action/follow")));
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals("已关注", ((TextView) page.findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    public void theSignedInUsersOwnPageHasEditInsteadOfFollowAndFiveTabs() throws Exception {
        View page = open("42");
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v4/home/profile?userId=0&")));
        assertEquals(5, ((TabLayout) page.findViewById(R.id.tl_user_info_works)).getTabCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_out_edit).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_more_action).getVisibility());
        assertEquals(View.GONE, ((View) page.findViewById(R.id.cl_follow).getParent()).getVisibility());
        // The chest entry's answer (here one without a box, as the server may send) is shown: its tip image too.
        View tips = page.findViewById(R.id.vw_gold_tip).findViewById(R.id.image_tips);
        for (int i = 0; i < 50 && tips.getVisibility() != View.VISIBLE; i++) idle();
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/task/center/entrance")));
        assertEquals(View.VISIBLE, tips.getVisibility());
    }

    /** The chest entry, its view made anew (its fragment detached and attached again), shows the answer in the new view. */
    @Test
    public void theChestEntryShowsItsAnswerInAViewMadeAnew() throws Exception {
        View page = open("42");
        View tips = page.findViewById(R.id.vw_gold_tip).findViewById(R.id.image_tips);
        for (int i = 0; i < 50 && tips.getVisibility() != View.VISIBLE; i++) idle();
        assertEquals(View.VISIBLE, tips.getVisibility());
        FragmentManager fm = FragmentManager.findFragment(page).getChildFragmentManager();
        Fragment chest = fm.findFragmentByTag("ChestEntryTipsFragment");
        fm.beginTransaction().detach(chest).commitNow();
        fm.beginTransaction().attach(chest).commitNow();
        idle();
        View newTips = chest.requireView().findViewById(R.id.image_tips);
        assertTrue(newTips != tips);
        assertEquals(View.VISIBLE, newTips.getVisibility());
    }

    /** The header, its view made anew (its fragment detached and attached again), still shows the user's counts. */
    @Test
    public void theHeaderShowsItsCountsInAViewMadeAnew() throws Exception {
        View page = open("u1");
        FragmentManager fm = FragmentManager.findFragment(page).getChildFragmentManager();
        Fragment header = fm.findFragmentById(R.id.fl_user_info_container);
        fm.beginTransaction().detach(header).commitNow();
        fm.beginTransaction().attach(header).commitNow();
        idle();
        assertEquals("收到 0 个弹幕 · 0 次点赞 · 0 个礼物",
                ((TextView) header.requireView().findViewById(R.id.text_count_info)).getText().toString());
    }

    /** 动态's comment button opens the moment's detail, which takes the comment info the card hands it. */
    @Test
    public void aMomentsCommentButtonOpensItsDetailToComment() throws Exception {
        View page = open("u1");
        ((TabLayout) page.findViewById(R.id.tl_user_info_works)).getTabAt(0).select();
        RecyclerView moments = ((PullLoadMoreRecyclerView) page.findViewById(R.id.feed_rv)).getRecyclerView();
        for (int i = 0; i < 50 && moments.getChildCount() == 0; i++) idle();
        ClickThrottle.lastClickTime = 0;
        moments.getChildAt(0).findViewById(R.id.iv_comment).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrendingDetailActivity.class.getName(), started.getComponent().getClassName());
        TrendingDetailActivity detail = Robolectric.buildActivity(TrendingDetailActivity.class, started).setup().get();
        assertTrue(detail.getViewModel().getCommentOperable());
    }

    /** The page for the user, once its profile has been answered (the answer comes back on the main thread). */
    private static View open(String userId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("userId", userId);
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.text_title_user_name);
        for (int i = 0; i < 50 && name.getText().length() == 0; i++) idle();
        assertEquals("Singer", name.getText().toString());
        return activity.userFragment.requireView();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
