package com.kwai.sun.hisense.ui.feed.handpicked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountHolder;
import app.util6.ClickThrottle;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.discovery.DiscoveryActivity;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.features.feed.main.feed.model.SelectedInfo;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;
import android.graphics.Rect;

/**
 * The hand-picked page (the day's picked works, its date strip, recommended users), its date picker and the
 * discovery square it opens, on the old server's selection calls answered by a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class DiscoveryAndHandPickedTest {
    private HttpServer server;
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    private ActivityController<? extends Activity> screen;

    @Before
    public void serve() throws Exception {
        ShadowLog.stream = System.out;
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/rest/selected/videoSelectedInfo", "{\"nextCursor\":\"-1\",\"feedInfos\":[{\"itemId\":\"f1\","
                + "\"caption\":\"晚风\",\"officialCaption\":\"编辑推荐：晚风\",\"authorInfo\":{\"id\":\"u1\",\"nickname\":\"Ann\"}}],"
                + "\"selectedInfo\":{\"title\":\"夏日精选\",\"timeStr\":\"2026/07/01\"}}");
        answer("/rest/selected/videoSelectedClassifyInfo", "{\"selectedInfos\":[{\"title\":\"夏日精选\",\"timeStr\":"
                + "\"2026/07/01\"},{\"title\":\"雨季\",\"timeStr\":\"2026/06/30\"}]}");
        answer("/rest/selected/selectedUserList", "{\"userInfos\":[{\"id\":\"u2\",\"nickname\":\"Bob\"}]}");
        answer("/rest/selected/selectedClassifyInfo", "{\"nextCursor\":\"-1\",\"classifies\":[{\"title\":\"2026/06\","
                + "\"selectedInfos\":[{\"title\":\"雨季\",\"timeStr\":\"2026/06/30\"},{\"title\":\"初夏\",\"timeStr\":\"2026/06/02\"}]}]}");
        answer("/hey-server/api/v1/feed/discovery", "{\"nextCursor\":\"-1\",\"feedInfos\":[{\"itemId\":\"f2\","
                + "\"caption\":\"海边\",\"summary\":\"一起去看海\",\"showCnt\":12,\"authorInfo\":{\"id\":\"u3\",\"nickname\":\"Cat\"}}]}");
        server.start();
        ApiClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void answer(String path, String data) {
        server.createContext(path, exchange -> {
            requests.put(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    + " " + exchange.getRequestURI().getRawQuery());
            byte[] body = ("{\"result\":1,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @After
    public void dropApplication() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        server.stop(0);
        AccountHolder.setProvider(null);
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    /**
     * The page asks for today's picked works and shows them under the day's title with the editors' caption, the
     * date strip (the server's dates and the picker cell) and the recommended users; the picker cell opens the date
     * picker, and 发现更多音乐 the discovery square.
     */
    @Test
    public void theHandPickedPageShowsTheDaysWorksAndOpensThePickerAndTheSquare() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        screen = controller;
        FragmentActivity host = controller.setup().get();
        HandPickedFragment page = new HandPickedFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.getView();
        RecyclerView feeds = root.findViewById(R.id.feed_rv);
        RecyclerView dates = root.findViewById(R.id.date_rv);
        RecyclerView users = root.findViewById(R.id.recommend_user_rv);
        waitFor(() -> feeds.getAdapter().getItemCount() == 1 && dates.getAdapter().getItemCount() == 3
                && users.getAdapter().getItemCount() == 1);
        assertTrue(requests.get("/rest/selected/videoSelectedInfo").startsWith("selectedTime="));
        layout(feeds);
        assertEquals("编辑推荐：晚风", text(feeds.findViewHolderForAdapterPosition(0).itemView, R.id.video_name_tv));
        assertEquals("Ann", text(feeds.findViewHolderForAdapterPosition(0).itemView, R.id.author_name_tv));
        layout(users);
        assertEquals("Bob", text(users.findViewHolderForAdapterPosition(0).itemView, R.id.name_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.more_music_tv).getVisibility());

        // The date head unfolds the strip; its last cell opens the picker.
        root.findViewById(R.id.date_bg_iv).performClick();
        assertEquals(View.VISIBLE, dates.getVisibility());
        layout(dates);
        assertEquals("06/30", text(dates.findViewHolderForAdapterPosition(1).itemView, R.id.time_tv));
        dates.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(HandPickedDateSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertNotNull(host.getPackageManager().resolveActivity(picker, 0));

        ClickThrottle.lastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.more_music_tv).performClick();
        Intent square = shadowOf(host).getNextStartedActivity();
        assertEquals(DiscoveryActivity.class.getName(), square.getComponent().getClassName());
        assertNotNull(host.getPackageManager().resolveActivity(square, 0));

        // A work the detail page found deleted leaves the list.
        EventBus.getDefault().post(new VideoInfoEvent.VideoNotExistEvent("f1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, feeds.getAdapter().getItemCount());
    }

    /** The picker lists the picked dates under their month; a date tapped is handed back and closes the picker. */
    @Test
    public void theDatePickerHandsBackTheTappedDate() throws Exception {
        ActivityController<HandPickedDateSelectActivity> controller = Robolectric.buildActivity(
                HandPickedDateSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HandPickedDateSelectActivity.class));
        controller.get().setTheme(R.style.AppTheme);
        screen = controller;
        HandPickedDateSelectActivity picker = controller.setup().get();
        RecyclerView dates = picker.findViewById(R.id.date_rv);
        waitFor(() -> dates.getAdapter().getItemCount() == 3);
        layout(dates);
        assertEquals("06", text(dates.findViewHolderForAdapterPosition(0).itemView, R.id.month_tv));
        assertEquals("初夏", text(dates.findViewHolderForAdapterPosition(2).itemView, R.id.title_tv));
        dates.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("2026/06/02", ((SelectedInfo) shadowOf(picker).getResultIntent().getSerializableExtra("date")).getTimeStr());
    }

    /** The square pages the discovery feed as cards: author, summary, play count and the caption's tag. */
    @Test
    public void theDiscoverySquareShowsItsFeedAsCards() throws Exception {
        AccountHolder.setProvider(new AccountHolder.AccountProvider() {
            @Override public String getUserId() { return "42"; }
            @Override public String getUserName() { return ""; }
            @Override public Boolean isLoggedIn() { return true; }
            @Override public Boolean isVip() { return false; }
            @Override public boolean isGuest() { return false; }
            @Override public String getToken() { return ""; }
            @Override public <T> T resolveString(String key, T defaultValue) { return defaultValue; }
            @Override public int resolveInt(String key, int defaultValue) { return defaultValue; }
            @Override public void setLoginState(boolean state) { }
        });
        ActivityController<DiscoveryActivity> controller = Robolectric.buildActivity(DiscoveryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscoveryActivity.class));
        controller.get().setTheme(R.style.AppTheme);
        screen = controller;
        DiscoveryActivity square = controller.setup().get();
        RecyclerView cards = square.findViewById(R.id.works_rv);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        layout(cards);
        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cat", text(card, R.id.author_name_tv));
        assertEquals("一起去看海", text(card, R.id.video_introduction_tv));
        assertEquals("12", text(card, R.id.play_count_tv));
        assertEquals("#海边", text(card, R.id.video_name_tv));
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** Scrolls the page to the list, as a user would, and checks that its first row shows. */
    private static void layout(RecyclerView list) {
        list.requestRectangleOnScreen(new Rect(0, 0, list.getWidth(), list.getHeight()), true);
        HomeTabTest.assertShows("the list's first row", list);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.getAsBoolean());
    }
}
