package com.kwai.hisense.features.social.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import analytics.tracker.RetrofitClientManager;
import app.account.AccountHolder;
import app.prefs2.AppPreferences;
import app.util6.ClickThrottle;
import com.kwai.hisense.features.social.im.util.UserInfoCache;
import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.framework.common.model.userinfo.User;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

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

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a chat's extra info puts on the chat page: the meet tips and quick buttons (ChatOperationPanel), and the zaizai pet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf",
                // Its own sandbox, apart from the other chat tests.
                "com.kwai.hisense.features.social.im.zaizai"})
public class ChatExtraInfoTest {
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private String extraInfo;
    private ActivityController<ChatActivity> screen;
    private ChatActivity chat;

    @Before
    public void startServer() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            ByteArrayOutputStream sent = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(sent);
            String uri = exchange.getRequestURI().toString();
            asked.add(uri + " " + sent.toString(StandardCharsets.UTF_8));
            byte[] body = (uri.startsWith("/hey-server/api/v1/im/chat/extra/info")
                    ? "{\"result\":1,\"data\":" + extraInfo + "}" : "{\"result\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        UserInfoStore.getInstance().setUserId("42");
        AudioEngineInstance.mIsLibLoaded = true;
        User friend = new User();
        friend.userId = "u9";
        friend.name = "Dan";
        UserInfoCache.getInstance().storeUser(friend, true);
    }

    @After
    public void dropApplication() throws Exception {
        screen.pause().stop().destroy();
        server.stop(0);
        UserInfoCache.getInstance().userCache.remove("u9");
        RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl);
        UserInfoStore.getInstance().setUserId("");
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void meetTipsAndTheStarUpButtonGrantingOneStar() throws Exception {
        extraInfo = "{\"meetSrc\":\"你们通过随机匹配认识\",\"starUpCount\":2,\"shortcutButtons\":[{\"type\":13,\"label\":\"星推令\"}]}";
        openChat();
        LinearLayout buttons = chat.findViewById(R.id.linear_chat_operation_list);
        waitFor(() -> buttons.getChildCount() == 1);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.constraint_pal_paper_tips).getVisibility());
        assertEquals("你们通过随机匹配认识", ((TextView) chat.findViewById(R.id.text_pal_pager_tips)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.text_pal_pager_tips_setting).getVisibility());
        TextView count = buttons.getChildAt(0).findViewById(R.id.text_count);
        assertEquals("x2", count.getText().toString());

        ClickThrottle.lastClickTime = 0;
        buttons.getChildAt(0).performClick();
        waitFor(() -> "x1".contentEquals(count.getText()));
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/hey-server/api/v1/star/up/grant")
                && a.contains("\"targetUid\":\"u9\"")));
    }

    @Test
    public void theZaizaiPetFloatsOverTheChatDockedWhereItWasLeftAndOpensItsPage() throws Exception {
        AppPreferences.getInstance().putInt("zaizai_pos_" + AccountHolder.getUserId() + "_z1", -300);
        extraInfo = "{\"zaizaiStatus\":{\"growth\":{\"zaizaiId\":\"z1\",\"level\":2,\"status\":3,"
                + "\"statusImage\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/sick.png\","
                + "\"petImage\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/pet.png\"}}}";
        openChat();
        waitFor(() -> chat.getSupportFragmentManager().findFragmentById(R.id.fl_zaizai_widget) instanceof ZaiZaiWidgetFragment);
        shadowOf(Looper.getMainLooper()).idle();
        View widget = chat.findViewById(R.id.layout_zaizai);
        assertEquals(View.VISIBLE, widget.getVisibility());
        // A sick pet (status 3) is drawn by its two images; the buddy sits 60dp down.
        View buddy = widget.findViewById(R.id.image_low_buddy);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.image_low).getVisibility());
        assertEquals(View.VISIBLE, buddy.getVisibility());
        assertEquals(Math.round(60 * chat.getResources().getDisplayMetrics().density),
                ((ViewGroup.MarginLayoutParams) buddy.getLayoutParams()).topMargin);
        // The stored position is on the left side (negative), so the pet faces the other way.
        assertEquals(-1f, buddy.getScaleX(), 0f);

        // Dragged into the right half, it docks right when let go: the side and height are stored (positive: right).
        String key = "zaizai_pos_" + AccountHolder.getUserId() + "_z1";
        long t = android.os.SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 400, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPreferences.getInstance().getInt(key, 0) > 0);
        assertEquals(1f, buddy.getScaleX(), 0f);

        ClickThrottle.lastClickTime = 0;
        widget.performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(link.getDataString(), link.getDataString()
                .startsWith("imv://krn?bundleId=IMVZaiZaiBuilder&componentName=ZaiZaiHome&targetUid=u9&zaizaiStatus="));
    }

    private void openChat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, "u9").putExtra(ChatActivity.EXTRA_TARGET_TYPE, 0);
        screen = Robolectric.buildActivity(ChatActivity.class, intent);
        screen.get().setTheme(R.style.AppTheme);
        chat = screen.setup().get();
        waitFor(() -> chat.mMessageLoaded);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
