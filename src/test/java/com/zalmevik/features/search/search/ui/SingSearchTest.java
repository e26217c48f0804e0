package com.zalmevik.features.search.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.Manifest;
import android.os.Environment;
import androidx.recyclerview.widget.RecyclerView;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity;
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import app.usercenter.UserProfileCache;
import com.zalmevik.features.feed.main.topic.MusicWorksActivity;
import com.zalmevik.framework.common.model.music.MusicInfo;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import app.bridge6.AppFeatureApi;
import service.ServiceLocator;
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

/** The Sing tab's search entry: the search screen it routes to, its hint word's search to the server, its result rows' taps
 * (and those of Home's copy of the search). */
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
                    ? "{\"result\":1,\"data\":{\"llsid\":\"l1\",\"musicInfos\":[{\"id\":\"m1\",\"name\":\"晴天\",\"singer\":\"周杰伦\",\"karable\":true},"
                            + "{\"id\":\"m2\",\"name\":\"夜曲\",\"singer\":\"周杰伦\",\"karable\":false}],\"userInfos\":[{\"id\":\"u7\",\"nickname\":\"小森\"}],"
                            + "\"feedInfos\":[{\"itemId\":\"f9\",\"summary\":\"晚风\"}],\"banners\":[{\"bannerId\":\"b1\",\"link\":\"hisense://user/user_center?userId=u7\"}]}}"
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
        UserProfileCache.getInstance().setUserId("");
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

    /** Each result row's tap reaches its page: a song's sing button the song's prepare page, a song that can't be sung
     * its works page, a user his page, a work its detail, a banner its link, a section's "more" the
     * section's tab. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void resultRowTapsOpenTheirPages() throws Exception {
        letSing();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.KEY_HINT_SEARCH_WORD, "稻香");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View song = rowShown(search, "晴天");
        View list = (View) song.getParent();

        song.findViewById(R.id.view_real_operator).performClick();
        Intent sing = shadowOf(search).getNextStartedActivity();
        assertEquals(KtvPrepareActivity.class.getName(), sing.getComponent().getClassName());
        assertEquals("m1", ((MusicInfo) sing.getSerializableExtra("musicInfo")).getId());
        row(list, "夜曲").findViewById(R.id.cl_container).performClick();
        Intent works = shadowOf(search).getNextStartedActivity();
        assertEquals(MusicWorksActivity.class.getName(), works.getComponent().getClassName());
        assertEquals("m2", works.getStringExtra(MusicWorksActivity.KEY_MUSIC_ID));
        ClickThrottle.lastClickTime = 0;
        row(list, "小森").findViewById(R.id.content_cl).performClick();
        Intent user = shadowOf(search).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("u7", user.getStringExtra("userId"));
        ClickThrottle.lastClickTime = 0;
        row(list, "晚风").findViewById(R.id.cl_container).performClick();
        assertEquals(FeedDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        ClickThrottle.lastClickTime = 0;
        View banner = list.findViewById(R.id.image_banner);
        while (!banner.hasOnClickListeners()) {
            banner = (View) banner.getParent();
        }
        banner.performClick();
        Intent link = shadowOf(search).getNextStartedActivity();
        assertEquals(AppLinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("hisense://user/user_center?userId=u7", link.getDataString());
        ClickThrottle.lastClickTime = 0;
        row(list, "用户").findViewById(R.id.tv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) search.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** Home's copy of the search: a song row opens the song's prepare page, a user row his page, a work its detail,
     * a section title its tab. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void homeSearchRowTapsOpenTheirPages() throws Exception {
        letSing();
        com.kwai.sun.hisense.ui.feed.search.SearchActivity search =
                Robolectric.buildActivity(com.kwai.sun.hisense.ui.feed.search.SearchActivity.class).setup().get();
        EditText query = search.findViewById(R.id.et_search);
        query.setText("晴天");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View song = rowShown(search, "晴天");
        View list = (View) song.getParent();

        song.findViewById(R.id.cl_container).performClick();
        Intent sing = shadowOf(search).getNextStartedActivity();
        assertEquals(KtvPrepareActivity.class.getName(), sing.getComponent().getClassName());
        assertEquals("m1", sing.getStringExtra("musicId"));
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        row(list, "小森").findViewById(R.id.content_cl).performClick();
        assertEquals("u7", shadowOf(search).getNextStartedActivity().getStringExtra("userId"));
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        row(list, "晚风").findViewById(R.id.cl_container).performClick();
        assertEquals(FeedDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        row(list, "用户").findViewById(R.id.tv_result_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) search.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** A web page opens on the web view screen with its address. */
    @Test
    public void aWebPageOpensOnTheWebViewScreen() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ServiceLocator.INSTANCE.get(AppFeatureApi.class).openWebPage(search, "https://m.example.com/help");
        Intent web = shadowOf(search).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.example.com/help", web.getStringExtra(WebViewActivity.PARAM_WEB_VIEW_URL));
    }

    /** Singing needs a signed-in user, the microphone and room on the storage. */
    public static void letSing() {
        UserProfileCache.getInstance().setUserId("42");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
    }

    /** The row that shows the text, once the search's answer has come. */
    static View rowShown(android.app.Activity activity, String text) throws InterruptedException {
        View row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            row = row(activity.getWindow().getDecorView(), text);
        }
        return row;
    }

    /** The result row (a child of the result list) that shows the text, or null. */
    static View row(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            if (view.getParent() instanceof RecyclerView) {
                return view;
            }
        }
        return null;
    }
}
