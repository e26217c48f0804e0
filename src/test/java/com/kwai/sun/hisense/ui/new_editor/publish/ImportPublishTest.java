package com.kwai.sun.hisense.ui.new_editor.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.ImportVideoTest;
import com.kwai.sun.hisense.ui.imp.SingTabTest;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.new_editor.multitrack.activity.MultiVideoEditActivity;
import com.kwai.sun.hisense.ui.upload.NoteUploader;
import com.kwai.sun.hisense.ui.upload.PostWorkInfo;
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import analytics.tracker.RetrofitClientManager;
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
 * The Sing tab's import to publishing: the editor's export opens the publish page, which starts the work's upload
 * with the server's publish prepare call. The editor SDK's stand-in has no export engine, so the video's encode
 * fails and the work waits in the upload list as failed (its edit there is PublishInfoEditTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class ImportPublishTest {
    private static final String PREPARE = "/hey-server/api/v3/publish/prepare";
    private final SingTabTest sing = new SingTabTest();
    private final Set<String> requests = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    @Before
    public void start() throws Exception {
        sing.start();
        ClickThrottle.lastClickTime = 0;
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PREPARE, exchange -> {
            requests.add(PREPARE);
            byte[] body = "{\"result\":1,\"data\":{\"signature\":\"sig1\",\"endpointUrls\":[]}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The app's API clients set the global domain when they are made: make them first.
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void drop() throws Exception {
        server.stop(0);
        UploadManagerImpl.getInstance().taskMap.clear();
        sing.dropApplication();
        ClickThrottle.lastClickTime = 0;
    }

    @Test
    public void theEditorsExportStartsTheWorksUploadAndPublishingReturnsToTheMainScreen() throws Exception {
        MultiVideoEditActivity editor = ImportVideoTest.openEditorOnAPickedVideo();
        editor.findViewById(R.id.tv_video_export).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag("PublishFragment") instanceof PublishFragment);

        // The page starts the work's upload at once: the server's prepare call, then the encode that fails.
        waitFor(() -> requests.contains(PREPARE));
        waitFor(() -> UploadManagerImpl.getInstance().taskMap.values().stream()
                .anyMatch(work -> work.status == NoteUploader.Status.FAILED));
        PostWorkInfo work = UploadManagerImpl.getInstance().taskMap.values().iterator().next();
        assertEquals(3, work.uploader.uploadInfo.videoType);

        // Publishing with a title names the work and goes back to the main screen (its home feed).
        ((EditText) editor.findViewById(R.id.et_title)).setText("My take");
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        editor.findViewById(R.id.tv_publish).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent main = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("My take", work.uploader.uploadInfo.mTitle);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
