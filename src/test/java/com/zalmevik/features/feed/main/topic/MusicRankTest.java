package com.zalmevik.features.feed.main.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.common.SystemConfigHelper;
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity;
import com.zalmevik.features.search.search.ui.SingSearchTest;
import com.kwai.sun.hisense.ui.common.model.SystemConfigResponse;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.zalmevik.features.feed.module.aifeed.ui.AiFeedPreviewActivity;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.bridge6.AppFeatureApi;
import app.service.api.NetworkClient;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/** A song's page opened on its rank tab (a search song row's form) lists the song's rank from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class MusicRankTest {
    private HttpServer server;
    private final Queue<String> requests = new ConcurrentLinkedQueue<>();

    @Before
    public void serveSong() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            byte[] body = (uri.contains("/music/feed/musicInfo") ? "{\"result\":1,\"data\":{\"id\":2,\"name\":\"Rain\","
                    + "\"singer\":\"Lee\",\"hasRankInfo\":true,\"karableId\":5}}"
                    : uri.contains("/music/feed/rank/list") ? "{\"result\":1,\"data\":{\"rankList\":[{\"itemId\":\"r1\","
                    + "\"hotScore\":99,\"userInfo\":{\"userId\":\"u1\",\"nickName\":\"Ann\"}},{\"itemId\":\"r2\",\"hotScore\":50,"
                    + "\"userInfo\":{\"userId\":\"u2\",\"nickName\":\"Bo\"}}],\"nextCursor\":\"-1\"}}"
                    : uri.contains("/home/aiMixedSoundPage") ? "{\"result\":1,\"data\":{\"musics\":[{\"id\":\"a1\","
                    + "\"name\":\"AI情歌\",\"singer\":\"Lee\"}],\"nextCursor\":\"-1\"}}"
                    : "{\"result\":1}").getBytes(StandardCharsets.UTF_8);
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
    public void dropApplication() throws Exception {
        server.stop(0);
        SystemConfigHelper.getInstance().systemConfig = null;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theSongsNewRankTabListsItsRankedWorks() throws Exception {
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.get(AppFeatureApi.class).openWebPage(search, "m2", "f1", "", 1);
        Intent started = shadowOf(search).getNextStartedActivity();
        assertNotNull("not in the manifest", search.getPackageManager().resolveActivity(started, 0));
        MusicWorksActivity page = Robolectric.buildActivity(MusicWorksActivity.class, started).setup().get();

        RecyclerView ranks = null;
        for (int i = 0; i < 60 && (ranks == null || ranks.getAdapter() == null || ranks.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ranks = rankList(page);
        }
        assertEquals(1, ((ViewPager) page.findViewById(R.id.vp_music_works)).getCurrentItem());
        assertEquals(2, ranks.getAdapter().getItemCount());
        HomeTabTest.assertShows("the first rank row", ranks);
        assertEquals("Ann", ((TextView) ranks.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_music_rank_user_name)).getText().toString());
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("/music/feed/rank/list?musicId=m2&rankType=0")));
    }

    /** With the AI-sound entrance switched on, the song page's AI button opens the AI song page with the server's songs. */
    @Test
    public void theAiEntranceOpensTheAiSongPageWithItsSongs() throws Exception {
        SystemConfigResponse config = new SystemConfigResponse();
        config.enableAiSoundExtraEntrance = true;
        SystemConfigHelper.getInstance().systemConfig = config;
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.get(AppFeatureApi.class).openWebPage(search, "m2", "f1", "", 1);
        MusicWorksActivity page = Robolectric.buildActivity(MusicWorksActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        Thread.sleep(510);
        page.findViewById(R.id.image_ai_song).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(AiFeedPreviewActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", page.getPackageManager().resolveActivity(started, 0));
        AiFeedPreviewActivity ai = Robolectric.buildActivity(AiFeedPreviewActivity.class, started).setup().get();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        for (int i = 0; i < 60 && found.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ai.getWindow().getDecorView().findViewsWithText(found, "AI情歌", View.FIND_VIEWS_WITH_TEXT);
        }
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("/home/aiMixedSoundPage")));
        assertTrue("no AI song row", !found.isEmpty());
    }

    /** The song page's sing button opens the prepare page of the song to sing, following the work the page came from. */
    @Test
    public void theSongPagesSingButtonOpensItsPreparePage() throws Exception {
        SingSearchTest.letSing();
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.get(AppFeatureApi.class).openWebPage(search, "m2", "f1", "", 1);
        MusicWorksActivity page = Robolectric.buildActivity(MusicWorksActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        View sing = page.findViewById(R.id.cl_music_works_sing);
        for (int i = 0; i < 60 && !sing.hasOnClickListeners(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        sing.performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(KtvPrepareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5", started.getStringExtra("musicId"));
        assertEquals("f1", started.getStringExtra("follow_id"));
        assertNotNull(started.getStringExtra("produceTaskId"));
    }

    private static RecyclerView rankList(MusicWorksActivity page) {
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MusicRankFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_rv);
            }
        }
        return null;
    }
}
