package com.kwai.sun.hisense.ui.editor.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.DemoPreviewTextureView;
import com.kwai.sun.hisense.ui.editor.EditorSDK2Activity;
import com.kwai.sun.hisense.ui.editor.crop.EditorCropFragment;
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsActivity;
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsManager;
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsUseFragment;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LrcRow;
import com.kwai.sun.hisense.ui.editor.VideoInfo;
import com.kwai.sun.hisense.ui.editor.soundEffect.EditorSoundEffectFragment;
import com.kwai.sun.hisense.ui.editor.soundEffect.SoundMixActivity;
import com.kwai.sun.hisense.ui.imp.SingTabTest;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.message.model.SongDetail;
import com.kwai.sun.hisense.ui.upload.PostWorkInfo;
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import analytics.tracker.RetrofitClientManager;
import app.service.api.NetworkClient;
import butterknife.internal.DebouncingOnClickListener;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

/**
 * A take in the old editor (opened by Intent as the video import page opens it, see ImportVideoPageTest): its pages
 * show, its save opens the publish page, which exports the take; once the export is done, publishing starts the
 * work's upload with the server's publish prepare call. Taps on the video stamp
 * the lyrics picked in the lyric search; the crop page turns the take and keeps its range.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class EditorPublishTest {
    private static final String PREPARE = "/hey-server/api/v3/publish/prepare";
    private final SingTabTest sing = new SingTabTest();
    private final Set<String> requests = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    @Before
    public void start() throws Exception {
        sing.start();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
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
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void drop() throws Exception {
        server.stop(0);
        UploadManagerImpl.getInstance().taskMap.clear();
        LyricsManager.getInstance().clearLyricDetail(false);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        sing.dropApplication();
    }

    @Test
    public void aTakeIsEditedSavedAndPublishedToTheServer() throws Exception {
        MainActivity main = SingTabTest.openMain();
        EditorSDK2Activity editor = openEditor(main, "3000");

        // Four pages: lyrics, sound (its nine effects), edit, filter.
        ViewPager pages = editor.findViewById(R.id.viewpager);
        assertEquals(4, pages.getAdapter().getCount());
        EditorSoundEffectFragment sound = (EditorSoundEffectFragment) editor.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof EditorSoundEffectFragment).findFirst().get();
        assertEquals(9, ((RecyclerView) sound.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(0, sound.getSelectSoundEffectId());

        // Save opens the publish page (after the lyric search that the lyrics page opens for a take without lyrics),
        // which exports the take to the work's file.
        while (shadowOf(editor).getNextStartedActivity() != null) {
        }
        editor.findViewById(R.id.right_layout).performClick();
        Intent publish = shadowOf(editor).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertNotNull("not in the manifest", main.getPackageManager().resolveActivity(publish, 0));
        PublishActivity page = Robolectric.buildActivity(PublishActivity.class, publish).setup().get();
        waitFor(() -> page.findViewById(R.id.tv_publish).isEnabled());

        // Once the export is done, publishing names the work and starts its upload.
        ((EditText) page.findViewById(R.id.et_title)).setText("My take");
        page.findViewById(R.id.tv_publish).performClick();
        waitFor(() -> requests.contains(PREPARE));
        PostWorkInfo work = UploadManagerImpl.getInstance().taskMap.values().iterator().next();
        assertEquals("My take", work.uploader.uploadInfo.mTitle);
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTakeGetsItsLyricsStampedAndIsCropped() throws Exception {
        EditorSDK2Activity editor = openEditor(SingTabTest.openMain(), "20000");
        PreviewPlayer player = editor.getPreviewPlayer();

        // The lyrics page opens the lyric search; the song picked there comes back with its words, one row a line.
        ShadowActivity.IntentForResult search = shadowOf(editor).getNextStartedActivityForResult();
        while (search.intent.getComponent() == null) {
            search = shadowOf(editor).getNextStartedActivityForResult();
        }
        assertEquals(LyricsActivity.class.getName(), search.intent.getComponent().getClassName());
        SongDetail song = new SongDetail();
        song.mLyricName = "Song";
        song.mSongWords = "first line\nsecond line";
        Intent picked = new Intent().putExtra("key_song_detail", song).putExtra("key_song_auto", false);
        shadowOf(editor).receiveResult(search.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        LyricsUseFragment wheel = editor.getLyricUseFragment();
        View save = wheel.getView().findViewById(R.id.save_iv);
        assertFalse(save.isEnabled());

        // A tap on the video stamps the row in the wheel with the play time; the next tap ends it and starts the next row.
        player.seek(1.5);
        tapVideo(editor);
        List<LrcRow> rows = LyricsManager.getInstance().getDatas();
        assertEquals(1500, rows.get(0).startTime);
        assertTrue(save.isEnabled());
        player.seek(2.5);
        tapVideo(editor);
        assertEquals(2400, rows.get(0).endTime);
        assertEquals(2500, rows.get(1).startTime);

        // The edit tab opens the crop page over the whole take; a turn and "sure" keep it all, turned a quarter.
        editor.findViewById(R.id.magic_indicator).findViewWithTag(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.container_crop).getVisibility());
        EditorCropFragment crop = (EditorCropFragment) editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditorCropFragment).findFirst().get();
        crop.getView().findViewById(R.id.rotation_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(270, player.mProject.trackAssets[0].rotationDeg);
        crop.getView().findViewById(R.id.right_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crop.isHidden());
        assertEquals(20.0, player.mProject.deletedRanges[1].start, 0.001);
        assertEquals(0.0, player.mProject.deletedRanges[1].duration, 0.001);
    }

    @Test
    public void leavingTheSoundMixPageWithNoResultKeepsTheEditorOpen() throws Exception {
        EditorSDK2Activity editor = openEditor(SingTabTest.openMain(), "3000");
        EditorSoundEffectFragment sound = (EditorSoundEffectFragment) editor.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof EditorSoundEffectFragment).findFirst().get();
        RecyclerView effects = sound.getView().findViewById(R.id.recycler_view);
        int last = effects.getAdapter().getItemCount() - 1;

        // The last effect opens the sound mix page; its back key is left with no result.
        effects.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        effects.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult mix = shadowOf(editor).getNextStartedActivityForResult();
        while (!SoundMixActivity.class.getName().equals(mix.intent.getComponent() == null ? null
                : mix.intent.getComponent().getClassName())) {
            mix = shadowOf(editor).getNextStartedActivityForResult();
        }
        assertEquals(11, mix.requestCode);
        shadowOf(editor).receiveResult(mix.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());
    }

    @Test
    public void autoLyricsAreAllMovedByTheCropStart() {
        List<LrcRow> rows = LyricsManager.getInstance().toRowsAuto("[00:01.00]first line\n[00:03.00]second line", 500);
        assertEquals(1500, rows.get(0).startTime);
        assertEquals(3500, rows.get(0).endTime);
        assertEquals(3500, rows.get(1).startTime);
    }

    @Test
    public void aSecondTapRightAfterAStampEndsTheRowNoEarlierThanItStarts() throws Exception {
        EditorSDK2Activity editor = openEditor(SingTabTest.openMain(), "20000");
        PreviewPlayer player = editor.getPreviewPlayer();
        ShadowActivity.IntentForResult search = shadowOf(editor).getNextStartedActivityForResult();
        while (search.intent.getComponent() == null) {
            search = shadowOf(editor).getNextStartedActivityForResult();
        }
        SongDetail song = new SongDetail();
        song.mLyricName = "Song";
        song.mSongWords = "first line\nsecond line";
        Intent picked = new Intent().putExtra("key_song_detail", song).putExtra("key_song_auto", false);
        shadowOf(editor).receiveResult(search.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();

        // A tap 50 ms after the row's start only ends that row, and not before it starts.
        player.seek(1.5);
        tapVideo(editor);
        player.seek(1.55);
        tapVideo(editor);
        List<LrcRow> rows = LyricsManager.getInstance().getDatas();
        assertEquals(1500, rows.get(0).startTime);
        assertTrue(rows.get(0).endTime >= rows.get(0).startTime);
    }

    /** Opens the old editor on a take of the given length, as the video import page opens it. */
    private static EditorSDK2Activity openEditor(MainActivity main, String millis) throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "take.mp4");
        assertTrue(video.createNewFile());
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, millis);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        Intent edit = new Intent(main, EditorSDK2Activity.class);
        edit.putExtra("videos", new ArrayList<>(Collections.singletonList(new VideoInfo(video.getPath(), 0f))));
        assertNotNull("not in the manifest", main.getPackageManager().resolveActivity(edit, 0));
        EditorSDK2Activity editor = Robolectric.buildActivity(EditorSDK2Activity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());
        return editor;
    }

    private static void tapVideo(EditorSDK2Activity editor) {
        ViewGroup video = editor.findViewById(R.id.playerViewLayout);
        for (int i = 0; i < video.getChildCount(); i++) {
            if (video.getChildAt(i) instanceof DemoPreviewTextureView) {
                video.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
