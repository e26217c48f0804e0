package com.kwai.hisense.features.social.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import analytics.tracker.RetrofitClientManager;
import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.sun.net.httpserver.HttpServer;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A chat opened from a moment shows that moment above the input, with the AI's replies to send; close takes it away. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class ReplyMomentTest {
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private ActivityController<ChatActivity> screen;

    @After
    public void dropApplication() throws Exception {
        screen.pause().stop().destroy();
        server.stop(0);
        RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl);
        UserInfoStore.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aChatFromAMomentShowsItWithRepliesToSend() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            asked.add(uri);
            byte[] body = (uri.startsWith("/hey-server/api/v2/moment/im/replyingInfo?momentId=m1")
                    ? "{\"result\":1,\"data\":{\"momentId\":\"m1\",\"text\":\"今天去海边了\",\"suggestInfos\":[\"好羡慕\",\"带上我\"]}}"
                    : "{\"result\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        UserInfoStore.getInstance().setUserId("42");
        AudioEngineInstance.mIsLibLoaded = true;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, "u9").putExtra(ChatActivity.EXTRA_TARGET_TYPE, 0)
                .putExtra(ChatActivity.EXTRA_MOMENT_ID, "m1");
        screen = Robolectric.buildActivity(ChatActivity.class, intent);
        screen.get().setTheme(R.style.AppTheme);
        ChatActivity chat = screen.setup().get();
        View card = chat.findViewById(R.id.fl_reply_moment);
        waitFor(() -> chat.mMessageLoaded && card.getVisibility() == View.VISIBLE);
        assertEquals("今天去海边了", ((TextView) card.findViewById(R.id.detail)).getText().toString());
        ViewGroup chips = card.findViewById(R.id.linear_suggest_infos_container);
        assertEquals(2, chips.getChildCount());
        assertEquals("带上我", ((TextView) chips.getChildAt(1)).getText().toString());

        // A tapped reply is sent: the empty chat's say-hi offer folds away.
        View sayHi = chat.findViewById(R.id.layout_say_hi);
        assertEquals(View.VISIBLE, sayHi.getVisibility());
        chips.getChildAt(1).performClick();
        waitFor(() -> sayHi.getVisibility() == View.GONE);

        // Close takes the moment away.
        card.findViewById(R.id.close_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, card.getVisibility());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
