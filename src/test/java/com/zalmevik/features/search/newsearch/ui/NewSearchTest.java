package com.zalmevik.features.search.newsearch.ui;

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

import com.google.gson.Gson;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.imp.ImportFragment;
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity;
import com.kwai.sun.hisense.ui.launcher.StartScreensTest;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagView;
import com.zalmevik.features.search.search.ui.SingSearchTest;
import com.zalmevik.feature.apis.common.model.ProfileResponse;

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
import app.privacy3.LaunchPrefs;
import app.service.api.NetworkClient;
import app.usercenter.UserProfileCache;
import app.util6.ClickThrottle;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** The new search page (profile value searchHelpExp 1): the Sing tab's search tap opens it, its rank and suggestion lists show the server's answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class NewSearchTest {
    private HttpServer server;

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        HisenseApplication.debugMode = false;
        LaunchPrefs.setPrivacyAgreed(true);
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.endsWith("/search/boardSuggest")
                    ? "{\"result\":1,\"data\":{\"hotSearchRanks\":[{\"musicName\":\"晴天\",\"musicId\":\"m1\",\"recoReason\":\"热搜第一\"}]}}"
                    : path.endsWith("/music/suggest") ? "{\"result\":1,\"data\":{\"suggestions\":[\"七里香\"]}}"
                    : path.endsWith("/search/guessSuggest") ? "{\"result\":1,\"data\":{\"llsid\":\"l9\",\"queries\":"
                            + "[{\"query\":\"夏日\",\"type\":2}],\"forwardInfo\":{\"forwards\":"
                            + "[{\"keyword\":\"夏日\",\"forwardUrl\":\"hisense://topic/summer\"}]}}}"
                    : path.endsWith("/star/up/getKtvSnackbar") ? "{\"result\":1,\"data\":{\"showSnackBar\":true,\"userState\":\"new\"}}"
                    : path.endsWith("/search/main") ? "{\"result\":1,\"data\":{\"queryHitClassification\":1,\"banners\":[],"
                            + "\"musicInfos\":[{\"id\":\"m2\",\"name\":\"七里香\",\"singer\":\"周杰伦\"}]}}"
                    : "{\"result\":1,\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        UserProfileCache.getInstance().profile =
                new Gson().fromJson("{\"userInfo\":{\"abConfig\":{\"searchHelpExp\":1}}}", ProfileResponse.class);
        ClickThrottle.lastClickTime = 0;
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        UserProfileCache.getInstance().profile = null;
        UserProfileCache.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
        ClickThrottle.lastClickTime = 0;
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
    }

    /** Waits (real time, for the server's answer) until a shown view of the page has the text. */
    private static boolean shows(NewSearchActivity search, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 50 && found.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            search.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    @Test
    public void singTabSearchTapOpensTheNewSearchPageWithItsRanks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImportFragment sing = (ImportFragment) StartScreensTest.shownTab(main);
        sing.requireView().findViewById(R.id.vw_search).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSearchActivity.class.getName(), started.getComponent().getClassName());
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // The query field takes the focus: the search info (top info, ranks) shows over the four result tabs.
        assertTrue(search.findViewById(R.id.et_search).hasFocus());
        assertEquals(View.VISIBLE, search.findViewById(R.id.cl_search_info_root).getVisibility());
        assertEquals(4, ((ViewPager) search.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The board answer's hot rank shows as a row of the rank card.
        assertTrue("no rank row", shows(search, "晴天"));

        // Its tap starts singing the song on its prepare page.
        SingSearchTest.letSing();
        ArrayList<View> row = new ArrayList<>();
        search.getWindow().getDecorView().findViewsWithText(row, "晴天", View.FIND_VIEWS_WITH_TEXT);
        View item = row.get(0);
        while (!(item instanceof NewSearchRankItem)) {
            item = (View) item.getParent();
        }
        ClickThrottle.lastClickTime = 0;
        item.performClick();
        Intent prepare = shadowOf(search).getNextStartedActivity();
        assertEquals(KtvPrepareActivity.class.getName(), prepare.getComponent().getClassName());
        assertEquals("m1", prepare.getStringExtra("musicId"));
    }

    @Test
    public void typedTextShowsTheServersSuggestions() throws Exception {
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((EditText) search.findViewById(R.id.et_search)).setText("七");

        assertTrue("no suggestion row", shows(search, "七里香"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.rv_suggestion).getVisibility());
    }

    /** With the combined search on, the server's snack bar (asked for as the page opens) marks the first result section's title. */
    @Test
    public void theSnackBarFromTheServerMarksTheFirstSectionOfTheCombinedResults() throws Exception {
        UserProfileCache.getInstance().profile = new Gson().fromJson(
                "{\"userInfo\":{\"abConfig\":{\"searchHelpExp\":1,\"enableSearchImprove\":true}}}", ProfileResponse.class);
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class)).setup().get();
        assertTrue("no rank row", shows(search, "晴天"));
        EditText box = search.findViewById(R.id.et_search);
        box.setText("七里香");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        ArrayList<View> marks = new ArrayList<>();
        for (int i = 0; i < 50 && marks.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View root = search.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            collect(root, R.id.snack_bar, marks);
        }
        assertEquals(1, marks.size());
    }

    /** The shown views with that id under the view. */
    private static void collect(View view, int id, ArrayList<View> into) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, into);
        }
    }

    /** A topic word of the guess answer whose forward the same answer gives opens that link, not the topic's works. */
    @Test
    public void aTopicWordWithAForwardOpensItsLink() throws Exception {
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class)).setup().get();
        assertTrue("no guess word", shows(search, "夏日"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ic_hot_refresh).getVisibility());
        ArrayList<View> found = new ArrayList<>();
        search.getWindow().getDecorView().findViewsWithText(found, "夏日", View.FIND_VIEWS_WITH_TEXT);
        View tag = found.get(0);
        while (!(tag instanceof TagView)) {
            tag = (View) tag.getParent();
        }
        tag.performClick();

        Intent link = shadowOf(search).getNextStartedActivity();
        assertEquals(AppLinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("hisense://topic/summer", link.getDataString());
    }

    /** The forward link is the tap's only step: the topic word is not searched as well. */
    @Test
    public void aTopicWordWithAForwardIsNotSearchedToo() throws Exception {
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class)).setup().get();
        assertTrue("no guess word", shows(search, "夏日"));
        ArrayList<View> found = new ArrayList<>();
        search.getWindow().getDecorView().findViewsWithText(found, "夏日", View.FIND_VIEWS_WITH_TEXT);
        View tag = found.get(0);
        while (!(tag instanceof TagView)) {
            tag = (View) tag.getParent();
        }
        tag.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
    }
}
