package com.kwai.sun.hisense.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.editor_mv.BrileDexActivity;
import com.kwai.sun.hisense.ui.record.view.RecordShootState;
import com.kwai.sun.hisense.ui.record.view.RecordShootView;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.features.search.search.ui.SingSearchTest;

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
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import analytics.tracker.RetrofitClientManager;
import app.privacy3.LaunchPrefs;
import app.util6.ClickThrottle;
import app.service.api.NetworkClient;
import app.usercenter.UserProfileCache;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** The song's prepare page: opened for a song id, it shows the song the server describes. */
// The audio engine's native libraries (ffmpeg, audioengine) are device code: Robolectric makes their loading do nothing.
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "com.kwai.incubation.audioengine"})
public class KtvPrepareTest {
    /** The song server (its files under /files/m1), which other tests of the sing jobs start through start(). */
    public HttpServer server;

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        HisenseApplication.debugMode = false;
        LaunchPrefs.setPrivacyAgreed(true);
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String files = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/m1";
            byte[] body = (path.endsWith("/music/detail")
                    ? "{\"result\":1,\"data\":{\"id\":\"m1\",\"name\":\"晴天\",\"singer\":\"周杰伦\",\"coverUrl\":\"" + files + ".jpg\",\"lyricUrl\":\""
                    + files + ".lrc\",\"backingTrackurl\":\"" + files + "_bg.m4a\",\"originalSingurl\":\"" + files
                    + "_or.m4a\"}}"
                    : path.endsWith(".lrc") ? "[00:01.00]故事的小黄花\n[00:04.50]从出生那年就飘着\n[00:08.00]童年的荡秋千\n"
                    + "[00:12.00]随记忆一直晃到现在\n[00:16.00]"
                    : path.startsWith("/files/") ? "m4a"
                    : path.endsWith("/mv/templates") ? "{\"result\":1,\"resources\":[],\"data\":{\"resources\":[]}}"
                    // The song's chorus: one open work (f9) whose template is the first singer's voice over two parts in style 5.
                    : path.endsWith("/solmelix/recoTemplates") ? "{\"result\":1,\"data\":{\"total\":1,\"style\":2,\"feedInfos\":"
                    + "[{\"itemId\":\"f9\",\"videoInfo\":{\"width\":720,\"height\":1280},\"authorInfo\":{\"nickname\":\"小森\"}}]}}"
                    : path.endsWith("/solmelix/getTemplateInfo") ? "{\"result\":1,\"data\":{\"itemId\":\"f9\",\"templateReady\":true,"
                    + "\"styleTemplateId\":5,\"noteFile\":\"" + files + "_f9.note\",\"pureAudios\":[{\"url\":\"" + files + "_f9.m4a\"}],"
                    + "\"singSlices\":[{\"group\":1,\"beginTime\":1000,\"endTime\":8000},{\"group\":2,\"beginTime\":8000,\"endTime\":16000}]}}"
                    : path.endsWith("/templatesByCategory") ? "{\"result\":1,\"data\":{\"categories\":[{\"resources\":[{\"templateId\":5,"
                    + "\"resourceUrl\":\"" + files + "_style5.zip\"}]}]}}"
                    : "{\"result\":1,\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        SingSearchTest.letSing();
        // The device's decoder reads each downloaded track as 20 s long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        // The downloader's service (declared in its library's manifest, another process on a device) answers in this one.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(null));
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        UserProfileCache.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    /**
     * Opened for a song id, the page shows the server's song; once its files are in, the record tap opens the record page,
     * which counts in, records along the playing track, and on "完成" after 10 s opens the editor with the take.
     */
    @Test
    public void theSongsPageShowsTheSongAndTheTapOpensItsRecordPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KtvPrepareActivity.class).putExtra("musicId", "m1");
        ActivityController<KtvPrepareActivity> prepare = Robolectric.buildActivity(KtvPrepareActivity.class, intent).setup();
        KtvPrepareActivity page = prepare.get();
        TextView title = page.findViewById(R.id.tv_title);
        View record = page.findViewById(R.id.record_lottie);
        for (int i = 0; i < 100 && !(page.isRecordReady() && record.getVisibility() == View.VISIBLE); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("晴天", title.getText().toString());
        assertEquals("周杰伦", ((TextView) page.findViewById(R.id.tv_singer)).getText().toString());

        assertTrue(page.isRecordReady());
        ClickThrottle.lastClickTime = 0;
        record.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(KtvRecordActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<KtvRecordActivity> recording = Robolectric.buildActivity(KtvRecordActivity.class, next).setup();
        KtvRecordActivity recordPage = recording.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(recordPage.isFinishing());
        assertEquals("晴天", ((TextView) recordPage.findViewById(R.id.tv_title)).getText().toString());
        // Opened from the prepare page, it starts the count-in to the recording itself.
        RecordShootView shoot = recordPage.findViewById(R.id.record_shoot_v);
        assertEquals(RecordShootState.COUNTDOWN, shoot.getState());

        for (int i = 0; i < 16; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(RecordShootState.SHOOT_RECORDING, shoot.getState());
        assertTrue(shoot.getTimeTs() >= 10_000);
        recordPage.findViewById(R.id.btn_confirm).performClick();
        // The take is saved as a draft off the main thread before the editor opens.
        for (int i = 0; i < 50 && shadowOf(recordPage).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent editor = shadowOf(recordPage).getNextStartedActivity();
        assertEquals(BrileDexActivity.class.getName(), editor.getComponent().getClassName());
        BrileDexActivity mv = Robolectric.buildActivity(BrileDexActivity.class, editor).setup().get();
        assertFalse(mv.isFinishing());
        // No camera page ran: the edit service still comes up (its engine works on the application's context) and
        // the editor adds its player controls.
        for (int i = 0; i < 50 && mv.getSupportFragmentManager().findFragmentById(R.id.player_control_fragment_container) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(mv.getSupportFragmentManager().findFragmentById(R.id.player_control_fragment_container));

        // Leaving the record page and then the song's page ends both cleanly.
        recordPage.finish();
        recording.pause().stop().destroy();
        page.finish();
        prepare.pause().stop().destroy();
    }

    /** Once the first song is fully fetched, a new intent with another song shows that song. */
    @Test
    public void aNewIntentWithAnotherSongShowsThatSong() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KtvPrepareActivity.class).putExtra("musicId", "m1");
        ActivityController<KtvPrepareActivity> prepare = Robolectric.buildActivity(KtvPrepareActivity.class, intent).setup();
        KtvPrepareActivity page = prepare.get();
        TextView title = page.findViewById(R.id.tv_title);
        for (int i = 0; i < 50 && !page.musicInfoIntegrity; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("晴天", title.getText().toString());

        MusicInfo other = new MusicInfo();
        other.setId("m2");
        other.setName("七里香");
        prepare.newIntent(new Intent(RuntimeEnvironment.getApplication(), KtvPrepareActivity.class).putExtra("musicInfo", other));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("七里香", title.getText().toString());

        page.finish();
        prepare.pause().stop().destroy();
    }
}
