package com.kwai.sun.hisense.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.support.api.push.PushReceiver;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.push.helper.PushIntentFactory;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;
import com.velbeno.drabelia.push.huawei.HuaweiPushActivity;
import androidx.viewpager.widget.ViewPager;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.message.MessageCenterActivity;
import com.kwai.sun.hisense.util.preference.UserInfoStore;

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

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Pushes as the started app gets them through the Huawei channel (push SDK initialised by
 * PushSdkInitModule): a tapped push opens the screen its uri names and is reported, a payload push
 * is shown as a notification, and a token is bound on the server once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class PushMessageTest {
    /** A comment-like push (type 2): it opens the message page's tab 3. */
    private static final String MESSAGE = "{\"id\":\"m1\",\"title\":\"New like\",\"body\":\"Someone liked it\","
            + "\"uri\":\"{\\\"type\\\":2,\\\"itemId\\\":\\\"i9\\\"}\"}";

    private HttpServer server;
    /** Each request's path and body, in arrival order. */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void serve() throws Exception {
        ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        // Screens of earlier tests in this run that were never destroyed may still hold pushes.
        while (PushIntentFactory.isHeld()) {
            PushIntentFactory.release();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"result\":1,\"data\":{\"bind_interval_ms\":3600000}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        RetrofitUrlManager.getInstance().setGlobalDomain(local);
        RetrofitUrlManager.getInstance().putDomain("PASSPORT", local);
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        UserInfoStore.getInstance().setUserId("");
        while (PushIntentFactory.isHeld()) {
            PushIntentFactory.release();
        }
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void tappedPushOpensItsTargetAndIsReported() throws Exception {
        Intent tap = new Intent(app, HuaweiPushActivity.class).putExtra("push_content", MESSAGE);
        ActivityController<HuaweiPushActivity> page = Robolectric.buildActivity(HuaweiPushActivity.class, tap).create();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AppLinkActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("imv://message?tab=3", opened.getDataString());
        assertTrue(page.get().isFinishing());

        // The opened page hands its intent to the push SDK, which reports the tap by the push's id.
        Robolectric.buildActivity(AppLinkActivity.class, opened).create();
        waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/push/click itemId=m1")));
    }

    @Test
    public void payloadPushIsShownUnlessAScreenHoldsPushes() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PushIntentFactory.retain();
        receive(new Intent(PushReceiver.ACTION_MESSAGE).putExtra("msg_data", MESSAGE.getBytes(StandardCharsets.UTF_8)));
        assertEquals(0, shadowOf(notifications).size());

        PushIntentFactory.release();
        receive(new Intent(PushReceiver.ACTION_MESSAGE).putExtra("msg_data", MESSAGE.getBytes(StandardCharsets.UTF_8)));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New like", shadowOf(shown).getContentTitle().toString());
        Intent target = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("imv://message?tab=3", target.getDataString());
        assertEquals("huawei", target.getStringExtra("provider"));

        // Unreadable content shows nothing.
        receive(new Intent(PushReceiver.ACTION_MESSAGE).putExtra("msg_data", "{not json".getBytes(StandardCharsets.UTF_8)));
        assertEquals(1, shadowOf(notifications).size());
    }

    /** Signed in, a message push's notification, tapped, opens the message center on the tab the push names. */
    @Test
    public void tappedMessageNotificationOpensTheMessageCenterOnItsTab() throws Exception {
        UserInfoStore.getInstance().setUserId("42");
        receive(new Intent(PushReceiver.ACTION_MESSAGE).putExtra("msg_data", MESSAGE.getBytes(StandardCharsets.UTF_8)));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        Robolectric.buildActivity(AppLinkActivity.class, shadowOf(app).getNextStartedActivity()).create();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), opened.getComponent().getClassName());
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, opened).setup().get();
        assertEquals(3, ((ViewPager) center.findViewById(R.id.vp_im_message_tab)).getCurrentItem());
    }

    @Test
    public void tokenIsBoundOnceUntilItChanges() throws Exception {
        receive(new Intent(PushReceiver.ACTION_TOKEN).putExtra("device_token", "tok1"));
        waitFor(() -> requests.size() == 1);
        assertEquals("/hey-server/api/v1/push/token/bind token=tok1&tokenType=2", requests.get(0));

        // Once the server has answered, the same token again is not sent; a new one is.
        waitFor(() -> app.getSharedPreferences("push_sdk", Context.MODE_PRIVATE)
                .getString("push_provider_tokens", "").contains("tok1"));
        receive(new Intent(PushReceiver.ACTION_TOKEN).putExtra("device_token", "tok1"));
        receive(new Intent(PushReceiver.ACTION_TOKEN).putExtra("device_token", "tok2"));
        waitFor(() -> requests.stream().anyMatch(r -> r.contains("token=tok2")));
        assertEquals(2, requests.size());
    }

    /** HMS delivers its answers as broadcasts to the app's receiver. */
    private void receive(Intent broadcast) {
        app.sendBroadcast(broadcast.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
