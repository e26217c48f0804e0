package com.kwai.sun.hisense.ui.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.util6.ClickThrottle;
import com.google.gson.Gson;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager;
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.podcast.playlist.ui.PlayListActivity;
import com.kwai.sun.hisense.ui.podcast.playview.PlayerView;
import com.kwai.sun.hisense.ui.podcast.playview.PlayerViewLayout;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.components.feed.common.data.FeedCommonDataClient;
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager;
import com.zalmevik.components.feed.common.model.FeedInfo;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The floating mini player on the main page: it shows while a podcast plays, pauses it, opens the work's page, and its list button opens the playlist sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "playerpage"})
public class MiniPlayerViewTest {

    @After
    public void dropApplication() throws Exception {
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void playingAPodcastShowsTheMiniPlayerWhoseListButtonOpensTheAuthorsWorks() throws Exception {
        ShadowLog.stream = System.out;
        // The author's list (listType 2) around the playing item; other lists are empty.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v2/listening/album/around/list", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = (!request.contains("\"listType\":2") ? "{\"result\":1,\"data\":{\"feedInfos\":[],\"nextCursor\":\"-1\"}}"
                    : "{\"result\":1,\"data\":{\"playlistTitle\":\"Ann's works\",\"feedInfos\":["
                    + "{\"itemId\":\"p1\",\"caption\":\"Night Radio\",\"authorInfo\":{\"id\":\"u1\",\"nickname\":\"Ann\"}},"
                    + "{\"itemId\":\"a2\",\"caption\":\"Evening Show\",\"authorInfo\":{\"id\":\"u1\",\"nickname\":\"Ann\"},"
                    + "\"videoInfo\":{\"videoUrls\":[{\"url\":\"http://127.0.0.1/a2.m4a\"}]}}],\"nextCursor\":\"-1\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Nothing plays: the main page has no mini player.
            MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(first.findViewById(R.id.player_view));

            FeedInfo podcast = new Gson().fromJson("{\"itemId\":\"p1\",\"caption\":\"Night Radio\",\"authorInfo\":{\"id\":\"u1\","
                    + "\"nickname\":\"Ann\"},\"videoInfo\":{\"videoUrls\":[{\"url\":\"http://127.0.0.1/p1.m4a\"}]}}", FeedInfo.class);
            IGlobalPlayerManager player = GlobalPlayerManager.Companion.getInstance();
            // (the main page's start builds the shared clients first)
            FeedCommonDataClient.INSTANCE.getRxService();
            RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            player.startPlay(4, podcast, "u1");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(player.isPlaying());

            // A podcast plays: the main page shows the floating player.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            PlayerViewLayout layout = main.findViewById(R.id.player_view);
            assertNotNull("no mini player on the main page", layout);
            PlayerView playerView = layout.getPlayerView();
            assertEquals(View.VISIBLE, playerView.getVisibility());

            // Its button pauses the podcast; the player stays on the page.
            playerView.findViewById(R.id.iv_status).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(!player.isPlaying());
            assertEquals(View.VISIBLE, playerView.getVisibility());
            ClickThrottle.lastClickTime = 0;

            // Its cover opens the playing work's page.
            playerView.findViewById(R.id.player_thumb).performClick();
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(FeedDetailActivity.class.getName(), detail.getComponent().getClassName());
            ClickThrottle.lastClickTime = 0;

            // The list button opens the playlist sheet on the author's works, from the server.
            playerView.findViewById(R.id.player_list).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(PlayListActivity.class.getName(), started.getComponent().getClassName());
            PlayListActivity sheet = Robolectric.buildActivity(PlayListActivity.class, started).setup().get();
            ArrayList<View> rows = new ArrayList<>();
            for (int i = 0; i < 50 && rows.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                sheet.getWindow().getDecorView().findViewsWithText(rows, "Evening Show", View.FIND_VIEWS_WITH_TEXT);
            }
            assertTrue("no row of the author's list", !rows.isEmpty());
            // The sheet is no page of the mini player: it gets no floating player of its own.
            assertNull(sheet.findViewById(R.id.player_view));
            View row = (View) rows.get(0).getParent().getParent();
            assertTrue(row.getParent() instanceof RecyclerView);

            // A tap on a row plays it in the author's list.
            ClickThrottle.lastClickTime = 0;
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("a2", player.getCurrentFeedInfo().getItemId());
            assertEquals(4, player.getPlaylistType2());

            // A featured work (as the server gives it): a tap on the sheet's featured item plays it in its own list.
            MiniPlayerDataManager.getInstance().getCurrentPlaylistInfo().setWellChosenFeedInfo(new Gson().fromJson(
                    "{\"itemId\":\"w1\",\"caption\":\"Pick\",\"authorInfo\":{\"id\":\"u2\",\"nickname\":\"Bo\"},\"videoInfo\":{\"videoUrls\":[{\"url\":\"http://127.0.0.1/w1.m4a\"}]}}",
                    FeedInfo.class));
            PlayListActivity second = Robolectric.buildActivity(PlayListActivity.class, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View featured = null;
            for (Fragment page : second.getSupportFragmentManager().getFragments()) {
                View item = page.getView() == null ? null : page.getView().findViewById(R.id.ll_item_well_chose);
                if (item != null && item.getVisibility() == View.VISIBLE) featured = item;
            }
            assertNotNull("no featured item on the sheet", featured);
            ClickThrottle.lastClickTime = 0;
            featured.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("w1", player.getCurrentFeedInfo().getItemId());
            assertEquals(1, player.getPlaylistType2());
            assertEquals("well_chosen_id", MiniPlayerDataManager.getInstance().getCurrentPlaylistId());
        } finally {
            server.stop(0);
        }
    }
}
