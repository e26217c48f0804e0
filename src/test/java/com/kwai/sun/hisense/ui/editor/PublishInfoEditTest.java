package com.kwai.sun.hisense.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.upload.NoteUploader;
import com.kwai.sun.hisense.ui.upload.PostWorkInfo;
import com.kwai.sun.hisense.ui.upload.UploadInfo;
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl;
import com.kwai.sun.hisense.ui.upload.WorkNoteUploader;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import analytics.tracker.RetrofitClientManager;
import app.util6.ClickThrottle;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** A work whose publishing failed: the upload list's edit opens its info, with the song's singers from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class PublishInfoEditTest {
    private static final String SINGERS = "/hey-server/api/v3/music/findCoverMusic";
    private HttpServer server;
    /** Each request's body, by path. */
    private final Map<String, String> requests = new ConcurrentHashMap<>();

    @Before
    public void serve() throws Exception {
        ShadowLog.stream = System.out;
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer(SINGERS, "{\"musics\":[{\"id\":\"m1\",\"name\":\"Hello\",\"singer\":\"Adele\"}]}");
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ClickThrottle.lastClickTime = 0;
    }

    private void answer(String path, String data) {
        server.createContext(path, exchange -> {
            requests.put(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = ("{\"result\":1,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @After
    public void drop() throws Exception {
        server.stop(0);
        UploadManagerImpl.getInstance().taskMap.remove("work1");
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aFailedWorksInfoOpensWithTheSongsSingersFromTheServer() throws Exception {
        // A draft's work: its video and cover were uploaded (their tokens are kept); the finish request failed.
        UploadInfo info = new UploadInfo();
        info.mId = "work1";
        info.draftId = "draft1";
        info.videoType = 3;
        info.mTitle = "Hello - Adele";
        info.mOriginalSinger = "Adele";
        info.mIntroduction = "hi";
        info.mPublicFlag = true;
        info.mCoverPath = "";
        info.uploadWorkToken = "video-token";
        info.uploadCoverToken = "cover-token";
        UploadManagerImpl uploads = UploadManagerImpl.getInstance();
        PostWorkInfo work = new PostWorkInfo("work1", new WorkNoteUploader(info), true);
        work.setListener(uploads.wrapListener(work, null));
        work.status = NoteUploader.Status.FAILED;
        uploads.taskMap.put("work1", work);

        // The upload list's edit button routes here with the work's id.
        ServiceLocator.INSTANCE.build("hisense://publish/edit_info").withString("work_id", "work1")
                .navigate(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        PublishInfoEditActivity page = Robolectric.buildActivity(PublishInfoEditActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText title = page.findViewById(R.id.et_title);
        EditText singer = page.findViewById(R.id.et_singer);
        assertEquals("Hello", title.getText().toString());
        assertEquals("Adele", singer.getText().toString());
        assertEquals("公开", ((TextView) page.findViewById(R.id.tv_video_visibility)).getText().toString());

        // The singer field asks the server for the song's singers; the one that matches links the work to it.
        singer.requestFocus();
        waitFor(() -> requests.containsKey(SINGERS));
        assertTrue(requests.get(SINGERS), requests.get(SINGERS).contains("\"songName\":\"Hello\""));
        RecyclerView singers = page.findViewById(R.id.common_recycler_list_singer);
        waitFor(() -> singers.getChildCount() > 0);
        assertEquals("Hello - Adele", ((TextView) singers.getChildAt(0).findViewById(R.id.tv_sug_text)).getText().toString());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
