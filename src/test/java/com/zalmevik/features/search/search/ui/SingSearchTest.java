package com.zalmevik.features.search.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.imp.ImportFragment;
import com.kwai.sun.hisense.ui.launcher.StartScreensTest;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;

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
import java.util.ArrayList;

import analytics.tracker.RetrofitClientManager;
import app.service.api.NetworkClient;
import app.privacy3.LaunchPrefs;
import app.util6.ClickThrottle;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** The Sing tab's search entry: the search screen it routes to, and its hint word's search to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class SingSearchTest {
    private HttpServer server;
    /** The body of the last combined search request. */
    private volatile String searched = "";

    /** A consenting user (the Sing page's images need the pipeline); the API's domain is a server on this machine. */
    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        HisenseApplication.debugMode = false;
        LaunchPrefs.setPrivacyAgreed(true);
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/search/main")) {
                searched = request;
            }
            byte[] body = (path.endsWith("/search/main")
                    ? "{\"result\":1,\"data\":{\"llsid\":\"l1\",\"musicInfos\":[{\"id\":\"m1\",\"name\":\"晴天\",\"singer\":\"周杰伦\",\"karable\":true}]}}"
                    : path.endsWith("/search/getQueries") ? "{\"result\":1,\"data\":{\"hotQueries\":[\"稻香\",\"七里香\"]}}"
                    : "{\"result\":1,\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The app's API clients set the global domain when they are made: make them first.
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ClickThrottle.lastClickTime = 0;
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        AppStartTest.dropDefaultEventBus();
        ClickThrottle.lastClickTime = 0;
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
    }

    @Test
    public void singTabSearchTapOpensTheSearchScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImportFragment sing = (ImportFragment) StartScreensTest.shownTab(main);
        sing.requireView().findViewById(R.id.vw_search).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The query field has the focus: the search info (history, hot terms) shows over the result tabs.
        EditText query = search.findViewById(R.id.et_search);
        assertTrue(query.hasFocus());
        assertEquals(View.VISIBLE, search.findViewById(R.id.cl_search_info_root).getVisibility());
        ViewPager pages = search.findViewById(R.id.viewpager);
        assertEquals(4, pages.getAdapter().getCount());
    }

    /** An empty search from the keyboard searches the hint word the Sing page handed over, and the answer shows as rows. */
    @Test
    public void anEmptySearchSearchesTheHintWord() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.KEY_HINT_SEARCH_WORD, "稻香");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText query = search.findViewById(R.id.et_search);
        assertEquals("稻香", query.getHint().toString());

        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("稻香", query.getText().toString());
        for (int i = 0; i < 50 && searched.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(searched, searched.contains("\"name\":\"稻香\""));
        // The hint word is used up: the field's hint is the default text again.
        assertEquals(search.getString(R.string.home_search), query.getHint().toString());
        // The server's song shows as a result row.
        ArrayList<View> rows = new ArrayList<>();
        for (int i = 0; i < 50 && rows.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            search.getWindow().getDecorView().findViewsWithText(rows, "晴天", View.FIND_VIEWS_WITH_TEXT);
        }
        assertTrue("no result row", rows.size() > 0);
    }
}
