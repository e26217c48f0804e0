package com.zalmevik.features.feed.main.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.service.api.NetworkClient;
import app.util6.ClickThrottle;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

/**
 * An uploaded work with a product to post to opens hisense://feed/kwai_share_publish (VideoUploadingRecyclerView):
 * the page counts down, and its button copies the video, asks the server for the share's extra info and hands the
 * video to the open SDK; with no app to take it, the page says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class KwaiSharePublishTest {
    private HttpServer server;
    private final Queue<String> requests = new ConcurrentLinkedQueue<>();

    @Before
    public void serveExtraInfo() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = "{\"result\":1,\"data\":{\"extraInfo\":\"ks\",\"shareTitle\":\"Summer\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ClickThrottle.lastClickTime = 0;
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theUploadedWorksSharePageHandsTheVideoOnAndClosesWithoutTheApp() throws Exception {
        File video = File.createTempFile("work", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.INSTANCE.build("hisense://feed/kwai_share_publish").withString("share_item_id", "f1")
                .withString("share_item_cover", "").withString("share_item_desc", "my song")
                .withString("share_video_url", video.getPath()).withString("share_product", "kwai_app").navigate(from);

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(KwaiSharePublishActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", from.getPackageManager().resolveActivity(started, 0));
        KwaiSharePublishActivity page = Robolectric.buildActivity(KwaiSharePublishActivity.class, started).setup().get();
        TextView go = page.findViewById(R.id.text_response);
        assertEquals("去快手发布(3s)", go.getText().toString());

        go.performClick();
        for (int i = 0; i < 50 && !page.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/share/ks/extraInfo?itemId=f1")));
        assertTrue(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未安装快手", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message))
                .getText().toString());
    }
}
