package com.kwai.sun.hisense.ui.new_editor.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;
import com.kwai.sun.hisense.ui.imp.ImportVideoTest;
import com.kwai.sun.hisense.ui.imp.SingTabTest;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.new_editor.multitrack.activity.MultiVideoEditActivity;
import com.kwai.sun.hisense.ui.upload.NoteUploader;
import com.kwai.sun.hisense.ui.upload.PostWorkInfo;
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import analytics.tracker.RetrofitClientManager;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import app.service.api.NetworkClient;
import app.util6.ClickThrottle;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Sing tab's import to publishing: the editor's export opens the publish page, which at once starts the work's
 * upload: the server's publish prepare call, the export (the editor SDK's stand-in writes the clip as it is) and the
 * upload of the video to the address the server gave. Publishing then sends the title and caption with the uploaded
 * video's token, and the work is published; a server that refuses the upload leaves the work failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class ImportPublishTest {
    private final SingTabTest sing = new SingTabTest();
    private PublishServer server;

    @Before
    public void start() throws Exception {
        sing.start();
        ClickThrottle.lastClickTime = 0;
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        server = new PublishServer();
    }

    @After
    public void drop() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(null);
        server.server.stop(0);
        UploadManagerImpl.getInstance().taskMap.clear();
        sing.dropApplication();
        ClickThrottle.lastClickTime = 0;
    }

    @Test
    public void theEditorsExportUploadsTheVideoAndPublishingSendsItsTitleAndCaption() throws Exception {
        MultiVideoEditActivity editor = openPublishPage();
        waitFor(() -> server.uploads.containsKey("sig1"));
        assertArrayEquals(ImportVideoTest.CLIP, server.uploads.get("sig1"));
        PostWorkInfo work = UploadManagerImpl.getInstance().taskMap.values().iterator().next();
        assertEquals(3, work.uploader.uploadInfo.videoType);
        // The upload ends before the tap. Requests then go out on the thread that makes them, so a publish request is
        // sent before a later one could cancel it.
        waitFor(() -> "vt-1".equals(work.uploader.uploadInfo.uploadWorkToken));
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());

        tapPublish(editor);
        assertPublishedOnce(work);
        JsonObject published = JsonParser.parseString(server.publishes.get(0)).getAsJsonObject();
        assertEquals("My take", published.get("title").getAsString());
        assertEquals("sung at home", published.get("introduction").getAsString());
        assertEquals("vt-1", published.get("videoToken").getAsString());
        assertEquals("w1", work.uploader.uploadInfo.videoId);
    }

    @Test
    public void aPublishTappedBeforeTheUploadEndsIsSentOnceTheUploadEnds() throws Exception {
        server.held = new CountDownLatch(1);
        MultiVideoEditActivity editor = openPublishPage();
        waitFor(() -> server.uploads.containsKey("sig1"));
        PostWorkInfo work = UploadManagerImpl.getInstance().taskMap.values().iterator().next();
        tapPublish(editor);
        assertTrue(server.publishes.isEmpty());

        server.held.countDown();
        assertPublishedOnce(work);
        assertEquals("vt-1", JsonParser.parseString(server.publishes.get(0)).getAsJsonObject().get("videoToken").getAsString());
    }

    /** Publishing with a title and a caption goes back to the main screen (its home feed). */
    private static void tapPublish(MultiVideoEditActivity editor) throws InterruptedException {
        ((EditText) editor.findViewById(R.id.et_title)).setText("My take");
        ((EditText) editor.findViewById(R.id.et_desc)).setText("sung at home");
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        editor.findViewById(R.id.tv_publish).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent main = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** The work is published by one publish request. */
    private void assertPublishedOnce(PostWorkInfo work) throws InterruptedException {
        waitFor(() -> work.status == NoteUploader.Status.COMPLETE);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, server.publishes.size());
    }

    @Test
    public void aServerThatRefusesTheUploadLeavesTheWorkFailed() throws Exception {
        server.refusing = true;
        openPublishPage();
        waitFor(() -> UploadManagerImpl.getInstance().taskMap.values().stream()
                .anyMatch(work -> work.status == NoteUploader.Status.FAILED));
        PostWorkInfo work = UploadManagerImpl.getInstance().taskMap.values().iterator().next();
        assertEquals("upload:403", work.uploader.uploadInfo.failMsg);
        assertTrue(server.publishes.isEmpty());
    }

    private static MultiVideoEditActivity openPublishPage() throws Exception {
        MultiVideoEditActivity editor = ImportVideoTest.openEditorOnAPickedVideo();
        HomeTabTest.assertShows("the export button", editor.findViewById(R.id.tv_video_export));
        editor.findViewById(R.id.tv_video_export).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag("PublishFragment") instanceof PublishFragment);
        HomeTabTest.assertShows("the publish button", editor.findViewById(R.id.tv_publish));
        return editor;
    }

    /**
     * The app's server for publishing (the app's API clients pointed at it): prepare hands out the upload signature
     * "sig1" and this server's upload address; an upload is kept under its token and answered with the video token
     * "vt-1" (refused with 403 while refusing; answered once held is let go); each publish request is kept and
     * answered with the published work w1.
     */
    public static class PublishServer {
        public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
        public final List<String> publishes = new CopyOnWriteArrayList<>();
        public volatile boolean refusing;
        public volatile CountDownLatch held = new CountDownLatch(0);
        public final HttpServer server;

        public PublishServer() throws IOException {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            server.createContext("/hey-server/api/v3/publish/prepare", exchange -> answer(exchange, 200,
                    "{\"result\":1,\"data\":{\"signature\":\"sig1\",\"endpointUrls\":[\"" + base + "/upload\"]}}"));
            server.createContext("/upload", exchange -> {
                uploads.put(exchange.getRequestHeaders().getFirst("token"), exchange.getRequestBody().readAllBytes());
                try {
                    held.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                answer(exchange, refusing ? 403 : 200, refusing ? "refused" : "vt-1");
            });
            server.createContext("/hey-server/api/v3/publish/finish", exchange -> {
                publishes.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                answer(exchange, 200, "{\"result\":1,\"data\":{\"itemId\":\"w1\",\"feedInfo\":{\"itemId\":\"w1\","
                        + "\"videoInfo\":{\"videoUrls\":[{\"url\":\"" + base + "/w1.mp4\"}]}}}}");
            });
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            // The app's API clients set the global domain when they are made: make them first.
            ApiClient.getInstance();
            NetworkClient.getInstance();
            RetrofitClientManager.getInstance();
            RetrofitUrlManager.getInstance().setGlobalDomain(base + "/");
        }

        private static void answer(HttpExchange exchange, int status, String text) throws IOException {
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        }
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
