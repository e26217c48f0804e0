package com.kwai.sun.hisense.ui.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.module.component.media.gallery.GalleryActivity;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.EditorSDK2Activity;
import com.kwai.sun.hisense.ui.editor.VideoInfo;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.MainPagerAdapter;
import com.kwai.sun.hisense.ui.main.TabPagerAdapter;
import com.kwai.sun.hisense.ui.record.KtvRecordActivity;
import com.kwai.sun.hisense.ui.record.RecordActivity;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.loader.LocalMedia;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.token.TokenStore;
import com.kwai.sun.hisense.util.userinfo.UserInfoStore;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.features.search.search.ui.SingSearchTest;
import com.zalmevik.framework.common.model.music.MusicInfo;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.List;

import analytics.tracker.RetrofitClientManager;
import app.privacy3.LaunchPrefs;
import app.service.api.NetworkClient;
import app.usercenter.UserProfileCache;
import app.util6.ClickThrottle;
import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The import home (music tabs, add -> link import, a tab's song -> the record page) and its link import page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class ImportHomeTest {
    private final File sdcardCache = AppGlobals.cacheDir;
    private HttpServer server;
    private volatile String imported = "";

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        HisenseApplication.debugMode = false;
        LaunchPrefs.setPrivacyAgreed(true);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/music/import")) {
                imported = exchange.getRequestURI().getRawQuery();
            }
            byte[] body = (path.endsWith("/music/import")
                    ? "{\"result\":1,\"data\":{\"id\":\"0\",\"name\":\"夜曲\",\"singer\":\"周杰伦\",\"backingTrackurl\":\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/files/night.m4a\",\"originalSingurl\":\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/files/night_or.m4a\"}}"
                    : path.startsWith("/files/") ? "m4a"
                    : path.endsWith("/ktv/switch") ? "{\"result\":1,\"data\":{\"kg\":true}}"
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
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(null));
        ClickThrottle.lastClickTime = 0;
    }

    @After
    public void drop() throws Exception {
        server.stop(0);
        UserProfileCache.getInstance().setUserId("");
        UserInfoStore.getInstance().setNewUserId("");
        TokenStore.getInstance().setUserId("");
        AppGlobals.cacheDir = sdcardCache;
        ClickThrottle.lastClickTime = 0;
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        AppStartTest.dropDefaultEventBus();
    }

    /** Three music tabs (net, clicked, local); add opens the link import, import video the gallery, record the record
     * page; a song the local tab imports opens the record page with it. */
    @Test
    public void importHomeShowsItsTabsAndHandsItsSongsOn() {
        ImportHomeActivity home = Robolectric.buildActivity(ImportHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = home.findViewById(R.id.viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        assertTrue(((TabPagerAdapter) pages.getAdapter()).getItem(2) instanceof ImportLocalMusicFragment);
        assertEquals(home.getString(R.string.clicked_music), home.tabTitles.get(1));

        home.findViewById(R.id.add_iv).performClick();
        assertEquals(ImportOtherMusicActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        ClickThrottle.lastClickTime = 0;
        home.findViewById(R.id.ll_import_video).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        ClickThrottle.lastClickTime = 0;
        home.findViewById(R.id.ll_start_record).performClick();
        assertEquals(KtvRecordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ImportLocalMusicFragment local = (ImportLocalMusicFragment) ((TabPagerAdapter) pages.getAdapter()).getFragment(2);
        LocalMedia song = new LocalMedia("/sdcard/Music/a.mp3", "晴天", 200000, 1, "audio/mpeg", 0);
        local.addMusic(song);
        local.onAddMusicClicked(song);
        shadowOf(Looper.getMainLooper()).idle();
        Intent record = shadowOf(home).getNextStartedActivity();
        assertEquals(KtvRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("晴天", ((MusicInfo) record.getSerializableExtra("musicInfo")).getName());
    }

    /** A local song opens the record page with no style background: the page shows on black. */
    @Test
    public void aLocalSongOpensTheRecordPageOnBlack() {
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        ImportHomeActivity home = Robolectric.buildActivity(ImportHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = home.findViewById(R.id.viewpager);
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ImportLocalMusicFragment local = (ImportLocalMusicFragment) ((TabPagerAdapter) pages.getAdapter()).getFragment(2);
        LocalMedia song = new LocalMedia("/sdcard/Music/a.mp3", "晴天", 200000, 1, "audio/mpeg", 0);
        local.addMusic(song);
        local.onAddMusicClicked(song);
        shadowOf(Looper.getMainLooper()).idle();
        Intent record = shadowOf(home).getNextStartedActivity();
        ActivityController<KtvRecordActivity> page = Robolectric.buildActivity(KtvRecordActivity.class, record).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getColor(R.color.black), ((ColorDrawable) page.get().findViewById(R.id.main_container).getBackground()).getColor());
        page.get().finish();
        page.pause().stop().destroy();
    }

    /** A pasted link is looked up; the song it names is downloaded, then shown with its name and kept in the user's
     * list, which the page shows again after a restart. */
    @Test
    public void aPastedLinkIsLookedUpDownloadedShownAndKept() throws Exception {
        AppGlobals.cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        TokenStore.getInstance().setUserId("42");
        ImportOtherMusicActivity page = Robolectric.buildActivity(ImportOtherMusicActivity.class).setup().get();
        EditText link = page.findViewById(R.id.link_input);
        link.setText("https://m.example/s?id=7");
        assertTrue(page.findViewById(R.id.tv_import).isEnabled());
        page.findViewById(R.id.tv_import).performClick();
        TextView name = page.findViewById(R.id.tv_name_singer);
        for (int i = 0; i < 100 && page.findViewById(R.id.cl_container).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(imported, imported.startsWith("link=https%3A%2F%2Fm.example%2Fs%3Fid%3D7&"));
        assertEquals(page.getString(R.string.net_music_name, "夜曲", "周杰伦"), name.getText().toString());
        // The song had no id: it is named by its track's address, and kept first in the page's list.
        com.kwai.sun.hisense.ui.imp.model.MusicInfo kept = MusicRepository.getInstance().getDatas().get(0);
        assertEquals("夜曲", kept.getName());
        assertTrue(kept.getId().length() > 10);
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottom_cl).getVisibility());
        assertTrue(page.musicController.isPlaying());

        ReflectionHelpers.setStaticField(MusicRepository.class, "instance", null);
        ImportOtherMusicActivity reopened = Robolectric.buildActivity(ImportOtherMusicActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) reopened.findViewById(R.id.music_rv)).getAdapter().getItemCount());
    }

    /** A song kept while the user's list is still loading joins the stored songs instead of replacing them. */
    @Test
    public void aSongKeptWhileTheListLoadsKeepsTheStoredSongs() throws Exception {
        AppGlobals.cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        TokenStore.getInstance().setUserId("42");
        MusicRepository stored = new MusicRepository();
        Completable.complete().subscribeOn(Schedulers.single()).blockingAwait();
        com.kwai.sun.hisense.ui.imp.model.MusicInfo first = new com.kwai.sun.hisense.ui.imp.model.MusicInfo();
        first.setId("1");
        stored.saveData(first);

        CountDownLatch reading = new CountDownLatch(1);
        Schedulers.single().scheduleDirect(() -> {
            try {
                reading.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        MusicRepository reopened = new MusicRepository();
        com.kwai.sun.hisense.ui.imp.model.MusicInfo second = new com.kwai.sun.hisense.ui.imp.model.MusicInfo();
        second.setId("2");
        reopened.saveData(second);
        reading.countDown();
        Completable.complete().subscribeOn(Schedulers.single()).blockingAwait();

        MusicRepository restarted = new MusicRepository();
        Completable.complete().subscribeOn(Schedulers.single()).blockingAwait();
        assertEquals(2, restarted.getDatas().size());
        assertEquals("2", restarted.getDatas().get(0).getId());
    }

    /** The import chooser: the server's KTV switch sets the music hint; its rows open music import, video import and
     * the record page for a logged-in user. */
    @Test
    public void theImportChooserOpensMusicVideoAndRecord() throws Exception {
        UserInfoStore.getInstance().setNewUserId("42");
        ImportTypeSelectActivity page = Robolectric.buildActivity(ImportTypeSelectActivity.class).setup().get();
        for (int i = 0; i < 100 && ((TextView) page.findViewById(R.id.music_hint_tv)).length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(page.getString(R.string.music_hint1), ((TextView) page.findViewById(R.id.music_hint_tv)).getText().toString());
        page.findViewById(R.id.import_music_cl).performClick();
        assertEquals(ImportMusicActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.import_video_cl).performClick();
        assertEquals(ImportVideoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.start_record_tv).performClick();
        assertEquals(RecordActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The music import page (two tabs; add opens the link import) hands a local song to the record page. */
    @Test
    public void musicImportPageHandsItsSongToTheRecordPage() {
        ImportMusicActivity page = Robolectric.buildActivity(ImportMusicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = page.findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        page.findViewById(R.id.add_iv).performClick();
        assertEquals(ImportOtherMusicActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ImportLocalMusicFragment local = (ImportLocalMusicFragment) ((MainPagerAdapter) pages.getAdapter()).getFragment(1);
        LocalMedia song = new LocalMedia("/sdcard/Music/b.mp3", "稻香", 180000, 1, "audio/mpeg", 0);
        local.addMusic(song);
        local.onAddMusicClicked(song);
        shadowOf(Looper.getMainLooper()).idle();
        Intent record = shadowOf(page).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("稻香", ((com.kwai.sun.hisense.ui.imp.model.MusicInfo) record.getSerializableExtra("musicInfo")).getName());
    }

    /** The chooser's video import lists the phone's videos; they are picked in tap order and go to the editor once
     * they last 10 s together. */
    @Test
    public void theChoosersVideoImportHandsPickedVideosToTheEditor() throws Exception {
        String a = addVideo("a.mp4", 4000L, 100L);
        String b = addVideo("b.mp4", 8000L, 200L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoStore.getInstance().setNewUserId("42");
        ImportTypeSelectActivity chooser = Robolectric.buildActivity(ImportTypeSelectActivity.class).setup().get();
        chooser.findViewById(R.id.import_video_cl).performClick();
        ImportVideoActivity page = Robolectric.buildActivity(ImportVideoActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        RecyclerView grid = page.findViewById(R.id.video_rv);
        for (int i = 0; i < 100 && grid.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(2, grid.getChildCount());

        // The newest (b, 8 s) comes first; alone it is too short for the editor.
        pick(grid, 0);
        assertEquals("1", ((TextView) grid.getChildAt(0).findViewById(R.id.select_tv)).getText().toString());
        page.findViewById(R.id.confirm_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.video_duration_low_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        // With a (numbered 2) the 12 s reach the editor, in tap order.
        pick(grid, 1);
        assertEquals("2", ((TextView) grid.getChildAt(1).findViewById(R.id.select_tv)).getText().toString());
        page.findViewById(R.id.confirm_iv).performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(EditorSDK2Activity.class.getName(), edit.getComponent().getClassName());
        List<VideoInfo> videos = (List<VideoInfo>) edit.getSerializableExtra("videos");
        assertEquals(2, videos.size());
        assertEquals(b, videos.get(0).getPath());
        assertEquals(a, videos.get(1).getPath());
    }

    private static void pick(RecyclerView grid, int index) {
        grid.getChildAt(index).findViewById(R.id.cover_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A video row in the phone's media store, and its file; the store (here Robolectric's, which leaves them out)
     * gives the row its type, size and date. */
    private static String addVideo(String name, long millis, long modified) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.DURATION, millis);
        Uri row = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        values.clear();
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        values.put(MediaStore.MediaColumns.SIZE, 1024L);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        RuntimeEnvironment.getApplication().getContentResolver().update(row, values, null, null);
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(row, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            file.createNewFile();
            return file.getPath();
        }
    }
}
