package com.zalmevik.features.ktv.duet.module.match.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager;
import com.zalmevik.features.ktv.duet.component.rtc.event.DuetRoomConnectFailedEvent;
import com.zalmevik.features.ktv.duet.module.matchstate.ui.DuetMatchStateActivity;
import com.zalmevik.features.ktv.duet.module.result.ui.SeltaLiaActivity;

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
import java.time.Duration;
import java.util.ArrayList;

import analytics.tracker.RetrofitClientManager;
import app.privacy3.LaunchPrefs;
import app.service.api.NetworkClient;
import app.usercenter.UserProfileCache;
import app.util6.ClickThrottle;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

/** The duet match route (hisense://duet/match, from the sing and chat bars) through its interceptor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class DuetMatchTest {
    private HttpServer server;
    private volatile String optionPosted;
    private volatile int matchFailuresLeft;

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        HisenseApplication.debugMode = false;
        LaunchPrefs.setPrivacyAgreed(true);
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/duet/updateMatchOption")) {
                optionPosted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            }
            if (path.endsWith("/duet/matchDuet") && matchFailuresLeft > 0) {
                matchFailuresLeft--;
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            byte[] body = (path.endsWith("/duet/getRecoMusics")
                    ? "{\"result\":1,\"data\":{\"musics\":[{\"id\":\"7\",\"name\":\"晴天\",\"singer\":\"歌手甲\"}],\"nextCursor\":\"-1\"}}"
                    : path.endsWith("/duet/wantSingMusics")
                    ? "{\"result\":1,\"data\":{\"musics\":[{\"id\":\"7\",\"name\":\"晴天\"}],\"total\":1,\"nextCursor\":\"-1\"}}"
                    : path.endsWith("/duet/matchDuet")
                    ? "{\"result\":1,\"data\":{\"status\":0,\"applyId\":\"a1\",\"matchMusicCnt\":3,"
                            + "\"matchMusicNames\":[\"晴天\"],\"checkIntervalMs\":600000,\"maxWaitTimeMs\":60000,\"leftWaitTimeMs\":60000}}"
                    : path.endsWith("/duet/recoSlides")
                    ? "{\"result\":1,\"data\":{\"nextCursor\":\"-1\",\"expireSeconds\":60,\"slides\":[{\"type\":0,"
                            + "\"slideUser\":{\"userId\":5,\"nickName\":\"卡片歌手\",\"musics\":[{\"id\":\"8\",\"name\":\"七里香\"}]}}]}}"
                    : path.endsWith("/duet/getMatchOption")
                    ? "{\"result\":1,\"data\":{\"gender\":2}}"
                    : path.endsWith("/duet/getStatInfo")
                    ? "{\"result\":1,\"data\":{\"singSongCnt\":3,\"totalSingSeconds\":90,\"beLikedCnt\":3,\"likeCnt\":5,"
                            + "\"comment\":\"默契十足\",\"players\":[{\"userId\":\"9\",\"nickName\":\"合唱搭档\",\"gender\":2,\"followStatus\":0}]}}"
                    : "{\"result\":1,\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ClickThrottle.lastClickTime = 0;
    }

    @After
    public void stop() throws Exception {
        server.stop(0);
        UserProfileCache.getInstance().profile = null;
        AppStartTest.dropDefaultEventBus();
        ClickThrottle.lastClickTime = 0;
    }

    /** Routes to hisense://duet/match from a page and returns the page the route started. */
    private static Intent route() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.INSTANCE.route("hisense://duet/match").withBoolean("is_auto_match", false).navigate(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Waits (real time, for the server's answer) until a shown view of the page has the text. */
    private static boolean shows(Activity page, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 50 && found.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    @Test
    public void theRouteOpensTheMatchPageWithTheServersSongs() throws Exception {
        Intent started = route();
        assertEquals(DuetMatchActivity.class.getName(), started.getComponent().getClassName());
        DuetMatchActivity page = Robolectric.buildActivity(DuetMatchActivity.class, started).setup().get();
        assertTrue("no recommended song", shows(page, "晴天"));
    }

    @Test
    public void quickMatchOpensTheMatchingPageWithTheMatchedSongCount() throws Exception {
        DuetMatchActivity page = Robolectric.buildActivity(DuetMatchActivity.class, route()).setup().get();
        assertTrue(shows(page, "晴天"));
        page.findViewById(com.kwai.sun.hisense.R.id.ll_match_quick).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(DuetMatchStateActivity.class.getName(), started.getComponent().getClassName());
        DuetMatchStateActivity state = Robolectric.buildActivity(DuetMatchStateActivity.class, started).setup().get();
        assertTrue("no matched song count", shows(state, "等3首"));
    }

    /** After a failed match request the page offers to match again, and matching again reaches the server. */
    @Test
    public void matchingAgainAfterAFailedMatchRequestShowsTheMatchedSongCount() throws Exception {
        matchFailuresLeft = 1;
        DuetMatchActivity page = Robolectric.buildActivity(DuetMatchActivity.class, route()).setup().get();
        assertTrue(shows(page, "晴天"));
        page.findViewById(com.kwai.sun.hisense.R.id.ll_match_quick).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        DuetMatchStateActivity state = Robolectric.buildActivity(DuetMatchStateActivity.class, started).setup().get();
        View reMatch = state.findViewById(com.kwai.sun.hisense.R.id.ll_re_match);
        for (int i = 0; i < 50 && reMatch.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, reMatch.getVisibility());
        state.findViewById(com.kwai.sun.hisense.R.id.tv_re_match).performClick();
        assertTrue("no matched song count", shows(state, "等3首"));
    }

    @Test
    public void withTheSlideSwitchOnTheRouteOpensTheCardPageInstead() throws Exception {
        UserProfileCache.getInstance().profile =
                new Gson().fromJson("{\"userInfo\":{\"abConfig\":{\"enableDuetSlide\":true}}}", ProfileResponse.class);
        Intent started = route();
        assertEquals(DuetMatchNewActivity.class.getName(), started.getComponent().getClassName());
        DuetMatchNewActivity page = Robolectric.buildActivity(DuetMatchNewActivity.class, started).setup().get();
        assertTrue("no singer card", shows(page, "卡片歌手"));
    }

    /** The card page's filter opens the match-condition sheet on the server's choice; a new choice is posted. */
    @Test
    public void theCardPagesFilterShowsTheSavedChoiceAndPostsANewOne() throws Exception {
        UserProfileCache.getInstance().profile =
                new Gson().fromJson("{\"userInfo\":{\"abConfig\":{\"enableDuetSlide\":true}}}", ProfileResponse.class);
        DuetMatchNewActivity page = Robolectric.buildActivity(DuetMatchNewActivity.class, route()).setup().get();
        assertTrue(shows(page, "卡片歌手"));
        for (int i = 0; i < 50 && page.getDuetMatchViewModel().getFilterModel().getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        page.findViewById(com.kwai.sun.hisense.R.id.filter_layout).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no filter sheet", sheet instanceof DuetFilterDialog && sheet.isShowing());
        assertEquals("优先男生", ((android.widget.TextView) sheet.findViewById(com.kwai.sun.hisense.R.id.tv_filter_second)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(com.kwai.sun.hisense.R.id.iv_filter_girl).getVisibility());
        assertEquals(View.INVISIBLE, sheet.findViewById(com.kwai.sun.hisense.R.id.iv_filter_none).getVisibility());
        sheet.findViewById(com.kwai.sun.hisense.R.id.item_select_boy).performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(com.kwai.sun.hisense.R.id.iv_filter_boy).getVisibility());
        for (int i = 0; i < 50 && optionPosted == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("{\"gender\":1}", optionPosted);
    }

    /** On the card page, songs added again after the count fell to zero start matching again. */
    @Test
    public void theCardPageMatchesAgainWhenSongsComeBackAfterNone() throws Exception {
        UserProfileCache.getInstance().profile =
                new Gson().fromJson("{\"userInfo\":{\"abConfig\":{\"enableDuetSlide\":true}}}", ProfileResponse.class);
        DuetMatchNewActivity page = Robolectric.buildActivity(DuetMatchNewActivity.class, route()).setup().get();
        for (int i = 0; i < 50 && page.getDuetMatchViewModel().getSongCount().getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        page.getDuetMatchViewModel().getSongCount().setValue(0);
        for (int i = 0; i < 50 && !page.getDuetMatchStateViewModel().isCancelled(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        page.getDuetMatchViewModel().getSongCount().setValue(2);
        assertEquals(Boolean.TRUE, page.getDuetMatchStateViewModel().getResetLiveData().getValue());
    }

    /** A failed RTC join in the duet room opens the result page (hisense://duet/match_result) with the server's tally. */
    @Test
    public void aFailedRoomJoinOpensTheResultPageWithTheDuetTally() throws Exception {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        DuetRoomManager manager = DuetRoomManager.getInstance();
        manager.setRoomId("r1");
        EventBus.getDefault().register(manager);
        EventBus.getDefault().post(new DuetRoomConnectFailedEvent("r1"));
        if (EventBus.getDefault().isRegistered(manager)) EventBus.getDefault().unregister(manager);
        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(SeltaLiaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("r1", started.getStringExtra("room_id"));
        SeltaLiaActivity page = Robolectric.buildActivity(SeltaLiaActivity.class, started).setup().get();
        assertTrue("no partner", shows(page, "合唱搭档"));
        assertTrue(shows(page, "合唱曲目 3首"));
        assertTrue("likes given and received", shows(page, "×8"));
        assertEquals(View.VISIBLE, page.findViewById(com.kwai.sun.hisense.R.id.tv_follow_other).getVisibility());
        page.findViewById(com.kwai.sun.hisense.R.id.tv_re_match).performClick();
        assertEquals(DuetMatchStateActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
