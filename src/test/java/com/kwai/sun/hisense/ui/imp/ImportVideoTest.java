package com.kwai.sun.hisense.ui.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.editor.video_edit.helper.ClipImportHelper;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.new_editor.EditorVideoFunctionsBarFragment;
import com.kwai.sun.hisense.ui.new_editor.multitrack.activity.EditPanelFragment;
import com.kwai.sun.hisense.ui.new_editor.multitrack.activity.MultiVideoEditActivity;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.zalmevik.component.album.model.SelectGalleryParams;
import com.zalmevik.component.album.ui.GallerySelectorActivity;
import com.zalmevik.component.album.ui.MediaItemLayout;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.util6.ClickThrottle;
import com.kwai.sun.hisense.util.ClickDebouncer;

/** The Sing tab's import: the album lists the phone's videos, and the one picked opens the video editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class ImportVideoTest {
    /** The picked video's bytes. */
    public static final byte[] CLIP = "clip.mp4's frames".getBytes(StandardCharsets.UTF_8);
    private final SingTabTest sing = new SingTabTest();

    @Before
    public void start() {
        sing.start();
        ClickThrottle.lastClickTime = 0;
        // The tab bar's taps pass only 500 ms (wall time) after the last tap of any test.
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
    }

    @After
    public void drop() throws Exception {
        sing.dropApplication();
        ClickThrottle.lastClickTime = 0;
    }

    @Test
    public void aVideoPickedInTheAlbumOpensTheEditorOnIt() throws Exception {
        openEditorOnAPickedVideo();
    }

    /** The Sing tab's import, from the tab to the editor on the video picked: its panels shown. */
    public static MultiVideoEditActivity openEditorOnAPickedVideo() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "clip.mp4");
        values.put(MediaStore.Video.Media.DURATION, 3000L);
        Uri row = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        String video = pathOf(row);
        // The store names the file; the phone holds it.
        assertTrue(new File(video).getParentFile().mkdirs());
        Files.write(new File(video).toPath(), CLIP);
        // The user granted the start's permissions earlier, storage among them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        MainActivity main = SingTabTest.openMain();
        ImportFragment tab = (ImportFragment) SingTabTest.tapSingTab(main);
        tab.getView().findViewById(R.id.tv_import).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(GallerySelectorActivity.class.getName(), pick.getComponent().getClassName());

        // The album lists the video from the media store; checking it ends a one-video pick.
        GallerySelectorActivity album = Robolectric.buildActivity(GallerySelectorActivity.class, pick).setup().get();
        RecyclerView list = album.findViewById(R.id.recycler_view_list);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        ((MediaItemLayout) list.getChildAt(0)).getMImageCheck().performClick();
        assertTrue(album.isFinishing());
        ShadowActivity picked = shadowOf(album);
        assertEquals(Activity.RESULT_OK, picked.getResultCode());

        // The pick comes back to the Sing tab, which opens the editor on the video once edit_res is loaded.
        shadowOf(main).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(MultiVideoEditActivity.class.getName(), edit.getComponent().getClassName());
        ImportVideoEditData data = Parcels.unwrap(edit.getParcelableExtra(MultiVideoEditActivity.EXTRA_EDIT_DATA));
        assertEquals(video, data.videoEntities.get(0).videoPath);
        assertEquals(3000, data.videoEntities.get(0).durationTime, 0);
        assertEquals(pick.<SelectGalleryParams>getParcelableExtra("select_params")
                .getProduceTaskId(), data.produceTaskId);

        // The editor starts on it: it imports a copy of the clip and reads its length (a 3 s video to the
        // platform's metadata reader), its edit service comes up (in the background), then its panels show.
        ShadowMediaMetadataRetriever.addMetadata(ClipImportHelper.getExportPath(
                data.backupPath + "_export/clipped_resource/", video), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        MultiVideoEditActivity editor = Robolectric.buildActivity(MultiVideoEditActivity.class, edit).setup().get();
        for (int i = 0; i < 500 && !editor.isFinishing()
                && editor.getSupportFragmentManager().findFragmentById(R.id.bottom_main_functins_bar) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(editor.isFinishing());
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.editor_panel) instanceof EditPanelFragment);
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.bottom_main_functins_bar)
                instanceof EditorVideoFunctionsBarFragment);
        return editor;
    }

    private static String pathOf(Uri row) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(row, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }
}
