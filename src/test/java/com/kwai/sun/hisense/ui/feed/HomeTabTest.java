package com.kwai.sun.hisense.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.common.SystemConfigManager;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.login_v2.ui.LonginCenterActivity;
import com.kwai.sun.hisense.ui.detail.model.AudioInfo2;
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.main.audio.GlobalPlayerManager;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.main.TabPagerAdapter;
import com.kwai.sun.hisense.ui.message.MessageCenterActivity;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.sun.net.httpserver.HttpServer;
import com.velbeno.plugin.media.player.VideoPlayer;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The main screen's home tab: its two feed pages, the recommended feed's cards from the server, a card's taps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class HomeTabTest {
    private HttpServer server;
    /** How many feed requests the server answers with an error before it serves the page. */
    private final AtomicInteger failures = new AtomicInteger();

    /** The API's global domain points at a server on this machine that serves one page of the hot feed. */
    @Before
    public void serveFeed() throws Exception {
        ShadowLog.stream = System.out;
        // The video page's views load images: the image pipeline is set up as the app does after consent.
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        // No tap of an earlier test inside the debouncer's 500 ms window.
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v1/feed/hot", exchange -> {
            byte[] body = failures.getAndDecrement() > 0
                    ? "{\"result\":500,\"error_msg\":\"busy\"}".getBytes(StandardCharsets.UTF_8)
                    : ("{\"result\":1,\"data\":{\"feedInfos\":[{\"itemId\":\"f1\",\"summary\":\"first song\","
                    + "\"authorInfo\":{\"id\":\"u1\",\"nickname\":\"Singer\"},\"musicInfo\":{\"id\":\"m1\",\"name\":\"Song\"},"
                    + "\"videoInfo\":{\"videoUrls\":[{\"url\":\"http://127.0.0.1/f1.mp4\"}]}}],\"nextCursor\":\"\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/hey-server/api/v1/feed/detail", exchange -> {
            byte[] body = ("{\"result\":1,\"data\":{\"feedInfo\":{\"itemId\":\"f1\",\"summary\":\"first song\","
                    + "\"authorInfo\":{\"id\":\"u1\",\"nickname\":\"Singer\"},\"musicInfo\":{\"id\":\"m1\",\"name\":\"Song\"},"
                    + "\"videoInfo\":{\"videoUrls\":[{\"url\":\"http://127.0.0.1/f1.mp4\"}]},"
                    + "\"thumbnailInfo\":{\"urls\":[{\"url\":\"http://127.0.0.1/f1.jpg\"}]}}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/comment-server/api/v1/comments", exchange -> {
            // The barrage tab asks with type 1: it gets a voice barrage, the comment tab a text comment.
            byte[] body = (("&" + exchange.getRequestURI().getQuery() + "&").contains("&type=1&")
                    ? "{\"result\":1,\"data\":{\"rootCmts\":[\"7\"],\"cmtMap\":{\"7\":{\"cmtId\":7,\"content\":\"Golden hour "
                    + "harmony\",\"nickName\":\"Dana Vale\",\"userId\":\"u3\",\"contentType\":1,\"danmuInfo\":{\"danmuId\":\"d7\","
                    + "\"cmtId\":7,\"audioInfo\":{\"audioUrl\":{\"url\":\"http://127.0.0.1/d7.m4a\"},\"duration\":4200}}}},"
                    + "\"danmuCnt\":1,\"nextCursor\":\"-1\"}}"
                    : "{\"result\":1,\"data\":{\"rootCmts\":[\"5\"],\"cmtMap\":{\"5\":{\"cmtId\":5,\"content\":\"好听\","
                    + "\"nickName\":\"Bob\",\"userId\":\"u2\"}},\"cmtCnt\":1,\"nextCursor\":\"-1\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/hey-server/api/v4/home/profile", exchange -> {
            byte[] body = "{\"result\":1,\"data\":{\"authorInfo\":{\"id\":\"u1\",\"nickname\":\"Singer\"}}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void homeTabShowsTheFeedAndACardTapOpensItsVideoPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Fragment> pages = feedPages(main);
        assertEquals(2, pages.size());
        View card = firstCard(pages.get(0));
        assertShows("the recommended feed's first card", card);
        assertEquals("Singer", ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("first song", ((TextView) card.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.GONE, pages.get(0).requireView().findViewById(R.id.view_net_state).getVisibility());
        // The followed feed needs a login: logged out, it shows the login prompt.
        assertEquals(View.VISIBLE, pages.get(1).requireView().findViewById(R.id.empty_view).getVisibility());

        tap(card.findViewById(R.id.cl_container));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull("not in the manifest", main.getPackageManager().resolveActivity(detail, 0));

        // The video page shows the card's work; once its detail is answered the comment sheet comes up.
        FeedDetailActivity page = Robolectric.buildActivity(FeedDetailActivity.class, detail).setup().get();
        View sheet = page.findViewById(R.id.bottomSheetView);
        for (int i = 0; i < 50 && sheet.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals("Singer", ((TextView) page.findViewById(R.id.nick_name)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.texture_view).getVisibility());
        assertShows("the more button", page.findViewById(R.id.iv_more_dots));

        // The comment button raises the sheet; its first tab lists the summary and the server's comment, on the screen.
        tap(page.findViewById(R.id.iv_comment));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TabPagerAdapter tabs = (TabPagerAdapter) ((ViewPager) page.findViewById(R.id.comment_pager)).getAdapter();
        RecyclerView comments = ((com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView)
                tabs.getFragment(0).requireView().findViewById(R.id.rv_comment)).getRecyclerView();
        for (int i = 0; i < 50 && (comments.getAdapter() == null || comments.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, comments.getAdapter().getItemCount());
        assertShows("the comment sheet's first row", comments);

        // The barrage tab lists the server's voice barrage: one row with its author's name and its length.
        ((ViewPager) page.findViewById(R.id.comment_pager)).setCurrentItem(1);
        RecyclerView barrages = ((com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView)
                tabs.getFragment(1).requireView().findViewById(R.id.rv_comment)).getRecyclerView();
        for (int i = 0; i < 50 && (barrages.getAdapter() == null || barrages.getAdapter().getItemCount() < 1); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, barrages.getAdapter().getItemCount());
        assertShows("the barrage tab's row", barrages);
        View row = barrages.getChildAt(0);
        assertEquals("Dana Vale", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("4S", ((TextView) row.findViewById(R.id.tv_duration)).getText().toString());
    }

    @Test
    public void aTapOnTheVideoPausesItAndASecondTapPlaysItAgain() throws Exception {
        // On Wi-Fi the video page starts its video by itself.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(firstCard(feedPages(main).get(0)).findViewById(R.id.cl_container));
        FeedDetailActivity page = Robolectric.buildActivity(FeedDetailActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        VideoPlayer player = DetailPlaybackManager.getInstance().getPlayer();
        for (int i = 0; i < 50 && !player.isPlaying(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(player.isPlaying());

        View video = page.findViewById(R.id.video_holder);
        singleTap(video);
        assertFalse(player.isPlaying());
        singleTap(video);
        assertTrue(player.isPlaying());
    }

    /** A touch down and up, then the double-tap wait, so the page takes it as one tap. */
    private static void singleTap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Fails unless the view (for a list, its first row) is laid out on its screen after a layout pass: it has a size and
     * its top is above the screen's bottom.
     */
    public static void assertShows(String what, View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View shown = view instanceof RecyclerView ? ((RecyclerView) view).getChildAt(0) : view;
        assertNotNull(what + " is not laid out", shown);
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        assertTrue(what + " is hidden or has no size", shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        assertTrue(what + " is below the screen's bottom", at[1] < shown.getRootView().getHeight());
    }

    @Test
    public void topTabsSwitchTheFeedPageAndTheMessageEntryOpensTheMessageCenter() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_container);
        ArrayList<View> titles = new ArrayList<>();
        home.requireView().findViewById(R.id.magic_indicator).findViewsWithText(titles, "关注", View.FIND_VIEWS_WITH_TEXT);
        titles.get(0).performClick();
        assertEquals(1, ((ViewPager) home.requireView().findViewById(R.id.feed_vp)).getCurrentItem());

        tap(home.requireView().findViewById(R.id.iv_message));
        Intent messages = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), messages.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(MessageCenterActivity.class, messages).setup().get().isFinishing());
    }

    @Test
    public void loggedOutCommentAndLikeButtonsOpenTheLoginScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = firstCard(feedPages(main).get(0));
        for (int id : new int[] {R.id.iv_comment, R.id.iv_favor}) {
            tap(card.findViewById(id));
            Intent login = shadowOf(main).getNextStartedActivity();
            assertEquals(LonginCenterActivity.class.getName(), login.getComponent().getClassName());
            assertFalse(Robolectric.buildActivity(LonginCenterActivity.class, login).setup().get().isFinishing());
        }
    }

    /** A card's name opens its author's page, which shows the author's name from the page's own profile request. */
    @Test
    @Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
            instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                    "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
    public void aCardsNameOpensItsAuthorsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(firstCard(feedPages(main).get(0)).findViewById(R.id.tv_user_name));
        Intent user = shadowOf(main).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), user.getComponent().getClassName());
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class, user).setup().get();
        TextView name = page.findViewById(R.id.text_title_user_name);
        for (int i = 0; i < 50 && name.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("Singer", name.getText().toString());
    }

    /** A card's play button plays its video and hands the global audio player a one-feed playlist at that card. */
    @Test
    public void aCardsPlayButtonHandsItsFeedToTheGlobalAudioPlayer() throws Exception {
        GlobalPlayerManager.getInstance().setPlaylist(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(firstCard(feedPages(main).get(0)).findViewById(R.id.play_iv));
        AudioInfo2 playlist = GlobalPlayerManager.getInstance().getPlaylist();
        assertNotNull("the play button handed the audio player nothing", playlist);
        assertEquals("f1", playlist.getCurrentFeed().getItemId());
    }

    /**
     * The feed's gift tasks on (the app's system config), the card's author, logged in, taps its gift button: the gift
     * sheet opens over the feed with the coins from the server and the work's gift list on the screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theGiftButtonOpensTheGiftSheetWithTheWorksGiftList() throws Exception {
        answer("/hey-server/api/v1/system/config", "{\"enableGiftTask\":true,\"disableFeedScroll\":true}");
        answer("/hey-server/api/v1/task/list", "{\"totalCoins\":3}");
        answer("/hey-server/api/v3/gift/videoGiftBoard", "{\"giftSenders\":[{\"userId\":\"u2\",\"nickName\":\"Bob\","
                + "\"sentGifts\":2}],\"nextCursor\":\"-1\"}");
        UserProfileCache.getInstance().setUserId("u1");
        UserInfoStore.getInstance().setUserId("u1");
        try {
            SystemConfigManager.getInstance().refresh();
            for (int i = 0; i < 50 && !SystemConfigManager.getInstance().isGiftTaskEnabled(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View gift = firstCard(feedPages(main).get(0)).findViewById(R.id.iv_gift);
            assertShows("the card's gift button", gift);
            tap(gift);
            DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("GalvoVioFragment");
            RecyclerView gifts = sheet.requireView().findViewById(R.id.rv_gift_rank_list);
            for (int i = 0; i < 50 && (gifts.getAdapter() == null || gifts.getAdapter().getItemCount() == 0); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals("3", ((TextView) sheet.requireView().findViewById(R.id.tv_gift_rank_coins)).getText().toString());
            assertShows("the gift sheet's send button", sheet.requireView().findViewById(R.id.tv_gift_rank_send));
            assertShows("the gift list's first row", gifts);
        } finally {
            UserProfileCache.getInstance().setUserId("");
            UserInfoStore.getInstance().setUserId("");
        }
    }

    /**
     * The app's start loads the server's system config (gift tasks on, the feed's snap still off): the work's page shows
     * its gift button, which opens the gift panel.
     */
    @Test
    @Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
            instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                    "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"}, qualifiers = "w360dp-h780dp")
    public void theStartsSystemConfigShowsTheWorkPagesGiftButton() throws Exception {
        answer("/hey-server/api/v1/system/config", "{\"enableGiftTask\":true,\"disableFeedScroll\":true}");
        answer("/hey-server/api/v1/task/list", "{\"totalCoins\":3}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = firstCard(feedPages(main).get(0));
        for (int i = 0; i < 50 && !SystemConfigManager.getInstance().isGiftTaskEnabled(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        tap(card.findViewById(R.id.cl_container));
        FeedDetailActivity page = Robolectric.buildActivity(FeedDetailActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        TextView name = page.findViewById(R.id.nick_name);
        for (int i = 0; i < 50 && name.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertShows("the work's gift button", page.findViewById(R.id.iv_gift));
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        tap(page.findViewById(R.id.iv_gift));
        DialogFragment panel = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("GalvoVioFragment");
        TextView coins = panel.requireView().findViewById(R.id.tv_gift_rank_coins);
        for (int i = 0; i < 50 && !"3".equals(coins.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("3", coins.getText().toString());
    }

    /**
     * The work's page, its barrage tab tapped, lists the work's text barrage; the page with it shown draws its first frame
     * (its window on a software canvas).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // pictures decode as on a phone: art that is no image decodes to null
    public void theWorksBarrageTabListsItsBarrageAndThePageDraws() throws Exception {
        server.removeContext("/comment-server/api/v1/comments");
        answer("/comment-server/api/v1/comments", "{\"rootCmts\":[\"7\"],\"cmtMap\":{\"7\":{\"cmtId\":7,\"content\":\"副歌好燃\","
                + "\"nickName\":\"Ann\",\"userId\":\"u3\",\"danmuInfo\":{\"startTime\":1000}}},\"danmuCnt\":1,\"nextCursor\":\"-1\"}");
        FeedDetailActivity.launchForItemId(RuntimeEnvironment.getApplication(), "f1", "feed");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FeedDetailActivity page = Robolectric.buildActivity(FeedDetailActivity.class, detail).setup().get();
        ViewPager pager = page.findViewById(R.id.comment_pager);
        for (int i = 0; i < 50 && pager.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        tap(page.findViewById(R.id.magic_indicator).findViewWithTag(1));
        assertEquals(1, pager.getCurrentItem());
        RecyclerView barrages = ((com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView)
                ((TabPagerAdapter) pager.getAdapter()).getFragment(1).requireView().findViewById(R.id.rv_comment)).getRecyclerView();
        for (int i = 0; i < 50 && (barrages.getAdapter() == null || barrages.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertShows("the barrage tab's first row", barrages);
        ArrayList<View> shown = new ArrayList<>();
        barrages.findViewsWithText(shown, "副歌好燃", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        View window = page.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void answer(String path, String data) {
        server.createContext(path, exchange -> {
            byte[] body = ("{\"result\":1,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** A tap past the app's rapid-click guard (500 ms since the last accepted one). */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(510);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A work whose upload finishes while the followed feed is empty becomes that feed's only card. */
    @Test
    public void anUploadFinishedOnTheEmptyFollowedFeedBecomesItsCard() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeListFragment followed = (HomeListFragment) feedPages(main).get(1);
        com.zalmevik.components.feed.common.model.FeedInfo work = new com.zalmevik.components.feed.common.model.FeedInfo();
        work.setItemId("w1");
        followed.onVideoUploadFinish(new com.zalmevik.components.feed.common.event.VideoUploadFinishEvent("w1", work, false, false));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((PullLoadMoreRecyclerView) followed.requireView().findViewById(R.id.feed_rv)).getRecyclerView();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void retryOnTheErrorPageReloadsTheFeed() throws Exception {
        failures.set(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment recommended = feedPages(main).get(0);
        assertNull(firstCard(recommended));
        View error = recommended.requireView().findViewById(R.id.view_net_state);
        assertEquals(View.VISIBLE, error.getVisibility());

        error.findViewById(R.id.tv_net_retry).performClick();
        assertNotNull("the retry loaded no feed", firstCard(recommended));
        assertEquals(View.GONE, error.getVisibility());
    }

    private static List<Fragment> feedPages(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_container);
        return home.getChildFragmentManager().getFragments();
    }

    /** The page's first card once its request has been answered (the answer comes back on the main thread). */
    private static View firstCard(Fragment page) throws InterruptedException {
        RecyclerView list = ((PullLoadMoreRecyclerView) page.requireView().findViewById(R.id.feed_rv)).getRecyclerView();
        View error = page.requireView().findViewById(R.id.view_net_state);
        for (int i = 0; i < 50 && list.getChildCount() == 0 && error.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return list.getChildAt(0);
    }

    /** A feed list that still scrolls after its auto-play was released (its page's view went away) does not crash. */
    @Test
    public void aFeedListScrolledAfterItsAutoPlayIsReleasedGoesOn() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        AutoPlayHelper autoPlay = new AutoPlayHelper();
        autoPlay.attachToRecyclerView(list);
        autoPlay.release();

        list.smoothScrollBy(0, 100);
        list.stopScroll();
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.getScrollState());
    }
}
