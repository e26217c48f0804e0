package com.kwai.hisense.features.social.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.tracker.RetrofitClientManager;
import app.usercenter.UserProfileCache;
import com.google.gson.Gson;
import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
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
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/** With personalized break suggestions on, an empty chat offers the AI's greetings: a tap sends one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class AISayHiMessageTest {
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private ActivityController<ChatActivity> screen;

    @After
    public void dropApplication() throws Exception {
        screen.pause().stop().destroy();
        server.stop(0);
        UserProfileCache.getInstance().profile = null;
        RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl);
        UserInfoStore.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void anEmptyChatOffersTheAisGreetings() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            asked.add(uri);
            byte[] body = (uri.startsWith("/hey-server/api/v1/im/chat/aiSuggest")
                    ? "{\"result\":1,\"data\":{\"suggestInfos\":[\"嗨，你也喜欢唱歌吗\",\"一起合唱一首吧\"],\"breakType\":\"new\"}}"
                    : "{\"result\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        UserProfileCache.getInstance().profile = new Gson().fromJson(
                "{\"userInfo\":{\"abConfig\":{\"enablePersonalizedBreakSuggest\":true}}}", ProfileResponse.class);
        UserInfoStore.getInstance().setUserId("42");
        AudioEngineInstance.mIsLibLoaded = true;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, "u9").putExtra(ChatActivity.EXTRA_TARGET_TYPE, 0);
        screen = Robolectric.buildActivity(ChatActivity.class, intent);
        screen.get().setTheme(R.style.AppTheme);
        ChatActivity chat = screen.setup().get();
        View sayHi = chat.findViewById(R.id.layout_say_hi);
        RecyclerView list = sayHi.findViewById(R.id.list_message);
        waitFor(() -> chat.mMessageLoaded && list.getAdapter().getItemCount() == 2);
        assertTrue(asked.stream().anyMatch(u -> u.startsWith("/hey-server/api/v1/im/chat/aiSuggest?targetUid=u9&type=1")));
        assertEquals(View.VISIBLE, sayHi.getVisibility());
        HomeTabTest.assertShows("the first greeting row", list);
        View first = list.getChildAt(0);
        assertEquals("嗨，你也喜欢唱歌吗", ((TextView) first.findViewById(R.id.text_content)).getText().toString());

        // A tapped greeting is sent, and the greetings fold away.
        first.performClick();
        waitFor(() -> sayHi.getVisibility() == View.GONE);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
