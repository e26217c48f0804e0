package com.kwai.sun.hisense.ui.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.util6.ClickThrottle;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager;
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.podcast.detail.ui.PodcastDetailActivity;
import com.kwai.sun.hisense.ui.podcast.history.ui.PodcastHistoryActivity;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.components.feed.common.data.FeedCommonDataClient;
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/**
 * The podcast history list shows its album rows with their songs from the server; a row's more opens the album's page,
 * which shows the album and its songs; a song's button plays it in the album's list, and play-all then pauses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "podcast"})
public class PodcastDetailTest {

    @After
    public void dropApplication() throws Exception {
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aHistoryRowOpensItsAlbumWhoseSongsPlayInTheAlbumsList() throws Exception {
        ShadowLog.stream = System.out;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v2/listening/channel/reco", exchange -> {
            byte[] body = ("{\"result\":1,\"data\":{\"feedInfos\":[{\"itemId\":\"a1\",\"caption\":\"Night Album\",\"llsid\":\"l1\","
                    + "\"cid\":\"c1\",\"outShowFeeds\":[{\"itemId\":\"s1\",\"caption\":\"Evening Show\","
                    + "\"authorInfo\":{\"id\":\"u1\",\"nickname\":\"Ann\"}}]}],\"nextCursor\":\"-1\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/hey-server/api/v1/feed/detail", exchange -> {
            byte[] body = ("{\"result\":1,\"data\":{\"feedInfo\":{\"itemId\":\"a1\",\"caption\":\"Night Album\","
                    + "\"summary\":\"Songs for the night\",\"authorInfo\":{\"id\":\"u1\",\"nickname\":\"Ann\"}}}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/hey-server/api/v2/listening/album/around/list", exchange -> {
            byte[] body = ("{\"result\":1,\"data\":{\"feedInfos\":["
                    + "{\"itemId\":\"s1\",\"caption\":\"Evening Show\",\"recoReason\":\"Loved by many\","
                    + "\"authorInfo\":{\"id\":\"u1\",\"nickname\":\"Ann\"},\"videoInfo\":{\"videoUrls\":[{\"url\":\"http://127.0.0.1/s1.m4a\"}]}}],"
                    + "\"nextCursor\":\"-1\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            FeedCommonDataClient.INSTANCE.getRxService();
            FeedDataClient.INSTANCE.getRxService();
            RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // The history list: the album row with its song under it; its more opens the album's page.
            PodcastHistoryActivity history = Robolectric.buildActivity(PodcastHistoryActivity.class).setup().get();
            RecyclerView rows = ((PullLoadMoreRecyclerView) history.findViewById(R.id.feed_rv)).getRecyclerView();
            waitForRows(rows, null);
            View album = rows.getChildAt(0);
            assertEquals("Night Album", ((TextView) album.findViewById(R.id.text_podcast_title)).getText().toString());
            assertEquals("Evening Show", ((TextView) album.findViewById(R.id.text_title)).getText().toString());
            album.findViewById(R.id.text_podcast_more).performClick();
            Intent started = shadowOf(history).getNextStartedActivity();
            assertEquals("a1", started.getStringExtra("detail_id"));
            PodcastDetailActivity page = Robolectric.buildActivity(PodcastDetailActivity.class, started).setup().get();
            TextView title = page.findViewById(R.id.tv_podcast_detail_title);
            RecyclerView list = ((PullLoadMoreRecyclerView) page.findViewById(R.id.feed_rv)).getRecyclerView();
            waitForRows(list, title);
            assertEquals("Night Album", title.getText().toString());
            assertEquals("Songs for the night", ((TextView) page.findViewById(R.id.tv_podcast_detail_introduction)).getText().toString());
            View row = list.getChildAt(0);
            assertEquals("Evening Show", ((TextView) row.findViewById(R.id.text_title)).getText().toString());

            // The song's button plays it in the album's list (type 2, the album's id).
            ClickThrottle.lastClickTime = 0;
            row.findViewById(R.id.play_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            IGlobalPlayerManager player = GlobalPlayerManager.Companion.getInstance();
            assertTrue(player.isPlaying());
            assertEquals("s1", player.getCurrentFeedInfo().getItemId());
            assertEquals(2, player.getPlaylistType2());
            assertEquals("a1", MiniPlayerDataManager.getInstance().getCurrentPlaylistId());

            // While the album plays, its play-all button pauses it.
            ClickThrottle.lastClickTime = 0;
            page.findViewById(R.id.cl_music_works_sing).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(player.isPlaying());
        } finally {
            server.stop(0);
        }
    }

    /** Waits for the list's first row (and the text, if given), and checks that the row shows on the screen. */
    private static void waitForRows(RecyclerView list, TextView text) throws InterruptedException {
        for (int i = 0; i < 50 && (list.getChildCount() == 0 || (text != null && text.getText().length() == 0)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        HomeTabTest.assertShows("the list's first row", list);
    }
}
