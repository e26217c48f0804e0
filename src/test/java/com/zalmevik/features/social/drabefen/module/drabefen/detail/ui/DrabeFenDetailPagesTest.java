package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui.DrabeFenDetailV2Activity;
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui.DrabeFenSignInSuccessDialog;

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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import analytics.tracker.RetrofitClientManager;
import app.usercenter.UserProfileCache;
import com.google.gson.Gson;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import org.robolectric.shadows.ShadowToast;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * A band's page (hisense://social/super_team_detail) holds its join row (the chat group and the join button) and the
 * members / works / posts pager, the members tab listing the server's members, its notice, reward tasks and rooms (a
 * room opens on a tap); the new page holds the same join row and its notice and level cards, a member's task tab (first,
 * with the sign-in card) and more menu, and the invite bar; the sign-in gift dialog shows over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"}, qualifiers = "w360dp-h780dp")
public class DrabeFenDetailPagesTest {
    private HttpServer server;
    /** The band's answer names the viewer a member (the task tab and the sign-in card are theirs). */
    private volatile boolean member;
    private volatile boolean captain;
    private final List<String> signIns = new CopyOnWriteArrayList<>();
    /** The band's join status (5: the viewer was invited) and the band calls posted ("path body"). */
    private volatile int joinStatus;
    private final List<String> posts = new CopyOnWriteArrayList<>();
    private volatile String accepted = "";
    /** The band's first room comes with a null RTC token. */
    private volatile boolean noToken;

    @Before
    public void start() throws Exception {
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v3/band/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if ("POST".equals(exchange.getRequestMethod())) {
                posts.add(exchange.getRequestURI().getPath() + " " + body);
                // An accepted invite makes the viewer a member.
                member |= uri.startsWith("/hey-server/api/v3/band/invite/accept");
            }
            if (uri.startsWith("/hey-server/api/v3/band/invite/accept")) {
                accepted = body;
            }
            String data = uri.startsWith("/hey-server/api/v3/band/getBandInfo?bandId=b5")
                    ? "{\"bandId\":\"b5\",\"name\":\"星河天团\",\"fansCnt\":8,\"joinStatus\":" + (accepted.isEmpty() ? 5 : 0)
                    + ",\"selfInfo\":{\"member\":" + !accepted.isEmpty() + "}}"
                    : uri.startsWith("/hey-server/api/v3/band/getBandInfo?bandId=b7")
                    ? "{\"bandId\":\"b7\",\"name\":\"月光天团\",\"memberCnt\":\"5\",\"fansCnt\":12,\"tags\":[\"唱歌\"],"
                    + "\"selfInfo\":{\"member\":true,\"captain\":true,\"userId\":\"u1\",\"nickName\":\"阿星\"},"
                    + "\"extInfo\":{\"totalTaskExp\":100,\"finishedExp\":60},"
                    + "\"toolInfo\":{\"toolList\":[{\"id\":\"t1\",\"status\":0,\"name\":\"招募卡\",\"text\":\"自动邀请新人\"}]}}"
                    : uri.startsWith("/hey-server/api/v3/band/getBandInfo")
                    ? "{\"bandId\":\"b9\",\"name\":\"星光天团\",\"memberCnt\":\"2\",\"bandNo\":\"10086\",\"joinStatus\":" + joinStatus + ",\"autoPass\":true,"
                    + "\"relationTag\":\"同城\",\"imGroupInfo\":{\"chatStatus\":1,\"memberCnt\":\"88\"},"
                    + "\"selfInfo\":{\"member\":" + member + ",\"captain\":" + captain + ",\"todayPoints\":15},\"introduction\":\"周末一起唱\","
                    + "\"levelInfo\":{\"level\":3,\"levelColor\":\"FF5A5F\",\"levelBackColor\":\"FFF0F0\","
                    + "\"levelTextColor\":\"#333333\",\"levelColorF\":\"#FFE0E0\",\"levelColorT\":\"#FFC0C0\","
                    + "\"accumulatedPoints\":320,\"requiredPoints\":500},"
                    + "\"packTasks\":[{\"taskType\":1,\"summary\":\"分享\",\"targetCnt\":3,\"finishedCnt\":3,\"buttonGray\":true},"
                    + "{\"taskType\":2,\"summary\":\"唱歌\",\"targetCnt\":5,\"finishedCnt\":1,\"buttonText\":\"去完成\",\"rewardCoins\":10}],"
                    + "\"roomInfo\":[{\"room\":{\"roomId\":\"r1\",\"title\":\"夜歌房\"," + (noToken ? "\"rtcToken\":null," : "\"rtcToken\":\"t1\",") + "\"owner\":{\"userId\":\"o1\"}}},"
                    + "{\"room\":{\"roomId\":\"r2\",\"title\":\"晨歌房\",\"rtcToken\":\"t2\",\"owner\":{\"userId\":\"o2\"}}}]}"
                    : uri.startsWith("/hey-server/api/v3/band/getBandMembers?bandId=b9")
                    ? "{\"list\":[{\"userId\":\"u1\",\"nickName\":\"阿星\",\"captain\":true},{\"userId\":\"u2\",\"nickName\":\"小光\"}],"
                    + "\"nextCursor\":\"-1\",\"memberCnt\":2}"
                    : uri.startsWith("/hey-server/api/v3/band/level/tasks?bandId=b9")
                    ? "{\"taskGroups\":[{\"groupName\":\"每日\",\"tasks\":[{\"taskType\":1,\"summary\":\"分享\",\"targetCnt\":3,"
                    + "\"finishedCnt\":3,\"buttonText\":\"已完成\",\"buttonGray\":true},{\"taskType\":2,\"summary\":\"唱歌\","
                    + "\"targetCnt\":5,\"finishedCnt\":1,\"buttonText\":\"去完成\"}]}]}"
                    : "{}";
            answer(exchange, data);
        });
        // The sign-in page (signed once a sign-in came in) and the sign-in itself, whose bodies are kept.
        server.createContext("/hey-server/api/v1/band/signIn", exchange -> {
            if ("POST".equals(exchange.getRequestMethod())) {
                signIns.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                answer(exchange, "{}");
                return;
            }
            answer(exchange, "{\"titleText\":\"连续签到\",\"subTitleText\":\"" + (signIns.isEmpty() ? "已签0天" : "今天已签过")
                    + "\",\"todaySigned\":" + !signIns.isEmpty() + ",\"todayIndex\":1,\"currentSignDays\":0,"
                    + "\"rewardList\":[{\"day\":1,\"topText\":\"第1天\",\"rewardInfo\":{\"giftId\":5,\"name\":\"星光礼物\","
                    + "\"validDays\":7,\"amount\":1}}]}");
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void answer(com.sun.net.httpserver.HttpExchange exchange, String data) throws java.io.IOException {
        byte[] body = ("{\"result\":1,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @After
    public void dropApplication() throws Exception {
        UserProfileCache.getInstance().profile = null;
        server.stop(0);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theBandPageShowsItsJoinRowAndListsItsMembers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabeFenDetailActivity.class)
                .putExtra(DrabeFenDetailActivity.EXTRA_ID, "b9").putExtra(DrabeFenDetailActivity.EXTRA_FROM, "test");
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        DrabeFenDetailActivity page = Robolectric.buildActivity(DrabeFenDetailActivity.class, intent).setup().get();
        RecyclerView members = waitForMembers(page);

        View join = page.findViewById(R.id.layout_join_info);
        assertEquals("加入天团", ((TextView) join.findViewById(R.id.tv_join_state)).getText().toString());
        // The group row is titled with the band's name.
        assertEquals("星光天团", ((TextView) join.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals("88", ((TextView) join.findViewById(R.id.tv_group_count)).getText().toString());
        // An open group chat (chatStatus 1) shows its pop.
        assertEquals(View.VISIBLE, join.findViewById(R.id.ic_team_group_pop).getVisibility());
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(2, members.getAdapter().getItemCount());
        // At rest the header shows the band's name, none of its parents faded out; the follow button has its word.
        View name = page.findViewById(R.id.tv_title);
        assertEquals("星光天团", ((TextView) name).getText().toString());
        HomeTabTest.assertShows("the band's name", name);
        for (View v = name; v.getParent() instanceof View; v = (View) v.getParent()) {
            assertTrue("a parent of the band's name is faded out", v.getAlpha() > 0);
        }
        assertEquals("关注天团", text(page, R.id.tv_follow_team));
        // The header scrolls away over the band's pages; then the first member shows, under the faded-in title bar.
        ((AppBarLayout) page.findViewById(R.id.abl_team_info)).setExpanded(false, false);
        HomeTabTest.assertShows("the band's first member", members);
        assertEquals(1f, page.findViewById(R.id.ctl_team_title).getAlpha(), 0f);
        // A non-member sees no sort bar (only a captain or vice captain sorts the members).
        assertEquals(View.GONE, page.findViewById(R.id.ll_sort).getVisibility());

        // The follow guide over the page (the band follow switch is on by default) closes on its confirm button.
        DrabeFenFollowGuideDialogFragment.Companion.show(page);
        idle();
        androidx.fragment.app.DialogFragment guide = (androidx.fragment.app.DialogFragment)
                page.getSupportFragmentManager().findFragmentByTag("DrabeFenFollowGuideDialogFragment");
        assertNotNull(guide);
        guide.requireView().findViewById(R.id.tv_follow_guide_confirm).performClick();
        idle();
        assertEquals(null, page.getSupportFragmentManager().findFragmentByTag("DrabeFenFollowGuideDialogFragment"));
    }

    @Test
    public void theBandPageShowsItsNoticeTasksAndRoomsAndARoomOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabeFenDetailActivity.class)
                .putExtra(DrabeFenDetailActivity.EXTRA_ID, "b9");
        DrabeFenDetailActivity page = Robolectric.buildActivity(DrabeFenDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && "".equals(text(page, R.id.tv_title_task_count)); i++) {
            idle();
        }
        // A non-member reads the whole notice, with no toggle.
        assertEquals("周末一起唱", text(page, R.id.tv_notice_content));
        assertEquals(View.GONE, page.findViewById(R.id.tv_notice_toggle).getVisibility());
        // The pager opens on the first unfinished task (the second of two).
        assertEquals("2/2", text(page, R.id.tv_title_task_count));
        androidx.viewpager.widget.ViewPager tasks = page.findViewById(R.id.page_task);
        assertEquals(1, tasks.getCurrentItem());
        // The band's two rooms are listed (more may follow: no footer), and tapping one opens it.
        RecyclerView rooms = page.findViewById(R.id.rv_list_room);
        assertEquals(2, rooms.getAdapter().getItemCount());
        HomeTabTest.assertShows("the band's first room", rooms);
        rooms.getChildAt(0).findViewById(R.id.image_bg).performClick();
        idle();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("r1", opened.getStringExtra("KEY_LIVE_ROOM_ID"));
        for (int i = 0; i < 5; i++) {
            idle();
        }
    }

    @Test
    public void aRoomWithoutAnRtcTokenStillOpens() throws Exception {
        noToken = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabeFenDetailActivity.class)
                .putExtra(DrabeFenDetailActivity.EXTRA_ID, "b9");
        DrabeFenDetailActivity page = Robolectric.buildActivity(DrabeFenDetailActivity.class, intent).setup().get();
        RecyclerView rooms = page.findViewById(R.id.rv_list_room);
        for (int i = 0; i < 50 && (rooms.getAdapter() == null || rooms.getAdapter().getItemCount() == 0); i++) {
            idle();
        }
        HomeTabTest.assertShows("the band's first room", rooms);
        rooms.getChildAt(0).findViewById(R.id.image_bg).performClick();
        idle();
        assertEquals("r1", shadowOf(page).getNextStartedActivity().getStringExtra("KEY_LIVE_ROOM_ID"));
    }

    @Test
    public void aShorterTaskListKeepsNoPageOfTheOldOne() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = new androidx.viewpager.widget.ViewPager(host);
        host.setContentView(pager);
        com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list.DrabeFenTaskPagerAdapter adapter =
                new com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list.DrabeFenTaskPagerAdapter();
        List<String> clicked = new CopyOnWriteArrayList<>();
        adapter.setPageItemClickListener(task -> clicked.add(task.getSummary()));
        pager.setAdapter(adapter);
        adapter.setTasks(java.util.Arrays.asList(task("分享"), task("唱歌")));
        idle();
        assertEquals(2, pager.getChildCount());
        adapter.setTasks(java.util.Collections.singletonList(task("签到")));
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertEquals(java.util.Collections.singletonList("签到"), clicked);
    }

    private static com.zalmevik.framework.common.model.userinfo.GoldRewardTask task(String summary) {
        com.zalmevik.framework.common.model.userinfo.GoldRewardTask task = new com.zalmevik.framework.common.model.userinfo.GoldRewardTask();
        task.setSummary(summary);
        return task;
    }

    @Test
    public void aCaptainSeesTasksAndTheRecruitCardAndDissolvesTheBandFromTheMoreMenu() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabeFenDetailActivity.class)
                .putExtra(DrabeFenDetailActivity.EXTRA_ID, "b7");
        DrabeFenDetailActivity page = Robolectric.buildActivity(DrabeFenDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && "".equals(text(page, R.id.tv_tool_name)); i++) {
            idle();
        }
        assertEquals("40积分待领取", text(page, R.id.tv_task_get));
        assertEquals("粉丝12", text(page, R.id.tv_recruit_count));
        assertEquals("自动邀请新人", text(page, R.id.tv_content));
        // The recruit card's tool turns on at the server and then shows as in use.
        assertEquals("立即使用", text(page, R.id.tv_use_tool));
        page.findViewById(R.id.tv_use_tool).performClick();
        for (int i = 0; i < 30 && !"使用中".equals(text(page, R.id.tv_use_tool)); i++) {
            idle();
        }
        assertEquals("使用中", text(page, R.id.tv_use_tool));
        // The recruit radar opens the band's invite feed: the works feed, data type 5, under the band's name.
        page.findViewById(R.id.radar).performClick();
        Intent feed = shadowOf(page).getNextStartedActivity();
        assertEquals(com.zalmevik.features.feed.main.userwork.ui.UserWorkFeedActivity.class.getName(),
                feed.getComponent().getClassName());
        assertEquals(5, feed.getIntExtra("from_data_type", 0));
        assertEquals("月光天团", feed.getStringExtra("feed_band_name"));
        assertEquals("1", feed.getStringExtra("show_invite_btn"));
        // The more menu's 分享 opens the share sheet (QQ stands installed) for the band.
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        app.util6.ClickThrottle.lastClickTime = 0;
        page.findViewById(R.id.iv_more_action).performClick();
        android.widget.ListView menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            if ("分享".equals(((TextView) item.findViewById(R.id.tv_title)).getText().toString())) item.performClick();
        }
        idle();
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(com.kwai.sun.hisense.util.dialog.ShareBottomDialog.class, share.getClass());
        share.dismiss();
        // The more menu offers a captain the invite, edit, share and dissolve items; dissolving asks first.
        page.findViewById(R.id.iv_more_action).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView items = sheet.findViewById(R.id.dialog_list);
        StringBuilder titles = new StringBuilder();
        View dissolve = null;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View item = items.getAdapter().getView(i, null, items);
            String title = ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
            titles.append(title).append(' ');
            if ("解散我的团".equals(title)) dissolve = item;
        }
        assertEquals("邀请加团 编辑资料 分享 解散我的团 ", titles.toString());
        // The menu's throttle (wall clock, shared) still holds the share tap or an earlier test's.
        app.util6.ClickThrottle.lastClickTime = 0;
        dissolve.performClick();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialog_positive_button).performClick();
        for (int i = 0; i < 30 && !page.isFinishing(); i++) {
            idle();
        }
        assertEquals(true, page.isFinishing());
    }

    @Test
    public void anInvitedUserOpensTheFansListAndAcceptsTheInvite() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabeFenDetailActivity.class)
                .putExtra(DrabeFenDetailActivity.EXTRA_ID, "b5").putExtra(DrabeFenDetailActivity.EXTRA_INVITE_ID, "i1");
        DrabeFenDetailActivity page = Robolectric.buildActivity(DrabeFenDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && "".equals(text(page, R.id.tv_recruit_count)); i++) {
            idle();
        }
        // The fans count opens the band's public fans list.
        assertEquals("粉丝8", text(page, R.id.tv_recruit_count));
        page.findViewById(R.id.tv_recruit_count).performClick();
        assertEquals(DrabeFenPublicFansListActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // An invite shows its bar instead of the join button; accepting sends the invite and the page reloads as a member.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_invite_team).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_apply_join).getVisibility());
        page.findViewById(R.id.tv_accept_invite_team).performClick();
        for (int i = 0; i < 50 && page.findViewById(R.id.fl_user_info).getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(true, accepted.contains("\"inviteId\":\"i1\""));
        assertEquals(View.GONE, page.findViewById(R.id.ll_invite_team).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_user_info).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theNewBandPageShowsTheJoinRowAndItsInfo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabeFenDetailV2Activity.class)
                .putExtra("extra_id", "b9");
        DrabeFenDetailV2Activity page = Robolectric.buildActivity(DrabeFenDetailV2Activity.class, intent).setup().get();
        for (int i = 0; i < 50 && "".equals(text(page, R.id.tv_group_count)); i++) {
            idle();
        }
        assertEquals("星光天团", text(page, R.id.tv_group_name));
        assertEquals("同城", text(page, R.id.tv_group_state));
        assertEquals("加入天团", text(page, R.id.tv_join_state));
        // Its info part: the notice (whole, for a non-member) and the level card with the points still wanted.
        assertEquals("周末一起唱", text(page, R.id.tv_announcement_content));
        assertEquals("Lv.3", text(page, R.id.tv_level));
        assertEquals("还差180积分可升级", text(page, R.id.tv_upgrade_tip));
        // A non-member sees no group chat card; the band's chat group puts the join row in place of the join button.
        assertEquals(View.GONE, page.findViewById(R.id.card_team_chat).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_join_info).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.text_apply_join).getVisibility());
        // A tap on the band's number copies it; the fans count opens the band's fans.
        app.util6.ClickThrottle.lastClickTime = 0;
        page.findViewById(R.id.text_team_id).performClick();
        assertEquals("10086", ((android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        page.findViewById(R.id.layout_user_count).performClick();
        assertEquals(DrabeFenPublicFansListActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Its tabs: a non-member gets no task tab (members, works, dynamic), and the members tab lists the server's members.
        RecyclerView members = waitForMembers(page);
        assertEquals(3, ((TabLayout) page.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(2, members.getAdapter().getItemCount());
        com.kwai.sun.hisense.ui.feed.HomeTabTest.assertShows("the band's first member", members);
    }

    @Test
    public void aMemberGetsTheTaskTabFirstAndSignsInOnce() throws Exception {
        member = true;
        // The task tab loads the sign-in card with the tasks when the "bandSignInEnabled" switch is on.
        UserProfileCache.getInstance().profile =
                new Gson().fromJson("{\"userInfo\":{\"abConfig\":{\"bandSignInEnabled\":true}}}", ProfileResponse.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabeFenDetailV2Activity.class)
                .putExtra("extra_id", "b9");
        // The invite tip shows once a band on a device (kept in the preferences that outlive a test).
        app.prefs2.AppPreferences.getInstance().putString("KEY_MEMBER_GUIDE_TIP_SHOWN_b9", "");
        org.robolectric.android.controller.ActivityController<DrabeFenDetailV2Activity> opening =
                Robolectric.buildActivity(DrabeFenDetailV2Activity.class, intent).create();
        DrabeFenDetailV2Activity page = opening.get();
        android.view.ViewGroup content = page.findViewById(android.R.id.content);
        List<View> tips = new java.util.ArrayList<>();
        content.setOnHierarchyChangeListener(new android.view.ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { if (child instanceof android.widget.LinearLayout) tips.add(child); }
            @Override public void onChildViewRemoved(View parent, View child) { }
        });
        opening.start().postCreate(null).resume().visible();
        RecyclerView tasks = null;
        for (int i = 0; i < 50 && (tasks == null || tasks.getAdapter().getItemCount() < 3); i++) {
            idle();
            tasks = page.findViewById(R.id.recycler_view);
        }
        // A plain member gets the invite tip once, at the content's right edge under the more button, for three seconds.
        assertEquals(1, tips.size());
        View tip = tips.get(0);
        assertEquals("戳这里可邀好友入团哦", ((TextView) ((android.view.ViewGroup) tip).getChildAt(1)).getText().toString());
        float density = page.getResources().getDisplayMetrics().density;
        assertEquals(content.getWidth() - (int) (7 * density) - (int) (152 * density),
                ((android.widget.FrameLayout.LayoutParams) tip.getLayoutParams()).leftMargin);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, tip.getParent());
        // A member has four tabs, the task tab first and shown, with today's points.
        assertEquals(4, ((TabLayout) page.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("今日积分：15", text(page, R.id.today_points));
        // The sign-in card on top, then the tasks, the unfinished one before the finished one.
        assertEquals(3, tasks.getAdapter().getItemCount());
        tasks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tasks.layout(0, 0, 1080, 1920);
        View card = tasks.getChildAt(0);
        assertEquals("连续签到", ((TextView) card.findViewById(R.id.tv_sign_title)).getText().toString());
        assertEquals("唱歌 (1/5)", ((TextView) tasks.getChildAt(1).findViewById(R.id.tv_task_title)).getText().toString());

        // A tap signs in for today's day and tells what was given.
        card.findViewById(R.id.tv_sign_in).performClick();
        for (int i = 0; i < 50 && signIns.isEmpty(); i++) {
            idle();
        }
        assertEquals(List.of("{\"clientSignDays\":1}"), signIns);
        for (int i = 0; i < 50 && !"已签到".equals(signInButtonText(tasks)); i++) {
            idle();
            tasks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            tasks.layout(0, 0, 1080, 1920);
        }
        assertEquals("签到成功，星光礼物（7日）已发放至背包", toastText());
        // Signed today: a second tap only repeats the card's subtitle and posts nothing.
        assertEquals("已签到", signInButtonText(tasks));
        tasks.getChildAt(0).findViewById(R.id.tv_sign_in).performClick();
        idle();
        assertEquals("今天已签过", toastText());
        assertEquals(1, signIns.size());

        // A plain member's more menu offers leaving; confirmed, the band is left and the page closes.
        page.findViewById(R.id.image_more_action).performClick();
        android.widget.ListView items = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        assertEquals(1, items.getAdapter().getCount());
        View leave = items.getAdapter().getView(0, null, items);
        assertEquals("退团", ((TextView) leave.findViewById(R.id.tv_title)).getText().toString());
        leave.performClick();
        ((com.zalmevik.framework.common.ui.util.dialog.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getBuilder().positiveButton.performClick();
        for (int i = 0; i < 50 && !page.isFinishing(); i++) {
            idle();
        }
        assertEquals(String.join("\n", posts), true, String.join("\n", posts).contains("/hey-server/api/v3/band/quitBand {\"bandId\":\"b9\"}"));
        assertEquals(true, page.isFinishing());
        assertEquals("已退出天团", toastText());
    }

    @Test
    public void aCaptainChangesTheBackgroundFromTheMoreMenu() throws Exception {
        member = true;
        captain = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabeFenDetailV2Activity.class)
                .putExtra("extra_id", "b9");
        DrabeFenDetailV2Activity page = Robolectric.buildActivity(DrabeFenDetailV2Activity.class, intent).setup().get();
        for (int i = 0; i < 50 && "".equals(text(page, R.id.text_team_title)); i++) {
            idle();
        }
        // The captain's tag row offers adding a tag.
        android.view.ViewGroup tags = page.findViewById(R.id.recyclerView).findViewById(R.id.view_content);
        assertEquals("添加团标签", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_find_sen_friends_tag)).getText().toString());
        // A captain may change the background, edit the band or dismiss it; the first opens the band's album.
        page.findViewById(R.id.image_more_action).performClick();
        android.widget.ListView items = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        assertEquals(3, items.getAdapter().getCount());
        assertEquals("解散我的团", ((TextView) items.getAdapter().getView(2, null, items).findViewById(R.id.tv_title)).getText().toString());
        items.getAdapter().getView(0, null, items).performClick();
        idle();
        Intent album = shadowOf(page).getNextStartedActivity();
        assertEquals("com.zalmevik.features.social.drabefen.module.drabefen.album.ui.DrabeFenAlbumActivity", album.getComponent().getClassName());
        assertEquals("b9", album.getStringExtra("band_id"));
        for (int i = 0; i < 5; i++) {
            idle();
        }
    }

    @Test
    public void anInvitedViewerAcceptsTheBandsInvite() throws Exception {
        joinStatus = 5;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabeFenDetailV2Activity.class)
                .putExtra("extra_id", "b9").putExtra("invite_id", "i7");
        DrabeFenDetailV2Activity page = Robolectric.buildActivity(DrabeFenDetailV2Activity.class, intent).setup().get();
        for (int i = 0; i < 50 && page.findViewById(R.id.ll_invite_team).getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        // The invite bar stands in place of the bottom actions; accepting answers the invite and hides it.
        assertEquals(View.GONE, page.findViewById(R.id.layout_bottom_action).getVisibility());
        page.findViewById(R.id.tv_accept_invite_team).performClick();
        for (int i = 0; i < 50 && page.findViewById(R.id.ll_invite_team).getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.GONE, page.findViewById(R.id.ll_invite_team).getVisibility());
        assertEquals(String.join("\n", posts), true, posts.stream().anyMatch(p -> p.startsWith("/hey-server/api/v3/band/invite/accept ")
                && p.contains("\"inviteId\":\"i7\"")));
        // The reload makes the viewer a member: the tabs are rebuilt with the task tab (its load ends before the test).
        for (int i = 0; i < 50 && ((TabLayout) page.findViewById(R.id.tab_layout)).getTabCount() != 4; i++) {
            idle();
        }
        for (int i = 0; i < 5; i++) {
            idle();
        }
    }

    private static String signInButtonText(RecyclerView tasks) {
        View card = tasks.getChildAt(0);
        TextView button = card == null ? null : card.findViewById(R.id.tv_sign_in);
        return button == null ? "" : button.getText().toString();
    }

    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theSignInGiftDialogTellsWhatWasGivenAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabeFenDetailV2Activity.class)
                .putExtra("extra_id", "b9");
        DrabeFenDetailV2Activity page = Robolectric.buildActivity(DrabeFenDetailV2Activity.class, intent).setup().get();
        DrabeFenSignInSuccessDialog.Companion.show(page, "星光礼物", 7, null, 100, 2);
        idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                page.getSupportFragmentManager().findFragmentByTag(DrabeFenSignInSuccessDialog.TAG);
        assertNotNull(dialog);
        assertEquals("星光礼物（7天）*2 已发放至背包",
                ((TextView) dialog.requireView().findViewById(R.id.tv_gift_desc)).getText().toString());
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals(null, page.getSupportFragmentManager().findFragmentByTag(DrabeFenSignInSuccessDialog.TAG));
    }

    private static String text(android.app.Activity page, int id) {
        TextView view = page.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static RecyclerView waitForMembers(android.app.Activity page) throws InterruptedException {
        RecyclerView members = null;
        for (int i = 0; i < 50 && (members == null || members.getAdapter() == null
                || members.getAdapter().getItemCount() == 0 || "".equals(text(page, R.id.tv_group_count))); i++) {
            idle();
            View list = page.findViewById(R.id.list_music);
            members = list == null ? null : ((com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview
                    .PullLoadMoreRecyclerView) list).getRecyclerView();
        }
        return members;
    }
}
