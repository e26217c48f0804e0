package com.zalmevik.features.choosesong.module.newsearch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.features.choosesong.module.prepare.ui.ChooseSongSongPrepareFragment;
import com.zalmevik.features.choosesong.module.songstation.ui.ChooseSongStationActivity;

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
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import analytics.tracker.RetrofitClientManager;
import app.service.api.NetworkClient;
import app.util6.ClickThrottle;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/** The song station's search bar opens the song search, whose search lists the server's songs; a found song is ordered from its prepare page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class ChooseSongSearchTest {
    private HttpServer server;
    private final Queue<String> requests = new ConcurrentLinkedQueue<>();

    @Before
    public void serve() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = (uri.contains("/offline/ktv/search")
                    ? "{\"result\":1,\"data\":{\"musics\":[{\"id\":\"m1\",\"name\":\"Love Song\",\"singer\":\"Ann\",\"lyricUrl\":"
                    + "\"http://127.0.0.1:" + server.getAddress().getPort() + "/files/m1.lrc\"},"
                    + "{\"id\":\"m2\",\"name\":\"Love Me\",\"singer\":\"Bo\"}],\"nextCursor\":\"-1\"}}"
                    : uri.contains("/offline/ktv/valbeTec") ? "{\"result\":1,\"data\":{\"code\":\"A1\"}}"
                    : uri.contains("/offline/ktv/tab") ? "{\"result\":1,\"data\":{\"tabs\":[{\"cid\":5,\"name\":\"Duets\"}]}}"
                    : "{\"result\":1,\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/files/", exchange -> {
            byte[] body = "[00:01.00]Love song line one\n[00:04.50]Love song line two\n[00:08.00]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The downloader's service (another process on a device) answers in this one.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(null));
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ClickThrottle.lastClickTime = 0;
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theStationsSearchBarOpensTheSongSearchWhichListsTheFoundSongs() throws Exception {
        RecyclerView list = searchLove();
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/offline/ktv/search") && r.contains("\"name\":\"love\"")));
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("Love Song", title.getText().toString());
    }

    /** A found song's tap opens its prepare page, which loads the song's lyrics and then orders it for the emcee. */
    @Test
    public void aFoundSongsTapOpensItsPreparePageWhichOrdersIt() throws Exception {
        RecyclerView list = searchLove();
        list.getChildAt(0).findViewById(R.id.cl_container).performClick();
        idle();
        ChooseSongSearchActivity search = (ChooseSongSearchActivity) list.getContext();
        ChooseSongSongPrepareFragment prepare = (ChooseSongSongPrepareFragment) search.getSupportFragmentManager()
                .findFragmentByTag(ChooseSongSongPrepareFragment.class.getSimpleName());
        View page = prepare.requireView();
        assertEquals("Love Song", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        View confirm = page.findViewById(R.id.record_lottie);
        for (int i = 0; i < 50 && !confirm.isShown(); i++) idle();
        assertTrue("the lyrics did not load", confirm.isShown());

        ClickThrottle.lastClickTime = 0;
        confirm.performClick();
        for (int i = 0; i < 50 && prepare.isAdded(); i++) idle();
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/offline/ktv/valbeTec")
                && r.contains("\"musicId\":\"m1\"") && r.contains("\"ktvEmceeId\":\"e1\"")));
        assertFalse(prepare.isAdded());
    }

    /** A box holding only spaces is neither searched nor kept in the search history. */
    @Test
    public void theSearchButtonIgnoresABoxOfSpaces() throws Exception {
        ChooseSongSearchActivity search = Robolectric.buildActivity(ChooseSongSearchActivity.class,
                new Intent().setClassName("com.kwai.sun.hisense", ChooseSongSearchActivity.class.getName())).setup().get();
        idle();
        ((EditText) search.findViewById(R.id.et_search)).setText("   ");
        search.findViewById(R.id.tv_search).performClick();
        for (int i = 0; i < 5; i++) idle();
        assertFalse(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/offline/ktv/search")));
        List<String> history = search.getSearchViewModel().getSearchHistory().getValue();
        assertTrue(String.valueOf(history), history == null || !history.contains("   "));
    }

    /** Opens the song search from the station's search bar and searches "love"; returns the laid-out result list. */
    private RecyclerView searchLove() throws Exception {
        Intent intent = new Intent().putExtra("ktv_emcee_id", "e1");
        ChooseSongStationActivity station = Robolectric.buildActivity(ChooseSongStationActivity.class,
                intent.setClassName("com.kwai.sun.hisense", ChooseSongStationActivity.class.getName())).setup().get();
        idle();
        station.findViewById(R.id.vw_search).performClick();
        Intent started = shadowOf(station).getNextStartedActivity();
        assertEquals(ChooseSongSearchActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", station.getPackageManager().resolveActivity(started, 0));

        ChooseSongSearchActivity search = Robolectric.buildActivity(ChooseSongSearchActivity.class, started).setup().get();
        idle();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("love");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.recycler_rv);
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) idle();
        assertEquals(2, list.getAdapter().getItemCount());
        HomeTabTest.assertShows("the first song found", list);
        return list;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
