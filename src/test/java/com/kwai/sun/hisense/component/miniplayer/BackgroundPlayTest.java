package com.kwai.sun.hisense.component.miniplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util6.ClickThrottle;

import com.google.gson.Gson;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.component.miniplayer.notification.BackgroundPlayService;
import com.kwai.sun.hisense.component.miniplayer.notification.PlayNotificationManager;
import com.kwai.sun.hisense.ui.base.event.OnBackgroundEvent;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.components.feed.common.data.FeedCommonDataClient;
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager;
import com.zalmevik.components.feed.common.model.FeedInfo;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** A podcast left playing goes on behind the app in BackgroundPlayService, whose notification pauses and stops it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class BackgroundPlayTest {

    @After
    public void dropApplication() throws Exception {
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void leavingTheAppWhileAPodcastPlaysPostsItsNotificationWhoseButtonsPauseAndStopIt() throws Exception {
        ShadowLog.stream = System.out;
        // The recommend list that going to the background asks for.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v2/listening/album/around/list", exchange -> {
            byte[] body = ("{\"result\":1,\"data\":{\"feedInfos\":[{\"itemId\":\"r1\",\"caption\":\"Morning Talk\","
                    + "\"authorInfo\":{\"nickname\":\"Bo\"},\"videoInfo\":{\"videoUrls\":[]}}],\"nextCursor\":\"-1\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            FeedCommonDataClient.INSTANCE.getRxService();
            RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Application app = RuntimeEnvironment.getApplication();
            FeedInfo podcast = new Gson().fromJson("{\"itemId\":\"p1\",\"caption\":\"Night Radio\",\"authorInfo\":{\"nickname\":\"Ann\"},"
                    + "\"videoInfo\":{\"videoUrls\":[{\"url\":\"http://127.0.0.1/p1.m4a\"}]}}", FeedInfo.class);
            IGlobalPlayerManager player = GlobalPlayerManager.Companion.getInstance();
            player.startPlay(1, podcast, null);
            assertTrue(player.isPlaying());

            // Leaving the app binds the play service; the system creates it, then hands its binder over.
            shadowOf(app).clearStartedServices();
            ServiceController<BackgroundPlayService> controller = Robolectric.buildService(BackgroundPlayService.class);
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, BackgroundPlayService.class), controller.get().binder);
            EventBus.getDefault().post(new OnBackgroundEvent());
            BackgroundPlayService service = controller.create().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(BackgroundPlayService.class.getName(),
                    shadowOf(app).getNextStartedService().getComponent().getClassName());

            Notification shown = shadowOf(service).getLastForegroundNotification();
            assertEquals(PlayNotificationManager.REQUEST_CODE, shadowOf(service).getLastForegroundNotificationId());
            assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
            View large = shown.bigContentView.apply(app, new FrameLayout(app));
            assertEquals("Night Radio", ((TextView) large.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("Ann", ((TextView) large.findViewById(R.id.tv_podcaster)).getText().toString());
            assertEquals(3, shown.actions.length);
            assertEquals(R.drawable.icon_push_stop, shown.actions[1].getIcon().getResId());

            // The middle button pauses: the notification then offers play.
            shown.actions[1].actionIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(!player.isPlaying());
            assertEquals(R.drawable.icon_push_start,
                    shadowOf(service).getLastForegroundNotification().actions[1].getIcon().getResId());

            // The recommend list came from the server meanwhile.
            for (int i = 0; i < 50 && MiniPlayerDataManager.getInstance().getDataListByPlaylistType(2).isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals("r1", MiniPlayerDataManager.getInstance().getDataListByPlaylistType(2).get(0).getItemId());

            // Behind the app, "next" after a well-chosen podcast moves on to that recommend list.
            ClickThrottle.lastClickTime = 0;
            shown.actions[2].actionIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("r1", player.getCurrentFeedInfo().getItemId());
            assertTrue(player.isPlaying());
            View next = shadowOf(service).getLastForegroundNotification().bigContentView.apply(app, new FrameLayout(app));
            assertEquals("Morning Talk", ((TextView) next.findViewById(R.id.tv_title)).getText().toString());

            // Swiping the notification away stops the player and the service.
            shown.deleteIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(player.getCurrentFeedInfo());
            assertEquals(BackgroundPlayService.class.getName(),
                    shadowOf(app).getNextStoppedService().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }
}
