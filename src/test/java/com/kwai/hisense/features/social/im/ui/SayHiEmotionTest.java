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
import app.process2.PreferenceHelper;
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
import java.util.function.BooleanSupplier;

/** An empty single chat offers the server's say-hi stickers; closing them keeps them away from that chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class SayHiEmotionTest {
    private HttpServer server;

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl);
        UserInfoStore.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void anEmptyChatOffersTheSayHiStickersUntilTheyAreClosed() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            byte[] body = (exchange.getRequestURI().toString().startsWith("/hey-server/api/v1/im/chat/extra/info?targetUid=u9")
                    ? "{\"result\":1,\"data\":{\"sayHiStickers\":[{\"stickerId\":\"s1\",\"stickerName\":\"hi\"},"
                    + "{\"stickerId\":\"s2\",\"stickerName\":\"wave\"}]}}"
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

        ActivityController<ChatActivity> screen = open();
        ChatActivity chat = screen.get();
        RecyclerView stickers = chat.findViewById(R.id.recycler_emotions);
        waitFor(() -> stickers.getAdapter() != null && stickers.getAdapter().getItemCount() == 2);
        assertEquals("和好友打个招呼吧", ((TextView) chat.findViewById(R.id.text_title)).getText().toString());
        // The empty chat's first load offers the say-hi panel.
        waitFor(() -> chat.mMessageLoaded);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_say_hi).getVisibility());

        chat.findViewById(R.id.image_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, chat.findViewById(R.id.layout_say_hi).getVisibility());
        assertTrue(PreferenceHelper.getBoolean(chat, SayHiEmotionFragment.SHOW_FREQ_PREFIX + "u9", false));
        screen.pause().stop().destroy();

        // Opened again, the chat offers no stickers.
        ActivityController<ChatActivity> again = open();
        assertEquals(null, again.get().findViewById(R.id.recycler_emotions));
        again.pause().stop().destroy();
    }

    private static ActivityController<ChatActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_TARGET_ID, "u9").putExtra(ChatActivity.EXTRA_TARGET_TYPE, 0);
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, intent);
        screen.get().setTheme(R.style.AppTheme);
        return screen.setup();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
