package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation.DanmuGeneratingToast;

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

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import analytics.tracker.RetrofitClientManager;
import danmu.DanmuGenerateManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * A barrage's work generation (DanmuGenerateManager driving a DanmuGeneratingToast): the submit is polled until the
 * server has the preview, then the preview page opens with the video, and back asks before leaving; a failed
 * generation closes the toast with the failure text and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class DanmuPreviewTest {
    private HttpServer server;
    private final Queue<String> requests = new ConcurrentLinkedQueue<>();
    private volatile String resultBody;

    @Before
    public void serveGeneration() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v3/publish/danmuGenerated/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            String data = uri.contains("/submit") ? "{\"generationId\":\"g9\",\"checkIntervalMs\":50}" : resultBody;
            byte[] body = ("{\"result\":1,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        AppStartTest.dropDefaultEventBus();
    }

    private FragmentActivity generate() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DanmuGeneratingToast toast = new DanmuGeneratingToast(from, "item1", "d1");
        toast.show(() -> kotlin.Unit.INSTANCE);
        DanmuGenerateManager.INSTANCE.startGenerate("item1", "d1", toast, 3000L);
        for (int i = 0; i < 50 && !requests.stream().anyMatch(r -> r.contains("/result")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return from;
    }

    @Test
    public void aFinishedGenerationOpensThePreviewAndBackAsksFirst() throws Exception {
        resultBody = "{\"generationId\":\"g9\",\"status\":2,\"preview\":{\"videoUrl\":\"http://127.0.0.1/v.mp4\","
                + "\"coverUrl\":\"\"},\"publish\":{\"durationMs\":61000,\"sourceItemId\":\"item1\"}}";
        FragmentActivity from = generate();

        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v3/publish/danmuGenerated/result?generationId=g9&")));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(DanmuPreviewActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", from.getPackageManager().resolveActivity(started, 0));
        assertEquals("g9", started.getStringExtra(DanmuPreviewActivity.KEY_GENERATION_ID));
        assertEquals("http://127.0.0.1/v.mp4", started.getStringExtra(DanmuPreviewActivity.KEY_VIDEO_URL));

        DanmuPreviewActivity page = Robolectric.buildActivity(DanmuPreviewActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.feed_container_danmu_preview) instanceof DanmuPreviewFragment);
        assertEquals("发布", ((TextView) page.findViewById(R.id.feed_button_danmu_preview_publish)).getText().toString());

        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("DanmuPreviewExitDialogFragment"));
    }

    @Test
    public void aFailedGenerationClosesTheToastWithTheFailureAndOpensNothing() throws Exception {
        resultBody = "{\"generationId\":\"g9\",\"status\":-1,\"failReasonText\":\"no voice\"}";
        FragmentActivity from = generate();

        assertNull(shadowOf(from).getNextStartedActivity());
        assertEquals("加载失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message))
                .getText().toString());
    }
}
