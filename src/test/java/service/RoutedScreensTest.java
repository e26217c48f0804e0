package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.usercenter.UserProfileCache;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.sun.net.httpserver.HttpServer;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** Pages that only the route table opens: each starts from its route string and shows what the server answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class RoutedScreensTest {
    private HttpServer server;
    /** Each request's path and query, with its body, by path. */
    private final Map<String, String> requests = new ConcurrentHashMap<>();

    @Before
    public void serve() throws Exception {
        ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/hey-server/api/v1/topic/audit/list", "{\"totalCount\":3,\"nextCursor\":\"-1\",\"feedInfos\":[]}");
        answer("/hey-server/api/v3/im/recentTalks", "{\"nextCursor\":\"-1\",\"targetList\":"
                + "[{\"chatTargetType\":0,\"user\":{\"userId\":\"u2\",\"nickName\":\"Bob\"}}]}");
        answer("/hey-server/api/v1/companion/wish/invite", "{}");
        answer("/hey-server/api/v1/props/exhibition/overview", "{\"totalCnt\":12,\"nextCursor\":\"-1\","
                + "\"userInfo\":{\"userId\":\"u1\",\"nickName\":\"Ann\"},\"props\":[{\"skuId\":\"s1\",\"skuName\":\"Rose\"}]}");
        server.start();
        ApiClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Logged in (the review list loads only for a signed-in user).
        UserProfileCache.getInstance().setUserId("42");
    }

    private void answer(String path, String data) {
        server.createContext(path, exchange -> {
            requests.put(path, exchange.getRequestURI().getRawQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = ("{\"result\":1,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        UserProfileCache.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void topicReviewShowsTheTopicsAuditCountFromTheServer() throws Exception {
        Activity page = open("hisense://feed/topic_review?topicId=t1");
        waitFor(() -> requests.containsKey("/hey-server/api/v1/topic/audit/list"));
        assertTrue(requests.get("/hey-server/api/v1/topic/audit/list").contains("topicId=t1"));
        View toolBar = page.findViewById(R.id.tool_bar);
        ArrayList<View> count = new ArrayList<>();
        waitFor(() -> {
            toolBar.findViewsWithText(count, "今日完成：3", View.FIND_VIEWS_WITH_TEXT);
            return !count.isEmpty();
        });
        assertFalse(page.isFinishing());
    }

    @Test
    public void wishInviteListsRecentChatsAndAnInviteSendsTheCompanion() throws Exception {
        Activity page = open("hisense://social/relation/wish/invite?companion_id=c7");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = ((PullLoadMoreRecyclerView) popup.getContentView().findViewById(R.id.rv_list)).getRecyclerView();
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.tv_button).performClick();
        waitFor(() -> requests.containsKey("/hey-server/api/v1/companion/wish/invite"));
        String body = requests.get("/hey-server/api/v1/companion/wish/invite");
        assertTrue(body, body.contains("\"targetUser\":\"u2\"") && body.contains("\"companionId\":\"c7\""));
        assertFalse(page.isFinishing());
    }

    @Test
    public void giftRoomShowsTheUsersGiftsFromTheServer() throws Exception {
        Activity page = open("hisense://social/usercenter/giftroom?user_id=u1");
        TextView name = page.findViewById(R.id.user_name);
        waitFor(() -> "Ann的珍藏馆".equals(name.getText().toString()));
        assertTrue(requests.get("/hey-server/api/v1/props/exhibition/overview").contains("userId=u1"));
        assertEquals("累计收到 12 个装扮", ((TextView) page.findViewById(R.id.decoration_count)).getText().toString());
        RecyclerView gifts = page.findViewById(R.id.gift_list);
        waitFor(() -> gifts.getChildCount() > 0);
        assertEquals("Rose", ((TextView) gifts.getChildAt(0).findViewById(R.id.gift_name)).getText().toString());
    }

    /** The activity that the route opens, checked against the manifest and started. */
    private static Activity open(String uri) {
        ServiceLocator.route(uri).navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the route opened nothing", started);
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        try {
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            Activity page = Robolectric.buildActivity(type, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return page;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
